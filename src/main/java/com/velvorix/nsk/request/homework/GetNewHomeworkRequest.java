/*
 * Exposes start and end only through getters; with no setters or constructor, both stay 0.
 */
package com.velvorix.nsk.request.homework;

/**
 * Request for homework records (user/getNewHomeworkList).
 */
public class GetNewHomeworkRequest {
    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
