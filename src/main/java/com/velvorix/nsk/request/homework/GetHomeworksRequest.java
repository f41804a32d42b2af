package com.velvorix.nsk.request.homework;

/**
 * Request for the hundred-day homework list (zhuji/v2/getZhuJiHomeworks).
 */
public class GetHomeworksRequest {
    private int page;

    /**
     * Page of the hundred-day list, fixed at construction with no setter.
     */
    public GetHomeworksRequest(int page) {
        this.page = page;
    }
}
