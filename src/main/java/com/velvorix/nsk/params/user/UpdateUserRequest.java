/*
 * Starts as a copy of seven profile fields from a UserInfo, so the body always carries the whole
 * profile. Only the real name, the school class and the photo URL can be replaced afterwards.
 * Nickname, birthday, area and gender always keep the user's current values.
 */
package com.velvorix.nsk.params.user;

import com.velvorix.nsk.model.user.UserInfo;

/**
 * Body of user/updateUserInfo: the user's profile as it is now, with the fields being changed
 * set on top.
 */
public class UpdateUserRequest {
    private String realName;
    private String nickname;
    private String birthday;
    private String area;
    private String gender;
    private String schoolClass;
    private String photoUrl;

    /**
     * Reads every field from the given user, so a null user throws NullPointerException before any
     * field is set.
     */
    public UpdateUserRequest(UserInfo user) {
        this.realName = user.getRealName();
        this.nickname = user.getNickname();
        this.birthday = user.getBirthday();
        this.area = user.getArea();
        this.gender = user.getGender();
        this.schoolClass = user.getSchoolClass();
        this.photoUrl = user.getPhotoUrl();
    }

    public String getRealName() {
        return realName;
    }

    /**
     * The user's name, kept as the real name.
     */
    public void setName(String name) {
        this.realName = name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getArea() {
        return area;
    }

    public String getGender() {
        return gender;
    }

    public String getSchoolClass() {
        return schoolClass;
    }

    public void setSchoolClass(String schoolClass) {
        this.schoolClass = schoolClass;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Replaces only the copied photo URL; the other six fields go out as they were copied.
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
