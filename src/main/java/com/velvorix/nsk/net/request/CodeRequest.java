package com.velvorix.nsk.net.request;

/**
 * Request for one homework record by its code (user/getNewHomeworkDetailById?homeworkId).
 */
public class CodeRequest {
    /**
     * Set once in the constructor; the class has no setter.
     */
    private String code;

    public CodeRequest(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
