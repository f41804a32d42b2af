/*
 * Holds one page of the user's collected courses: the page number, the page count and that page's
 * items. Each item carries an id, title, intro, author, cover and status, and it exposes them
 * through getters only.
 */
package com.velvorix.nsk.model.course;

import java.util.List;

/**
 * One page of the user's collected courses (user/getcollectCourseList).
 */
public class CollectCourseItems {
    private int page;
    private int totalPages;
    /**
     * getItems returns this list itself rather than a copy, so a caller's changes to it show up
     * here.
     */
    private List<CollectCourseItem> items;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }

    public int getTotalPages() { return totalPages; }
    public void setTotalPages(int totalPages) { this.totalPages = totalPages; }

    public List<CollectCourseItem> getItems() { return items; }
    public void setItems(List<CollectCourseItem> items) { this.items = items; }

    /**
     * One collected course; status 1 = taken off the shelf.
     */
    public static class CollectCourseItem {
        private String id;
        private String title;
        private String intro;
        private String author;
        private String cover;
        private int status;

        public String getId() { return id; }

        public String getTitle() { return title; }

        public String getIntro() { return intro; }

        public String getAuthor() { return author; }

        public String getCover() { return cover; }

        public int getStatus() { return status; }
    }
}
