package com.velvorix.nsk.model.user;

import java.util.List;

/**
 * One page of the points history (user/getIntegralList).
 */
public class JifenResponse {
    /**
     * getList and getItems return the same list, so a change made through one shows in the other.
     */
    private int page;
    private int totalPage;
    private List<JifenItem> items;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }

    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public List<JifenItem> getItems() { return items; }
    public void setItems(List<JifenItem> items) { this.items = items; }

    /** The same list as {@link #getItems()}. */
    public List<JifenItem> getList() { return items; }
}
