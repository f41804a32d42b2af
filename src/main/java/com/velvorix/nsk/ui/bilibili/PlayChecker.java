package com.velvorix.nsk.ui.bilibili;

/**
 * Asked by the list and offline players before a start: playback only begins when canPlay()
 * returns true (e.g. the user is logged in and may watch the course).
 */
public interface PlayChecker {
    /**
     * Called before every start. False means playback does not begin.
     */
    boolean canPlay();
}
