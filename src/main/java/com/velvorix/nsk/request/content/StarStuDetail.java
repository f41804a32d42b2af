package com.velvorix.nsk.request.content;

/**
 * Request for one star student's detail (user/getStarStudentDetail?studentId).
 */
public class StarStuDetail {
    /**
     * Sent as studentId; null until setId is called.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
