package com.velvorix.nsk.net.request;

/**
 * Body of zhuji/v2/submitTodayTask for a book: the chapter that was read.
 */
public class ReadRecordRequest {
    /**
     * This class has no getters, so the values reach the server only as the serialized body.
     */
    private String bookId;
    private String chapterContent;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }
}
