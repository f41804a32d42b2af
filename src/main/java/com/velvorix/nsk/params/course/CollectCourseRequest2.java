/*
 * Write-only request: three fields set by setters with no getters, so only code that reads them
 * reflectively sees them.
 */
package com.velvorix.nsk.params.course;

/**
 * Body of user/collectCourseById: collects or uncollects a course.
 */
public class CollectCourseRequest2 {
    private String courseId;
    /**
     * status and type default to 0 when their setter is not called.
     */
    private int status;
    private int type;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
