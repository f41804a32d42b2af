package com.velvorix.nsk.params.homework;

/**
 * Body of zhuji/v2/getContentByZJId: the chapter whose content is loaded.
 */
public class ChapterRequest {
    /**
     * Fixed at construction; the getter lets the chapter id be read back.
     */
    private String chapterId;

    public ChapterRequest(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterId() {
        return chapterId;
    }
}
