package com.velvorix.nsk.request.school;

/**
 * Request for the current status of a live course (user/refreshLiveCourseStatusById?courseId).
 */
public class CourseStatusRequest {
    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
