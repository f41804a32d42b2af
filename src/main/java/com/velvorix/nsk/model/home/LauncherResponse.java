package com.velvorix.nsk.model.home;

/**
 * Background image of the splash screen (user/getWelcomeBg).
 */
public class LauncherResponse {
    /**
     * Null until set. Only the image address is carried.
     */
    private String imageUrl;

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
