package com.velvorix.nsk.request.card;

/**
 * Body of user/mycardListByType: one page of the user's cards of a state or type.
 */
public class CouponRequest {
    private int page;
    /**
     * State and type filter the cards; both stay 0 until set.
     */
    private int state;
    private int type;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }
}
