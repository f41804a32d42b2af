package com.velvorix.nsk.params.user;

/**
 * Body of user/getWisdomList: one page of the wisdom-bean ledger.
 */
public class BeanDetailRequest {
    /**
     * Ledger page to load; 0 until setPage is called.
     */
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
