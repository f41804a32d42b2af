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

    public String getSchool() { return school; }

    /**
     * This is HTML markup, so shown as plain text the tags would appear.
     */
    public String getContent() { return content; }

    public String getImageUrl() { return imageUrl; }
}
