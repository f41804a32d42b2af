package com.velvorix.nsk.model.course;

/**
 * One comment shown on an online course, as kept by ResourceCache.
 */
public class CourseComment {
    private int userId;
    private String content;

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
