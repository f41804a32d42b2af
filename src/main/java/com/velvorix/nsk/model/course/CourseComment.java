package com.velvorix.nsk.model.course;

/**
 * One comment shown on an online course, as kept by ResourceCache.
 */
public class CourseComment {
    /**
     * Only getters, so both fields stay 0 or null unless reflection fills them.
     */
    private int userId;
    private String content;

    public int getUserId() { return userId; }

    public String getContent() { return content; }
}
