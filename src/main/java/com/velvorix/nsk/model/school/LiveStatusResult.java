package com.velvorix.nsk.model.school;

/**
 * Fresh live status of a live course: 1 = live now.
 */
public class LiveStatusResult {
    private int liveStatus;

    public int getLiveStatus() { return liveStatus; }
    public void setLiveStatus(int liveStatus) { this.liveStatus = liveStatus; }
}
