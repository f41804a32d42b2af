package com.velvorix.nsk.model.user;

import java.util.List;

/**
 * The user's daily sign-in state (user/getSigninInfo): the month's sign-in records, the streak,
 * points and resign cards, with the server's current time.
 */
public class SignInfo {
    /** Server time, epoch milliseconds. */
    private long currentTime;
    /**
     * Length of the current sign-in streak in days.
     */
    private int signDays;
    private int points;
    private int signState;
    /** 1 when a missed day may be signed with a resign card. */
    private int resignStatus;
    private int resignCardCount;
    /**
     * Holds only the month's records. Comparing each record's time with currentTime places days
     * against the server's today, not the device clock.
     */
    private List<SignRecord> records;

    public long getCurrentTime() { return currentTime; }
    public void setCurrentTime(long currentTime) { this.currentTime = currentTime; }

    public int getSignDays() { return signDays; }
    public void setSignDays(int signDays) { this.signDays = signDays; }

    public int getPoints() { return points; }
    public void setPoints(int points) { this.points = points; }

    public int getSignState() { return signState; }
    public void setSignState(int signState) { this.signState = signState; }

    public int getResignStatus() { return resignStatus; }
    public void setResignStatus(int resignStatus) { this.resignStatus = resignStatus; }

    public int getResignCardCount() { return resignCardCount; }
    public void setResignCardCount(int resignCardCount) { this.resignCardCount = resignCardCount; }

    public List<SignRecord> getRecords() { return records; }
    public void setRecords(List<SignRecord> records) { this.records = records; }

    /**
     * One signed day; status 1 = signed.
     */
    public static class SignRecord {
        /**
         * Any status other than 1 means the day is not signed.
         */
        private int status;
        /** Epoch milliseconds. */
        private long time;

        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }

        public long getTime() { return time; }
        public void setTime(long time) { this.time = time; }
    }
}
