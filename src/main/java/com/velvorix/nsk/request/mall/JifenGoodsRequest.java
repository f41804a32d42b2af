package com.velvorix.nsk.request.mall;

/**
 * Request for one page of the points mall (user/integralMallList?page).
 */
public class JifenGoodsRequest {
    /**
     * Page of the mall; getQuery returns this same value.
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
