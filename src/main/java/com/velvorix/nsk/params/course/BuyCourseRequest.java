package com.velvorix.nsk.params.course;

/**
 * Body of user/buyCourseById: buys the course with the chosen payment type.
 */
public class BuyCourseRequest {
    /**
     * Write-only body: this class has no getters for the course or the payment type.
     */
    private String courseId;
    private int payType;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
