package com.velvorix.nsk.params.homework;

/**
 * Body of zhuji/v2/getBookDetail: the book whose chapters and reading progress are loaded.
 */
public class BookProgressRequest {
    /**
     * Set once in the constructor; the class has no setter and no getter.
     */
    private String bookId;

    public BookProgressRequest(String bookId) {
        this.bookId = bookId;
    }
}
