package com.velvorix.nsk.model.homework;

/**
 * Text of one hundred-day book chapter (zhuji/v2/getContentByZJId).
 */
public class ChapterInfo {
    /**
     * The whole chapter text in one string, null until set.
     */
    private String content;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
