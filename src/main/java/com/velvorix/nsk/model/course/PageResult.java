/*
 * Wraps one page of news articles: the page number, the page count and the articles themselves.
 */
package com.velvorix.nsk.model.course;

import com.velvorix.nsk.model.school.ArticleItem;

import java.util.List;

/**
 * One page of school news articles of one type (user/getNewsList).
 */
public class PageResult {
    private int page;
    private int totalPage;
    /**
     * getItems returns this same list, so changes a caller makes to it show here.
     */
    private List<ArticleItem> items;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }

    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public List<ArticleItem> getItems() { return items; }
    public void setItems(List<ArticleItem> items) { this.items = items; }
}
