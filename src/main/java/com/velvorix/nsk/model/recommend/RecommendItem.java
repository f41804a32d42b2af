package com.velvorix.nsk.model.recommend;

import com.velvorix.nsk.model.user.RecommendItem2;

import java.util.List;

/**
 * One row of the "my recommendations" list: a section header (type 1 direct, 2 indirect) with
 * its entries as children, or an entry (type 3 direct, 4 indirect) wrapping one recommended
 * person.
 */
public class RecommendItem {
    /**
     * Types 1 and 2 are section headers that hold children. Types 3 and 4 are entries that hold
     * data, with the same direct/indirect split.
     */
    private int type;
    private String title;
    private RecommendItem2 data;
    private List<RecommendItem> children;

    public void setType(int type) { this.type = type; }

    public void setTitle(String title) { this.title = title; }

    public RecommendItem2 getData() { return data; }
    public void setData(RecommendItem2 data) { this.data = data; }

    public List<RecommendItem> getChildren() { return children; }
    public void setChildren(List<RecommendItem> children) { this.children = children; }
}
