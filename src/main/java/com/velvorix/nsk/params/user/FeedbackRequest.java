package com.velvorix.nsk.params.user;

import com.velvorix.nsk.util.request.Checkable;

/**
 * Body of user/feedback: the text, an optional contact phone and the uploaded image URLs joined
 * by commas.
 */
public class FeedbackRequest implements Checkable {
    private String content;
    /**
     * Optional, so check leaves it and images alone; both may stay null.
     */
    private String phone;
    private String images;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * The text is required and holds at most 255 characters (the screen's counter).
     */
    @Override
    public String check() {
        if (content == null || content.length() == 0) {
            return "请输入反馈内容";
        }
        // length counts UTF-16 units, so 255 Chinese characters pass and 256 fail.
        if (content.length() > 255) {
            return "反馈内容不能超过255个字";
        }
        return null;
    }
}
