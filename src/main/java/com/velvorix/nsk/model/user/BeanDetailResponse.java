/*
 * Carries a page of bean movements together with the user's bean total in one object; each
 * movement is a nested Item with getters only.
 */
package com.velvorix.nsk.model.user;

import java.util.List;

/**
 * One page of the wisdom-bean history (user/getWisdomList) with the user's bean total.
 */
public class BeanDetailResponse {
    private int page;
    /**
     * Named totalPages, with getter getTotalPages, unlike the totalPage of the other page classes.
     */
    private int totalPages;
    private int wisdomCount;
    /**
     * Null until set; getItems returns this same list, not a copy.
     */
    private List<Item> items;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }

    public int getTotalPages() { return totalPages; }
    public void setTotalPages(int totalPages) { this.totalPages = totalPages; }

    public int getWisdomCount() { return wisdomCount; }
    public void setWisdomCount(int wisdomCount) { this.wisdomCount = wisdomCount; }

    public List<Item> getItems() { return items; }
    public void setItems(List<Item> items) { this.items = items; }

    /**
     * One bean movement: type 1 = earned, 2 = spent.
     */
    public static class Item {
        /**
         * Item has no setters; its fields keep 0, null and 0L unless filled from outside by
         * reflection.
         */
        private int type;
        private int amount;
        private String title;
        /** Epoch milliseconds. */
        private long time;

        public int getType() { return type; }

        public int getAmount() { return amount; }

        public String getTitle() { return title; }

        public long getTime() { return time; }
    }
}
