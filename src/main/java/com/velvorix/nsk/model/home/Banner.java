package com.velvorix.nsk.model.home;

/**
 * One home-page banner (user/getAds): its image and the link a tap opens ("xxdd…" scheme links
 * stay in the app, others open as web pages).
 */
public class Banner {
    private String imageUrl;
    /**
     * There is no setter, so the link stays null unless reflection fills it.
     */
    private String link;

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public String getLink() { return link; }
}
