package com.velvorix.nsk.request.diary;

/**
 * Request for one page of diary records (user/getDiaryReocrd?page).
 */
public class DiaryListRequest {
    /**
     * Diary page to load; 0 until setPage is called.
     */
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
