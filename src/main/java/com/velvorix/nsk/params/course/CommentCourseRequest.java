package com.velvorix.nsk.params.course;

/**
 * Body of user/postCommentCourseById: a comment on an offline course.
 */
public class CommentCourseRequest {
    /**
     * Ties the comment text to one offline course by its id.
     */
    private String courseId;
    private String content;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
