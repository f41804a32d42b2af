package com.velvorix.nsk.model.home;

/**
 * Detail of one star student (user/getStarStudentDetail): name, school, HTML story and photo.
 */
public class SubjectDetail {
    private String name;
    private String school;
    /** HTML text. */
    private String content;
    private String imageUrl;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getSchool() { return school; }
    public void setSchool(String school) { this.school = school; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
