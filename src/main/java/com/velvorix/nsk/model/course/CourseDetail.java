package com.velvorix.nsk.model.course;

/**
 * Detail of one course (user/getCourseDetail): title, HTML content and cover picture.
 */
public class CourseDetail {
    private String title;
    /** HTML text. */
    private String content;
    private String imageUrl;

    public String getTitle() { return title; }

    /**
     * This is markup, so shown as plain text the tags would appear.
     */
    public String getContent() { return content; }

    public String getImageUrl() { return imageUrl; }
}
