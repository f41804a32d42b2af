package com.velvorix.nsk.model.school;

/**
 * One course entry of the home page and the classic-course list.
 */
public class CourseItem {
    /**
     * getName reads title, so setTitle changes both. There is no separate name to keep in step.
     */
    private String id;
    private String title;
    private String intro;
    private String imageUrl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    /** The course name, the same value as {@link #getTitle()}. */
    public String getName() { return title; }

    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
