package com.velvorix.nsk.model.course;

import com.velvorix.nsk.model.school.CourseItem;

import java.util.List;

/**
 * One page of course entries (user/getRemoteCourseListNew).
 */
public class CourseListResponse {
    private int page;
    private int totalPage;
    private List<CourseItem> items;

    public int getPage() { return page; }
    /**
     * setPageIndex writes this same field, so the last of the two calls wins.
     */
    public void setPage(int page) { this.page = page; }

    /** Sets the page number, the same value as {@link #setPage(int)}. */
    public void setPageIndex(int pageIndex) { this.page = pageIndex; }

    public int getTotalPage() { return totalPage; }
    /**
     * setPageCount writes this same field, so the last of the two calls wins.
     */
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    /** Sets the page count, the same value as {@link #setTotalPage(int)}. */
    public void setPageCount(int pageCount) { this.totalPage = pageCount; }

    /**
     * getList and getCourses both return this one list and no copy. A change made through one
     * shows through the other.
     */
    public void setItems(List<CourseItem> items) { this.items = items; }

    /** The courses of the page. */
    public List<CourseItem> getList() { return items; }

    /** The same list as {@link #getList()}. */
    public List<CourseItem> getCourses() { return items; }
}
