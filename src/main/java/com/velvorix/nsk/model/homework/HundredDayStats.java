package com.velvorix.nsk.model.homework;

/**
 * Answer to a submitted hundred-day task (zhuji/v2/submitTodayTask): whether the whole set is
 * now complete.
 */
public class HundredDayStats {
    /**
     * Refers to the whole set, not only the submitted task. It is false when absent.
     */
    private boolean finish;

    public boolean isFinish() { return finish; }
    public void setFinish(boolean finish) { this.finish = finish; }
}
