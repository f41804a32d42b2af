/*
 * Holds one chapter's display state: title, id, an untyped data payload and one of three status
 * values. ChapterItemAdapter turns the status into a cell's background, text colour and dot
 * visibility.
 */
package com.velvorix.nsk.ui.homework;

public class ChapterItem {
    public static final int STATUS_LOCKED = 0, STATUS_CURRENT = 1, STATUS_DONE = 2;

    /**
     * A new item starts locked until setStatus changes it.
     */
    private int status = STATUS_LOCKED;
    private String title;
    private int chapterId;
    private Object data;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
