package com.velvorix.nsk.model.homework;

import java.util.List;

/**
 * Homework records of a month or a page (user/getNewHomeworkListByTime, user/getNewHomeworkList)
 * together with the server's current time.
 */
public class HomeworkListResponse {
    /**
     * Taken from the server, so it does not depend on the device clock.
     */
    private long nowDate;
    /**
     * Inside this class, HomeworkItem means the nested class, not
     * com.velvorix.nsk.model.homework.HomeworkItem. Outside it, write
     * HomeworkListResponse.HomeworkItem.
     */
    private List<HomeworkItem> items;

    public long getNowDate() { return nowDate; }
    public void setNowDate(long nowDate) { this.nowDate = nowDate; }

    public List<HomeworkItem> getItems() { return items; }
    public void setItems(List<HomeworkItem> items) { this.items = items; }

    /**
     * One day's homework record as shown in the calendar.
     */
    public static class HomeworkItem {
        private String id;
        /** Epoch milliseconds of the day the record belongs to. */
        private long date;
        private boolean submitted;
        private String score;
        private String scoreText;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }

        public long getDate() { return date; }
        public void setDate(long date) { this.date = date; }

        public boolean isSubmitted() { return submitted; }
        public void setSubmitted(boolean submitted) { this.submitted = submitted; }

        /**
         * The day's homework is done once it has been submitted.
         */
        public boolean isDone() { return submitted; }

        /**
         * score and scoreText are strings as sent and are not parsed as numbers.
         */
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }

        public String getScoreText() { return scoreText; }
        public void setScoreText(String scoreText) { this.scoreText = scoreText; }
    }
}
