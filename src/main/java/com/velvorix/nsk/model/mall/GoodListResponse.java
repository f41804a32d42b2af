/*
 * Holds one page of gifts as plain fields: two page counters and the gift list, each with a
 * matching getter and setter, and each gift a nested record with getters only.
 */
package com.velvorix.nsk.model.mall;

import java.util.List;

/**
 * One page of wisdom-bean gifts (user/giftList).
 */
public class GoodListResponse {
    private int page;
    private int totalPage;
    /**
     * Null until set; getItems returns this same list, not a copy, so changes made through it show
     * here.
     */
    private List<GoodItem> items;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }

    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public List<GoodItem> getItems() { return items; }
    public void setItems(List<GoodItem> items) { this.items = items; }

    /**
     * One gift: its wisdom-bean price (count) and picture.
     */
    public static class GoodItem {
        /**
         * GoodItem has no setters, so these fields keep null and 0 unless filled from outside by
         * reflection.
         */
        private String id;
        private String title;
        private String intro;
        private String imagePath;
        private int count;

        public String getId() { return id; }

        public String getTitle() { return title; }

        public String getIntro() { return intro; }

        public String getImagePath() { return imagePath; }

        public int getCount() { return count; }
    }
}
