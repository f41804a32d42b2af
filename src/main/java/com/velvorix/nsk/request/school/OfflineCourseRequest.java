package com.velvorix.nsk.request.school;

/**
 * Request for an offline course's detail (user/getCourseDetailByIdNew?courseId).
 */
public class OfflineCourseRequest {
    private String id;

    /**
     * The id is fixed at construction; there is no setter.
     */
    public OfflineCourseRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
