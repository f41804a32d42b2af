package com.velvorix.nsk.model.card;

import java.util.List;

/**
 * One page of the user's cards and coupons of one kind (user/mycardListByType).
 */
public class CouponListResponse {
    private int page;
    private int totalPage;
    private List<Coupon> list;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }

    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    /**
     * getList and getCoupons return the same field, so a list set here is seen through both.
     */
    public List<Coupon> getList() { return list; }
    public void setList(List<Coupon> list) { this.list = list; }

    /**
     * The same list as {@link #getList()}.
     */
    public List<Coupon> getCoupons() { return list; }

    /**
     * One gift coupon: the gift it is exchanged for and its exchange code.
     */
    public static class Coupon {
        /**
         * Coupon has getters only. Its fields stay null or 0 unless they are set reflectively, as
         * when parsed. useTime stays 0 when absent.
         */
        private String giftName;
        private String code;
        /** Epoch milliseconds of the exchange, for used coupons. */
        private long useTime;

        public String getGiftName() { return giftName; }

        public String getCode() { return code; }

        public long getUseTime() { return useTime; }
    }
}
