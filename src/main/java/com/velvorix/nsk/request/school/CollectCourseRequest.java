package com.velvorix.nsk.request.school;

/**
 * Request for one page of the collected courses (user/getcollectCourseList?page).
 */
public class CollectCourseRequest {
    /**
     * Collected-courses page to load; 0 until setPage is called.
     */
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
