package com.velvorix.nsk.params.course;

/**
 * Body of user/getDsrsCourseList: one page of courses.
 */
public class DaoShuoRenShengRequest {
    /**
     * The only field; page can be read back to request the next one.
     */
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
