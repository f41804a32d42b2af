package com.velvorix.nsk.request.school;

/**
 * Request for one page of live courses (user/getLiveCourseListNew?page).
 */
public class CourseListRequest2 {
    /**
     * Page number sent to the server; no range is enforced here, so 0 or negative values go out as
     * given.
     */
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
