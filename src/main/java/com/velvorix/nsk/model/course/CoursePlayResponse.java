package com.velvorix.nsk.model.course;

/**
 * Current play address and live status (1 = live now) of a live course
 * (user/refreshLiveCourseStatusById).
 */
public class CoursePlayResponse {
    private String playUrl;
    /**
     * 0 when absent, so a missing status never reads as live.
     */
    private int liveStatus;

    public String getPlayUrl() { return playUrl; }
    public void setPlayUrl(String playUrl) { this.playUrl = playUrl; }

    public int getLiveStatus() { return liveStatus; }
    public void setLiveStatus(int liveStatus) { this.liveStatus = liveStatus; }
}
