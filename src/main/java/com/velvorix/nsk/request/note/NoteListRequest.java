package com.velvorix.nsk.request.note;

/**
 * Request for one page of homework records (user/getHomeworkReocrd?page).
 */
public class NoteListRequest {
    /**
     * Homework-record page to load; 0 until setPage is called.
     */
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
