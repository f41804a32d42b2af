package com.velvorix.nsk.request.school;

/**
 * Request for one page of an offline course's comments (user/getCommentCourseById?page&courseId).
 */
public class OfflineCommentRequest {
    /**
     * Page of comments and the course they belong to are sent together; an unset page stays 0.
     */
    private int page;
    private String courseId;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
