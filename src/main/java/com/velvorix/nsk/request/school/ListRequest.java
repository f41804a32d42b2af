package com.velvorix.nsk.request.school;

/**
 * Request for one page of news of a type (user/getNewsList?page&type).
 */
public class ListRequest {
    private int page;
    private int pageSize;
    /**
     * News type sent with the page; page and type both stay 0 when never set.
     */
    private int type;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
