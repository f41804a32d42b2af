package com.velvorix.nsk.params.homework;

/**
 * Body of zhuji/v2/submitTodayTask: a submitted homework, the idiom answers as one text
 * or a poem with its title.
 */
public class SubmitRequest {
    private String title;
    private String content;

    /**
     * For idiom answers; title stays null and only content is set.
     */
    public SubmitRequest(String content) {
        this.content = content;
    }

    public SubmitRequest(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
