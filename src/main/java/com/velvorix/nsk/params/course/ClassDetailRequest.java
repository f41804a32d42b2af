/*
 * Wraps one course id in a write-only request; courseId stays null until setCourseId.
 */
package com.velvorix.nsk.params.course;

/**
 * Body of user/getCourseDetail.
 */
public class ClassDetailRequest {
    private String courseId;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
