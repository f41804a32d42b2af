package com.velvorix.nsk.params.homework;

/**
 * Body of zhuji/v2/getTodayTaskContent: today's task content of a homework type
 * (2 idioms, 3 poetry).
 */
public class HomeworkDetailRequest {
    /**
     * Homework type code, 2 for idioms and 3 for poetry, set once at construction.
     */
    private int type;

    public HomeworkDetailRequest(int type) {
        this.type = type;
    }
}
