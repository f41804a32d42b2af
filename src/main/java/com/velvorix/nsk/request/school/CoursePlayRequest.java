package com.velvorix.nsk.request.school;

/**
 * Request for the current play state of a live course (user/refreshLiveCourseStatusById?courseId).
 */
public class CoursePlayRequest {
    /**
     * Id of the course whose state is refreshed; null is not rejected here.
     */
    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
