/*
 * Holds a title and a subtitle. getName and toString return the title, and getUrl returns the
 * subtitle, so the subtitle field carries what callers treat as a URL.
 */
package com.velvorix.nsk.ui.bilibili;

public class NamedPair {

    //标题
    private String title;

    //副标题
    private String subtitle;

    public NamedPair(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
