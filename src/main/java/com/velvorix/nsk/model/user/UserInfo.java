package com.velvorix.nsk.model.user;

/**
 * The logged-in user (user/getUserLoginNew). UserRepository keeps it in the file cache and
 * updates the profile fields, location, points and wisdom beans locally after each change.
 */
public class UserInfo {
    /**
     * getName, getTel, getPhotoUrl, getUserLevel and getPermission only read other fields. Each
     * setter therefore updates its aliases too.
     */
    private String userId;
    private String token;
    private String alias;
    private String password;
    private String phone;
    private String realName;
    private String nickname;
    private String gender;
    private String birthday;
    private String area;
    private String city;
    private String avatar;
    /**
     * schoolId is numeric, while schoolClass is free text.
     */
    private int schoolId;
    private String schoolClass;
    /** VIP level; courses and live lessons compare it with the level they require. */
    private int level;
    /**
     * Points are a double, matching DonateResponse and JifenItem, while wisdom beans are a whole
     * count.
     */
    private double jifen;
    private int wisdomBeans;
    /**
     * Holds the last known location, updated locally like points and beans. The coordinates are
     * doubles, while accuracy is an int.
     */
    private double latitude;
    private double longitude;
    private int accuracy;

    public void setUserId(String userId) { this.userId = userId; }

    public String getToken() { return token; }
    /**
     * The login token is kept with the rest of the user in the file cache and replaced only
     * through setToken.
     */
    public void setToken(String token) { this.token = token; }

    /** Alias under which the push service addresses this user. */
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }

    public void setPassword(String password) { this.password = password; }

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }

    /** The user's phone number as a contact number, the same value as {@link #getPhone()}. */
    public String getTel() { return phone; }

    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }

    /** The user's (real) name, the same value as {@link #getRealName()}. */
    public String getName() { return realName; }

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }

    /** {@code AppConstants.Gender} name, e.g. "Man". */
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }

    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }

    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }

    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }

    /** URL of the user's photo, the same value as {@link #getAvatar()}. */
    public String getPhotoUrl() { return avatar; }

    public int getSchoolId() { return schoolId; }
    public void setSchoolId(int schoolId) { this.schoolId = schoolId; }

    public String getSchoolClass() { return schoolClass; }
    public void setSchoolClass(String schoolClass) { this.schoolClass = schoolClass; }

    /**
     * Changing level also changes getUserLevel and getPermission, which the course and live-lesson
     * checks compare.
     */
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }

    /** The VIP level, the same value as {@link #getLevel()}. */
    public int getUserLevel() { return level; }

    /** The VIP level as the permission compared with a live lesson's, same as {@link #getLevel()}. */
    public int getPermission() { return level; }

    public double getJifen() { return jifen; }
    public void setJifen(double jifen) { this.jifen = jifen; }

    public int getWisdomBeans() { return wisdomBeans; }
    public void setWisdomBeans(int wisdomBeans) { this.wisdomBeans = wisdomBeans; }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }

    public int getAccuracy() { return accuracy; }
    public void setAccuracy(int accuracy) { this.accuracy = accuracy; }
}
