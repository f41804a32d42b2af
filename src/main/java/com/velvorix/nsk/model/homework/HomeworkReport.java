package com.velvorix.nsk.model.homework;

/**
 * Summary of the user's hundred-day homework (user/getNewHomeworkRecord).
 */
public class HomeworkReport {
    /** Epoch milliseconds of the last submission, 0 when nothing was submitted. */
    private long lastSubmitTime;
    private int count;

    /**
     * Test for 0 before formatting, or the epoch start would show as a date.
     */
    public long getLastSubmitTime() { return lastSubmitTime; }
    public void setLastSubmitTime(long lastSubmitTime) { this.lastSubmitTime = lastSubmitTime; }

    /**
     * 0 when absent.
     */
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
