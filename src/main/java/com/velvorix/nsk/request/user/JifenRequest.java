package com.velvorix.nsk.request.user;

/**
 * Request for one page of the points history (user/getIntegralList?page).
 */
public class JifenRequest {
    /**
     * Page of the points history; getQuery returns this same value.
     */
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The value sent as the query: the page.
     */
    public int getQuery() {
        return page;
    }
}
