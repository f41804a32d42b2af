/*
 * Carries one page of a course list: the page number, the total page count and that page's items,
 * each with an id, title, intro and cover. On an item, getName returns the title, so both names
 * read the same field.
 */
package com.velvorix.nsk.model.course;

import java.util.List;

/**
 * One page of "DaoShuo RenSheng" courses (user/getDsrsCourseList).
 */
public class DaoShuoCourseItems {
    private int page;
    private int totalPages;
    /**
     * getItems returns this list itself rather than a copy, so edits made through it change the
     * page.
     */
    private List<DaoShuoCourseItem> items;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }

    public int getTotalPages() { return totalPages; }
    public void setTotalPages(int totalPages) { this.totalPages = totalPages; }

    public List<DaoShuoCourseItem> getItems() { return items; }
    public void setItems(List<DaoShuoCourseItem> items) { this.items = items; }

    /**
     * One course of the list.
     */
    public static class DaoShuoCourseItem {
        private String id;
        private String title;
        private String intro;
        private String cover;

        public String getId() { return id; }

        public String getTitle() { return title; }

        /** The course name, the same value as {@link #getTitle()}. */
        public String getName() { return title; }

        public String getIntro() { return intro; }

        public String getCover() { return cover; }
    }
}
