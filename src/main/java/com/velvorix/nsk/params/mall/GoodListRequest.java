package com.velvorix.nsk.params.mall;

/**
 * Body of user/giftList: one page of gifts.
 */
public class GoodListRequest {
    /**
     * Page number to load; 0 until setPage is called.
     */
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
