package com.velvorix.nsk.ui;

/**
 * One tab of the share center: the title shown in its tab strip.
 */
public class RecommendTab {
    private String title;

    /**
     * The title is fixed at construction; there is no setter.
     */
    public RecommendTab(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
