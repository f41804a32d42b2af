package com.velvorix.nsk.model.homework;

import java.util.List;

/**
 * One node of the hundred-day task tree (zhuji/v2/getZhuJiHomeworks). A node with children is a
 * group; a leaf is a task whose type says which screen opens it (1 = book, 2 = idioms,
 * 3 = poetry).
 */
public class HomeworkItem {
    private String title;
    private String name;
    private String description;
    private String iconUrl;
    private String bookId;
    /**
     * 0 when absent, which matches none of 1, 2 or 3, so no screen applies.
     */
    private int type;
    private boolean finished;
    private boolean submitted;
    /**
     * Nodes nest through children, so the tree may have any depth.
     */
    private List<HomeworkItem> children;

    public String getTitle() { return title; }

    public String getName() { return name; }

    public String getDescription() { return description; }

    public String getIconUrl() { return iconUrl; }

    public String getBookId() { return bookId; }

    public int getType() { return type; }

    public boolean isFinished() { return finished; }
    public void setFinished(boolean finished) { this.finished = finished; }

    public boolean isSubmitted() { return submitted; }
    public void setSubmitted(boolean submitted) { this.submitted = submitted; }

    public List<HomeworkItem> getChildren() { return children; }
    public void setChildren(List<HomeworkItem> children) { this.children = children; }

    /**
     * A node without children is a task of its own.
     */
    public boolean isLeaf() {
        // Null and empty both count as no children, so an omitted list and an empty one give the
        // same leaf.
        return children == null || children.isEmpty();
    }
}
