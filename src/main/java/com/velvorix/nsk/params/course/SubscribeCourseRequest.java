package com.velvorix.nsk.params.course;

/**
 * Body of user/subscribeLiveCourseById: 1 subscribes to a live course, 0 unsubscribes.
 */
public class SubscribeCourseRequest {
    private String courseId;
    /**
     * An int flag, not a boolean: 1 subscribes and 0 unsubscribes.
     */
    private int subscribe;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
