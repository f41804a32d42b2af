package com.velvorix.nsk.model.course;

import java.util.List;

/**
 * One page of recorded (offline) courses (user/getMentalClassList).
 */
public class ClassResponse {
    /**
     * 0 when never set, so a missing page count cannot be told apart from a real zero.
     */
    private int totalPage;
    /**
     * Null until set, so callers need a null check as well as an empty check.
     */
    private List<CourseItem> courses;

    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public List<CourseItem> getCourses() { return courses; }
    public void setCourses(List<CourseItem> courses) { this.courses = courses; }

    /**
     * One recorded course. priceType (also read as freeLevel): 0 = free, 1 = free for advanced
     * members, 2 = free for featured members. jifen (also read as pointPrice) is the price in
     * points, wisdomCount (also read as coinPrice) the price in coins.
     */
    public static class CourseItem {
        private String id;
        private String title;
        private String image;
        private String info;
        private String speaker;
        /**
         * 0 when absent, which reads as free. setFreeLevel writes this same field, so whichever of
         * the two setters runs last wins.
         */
        private int priceType;
        /**
         * jifen and wisdomCount are doubles, so fractional prices such as 9.5 points are kept.
         * They are separate currencies.
         */
        private double jifen;
        private double wisdomCount;
        /** Non-zero marks a new course. */
        private int newFlag;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }

        public String getTitle() { return title; }
        /**
         * getName reads this same field, so a new title also changes the name.
         */
        public void setTitle(String title) { this.title = title; }

        /** The course name, the same value as {@link #getTitle()}. */
        public String getName() { return title; }

        public String getImage() { return image; }
        /**
         * getCover and getImageUrl read this same field, so one call changes all three.
         */
        public void setImage(String image) { this.image = image; }

        /** The cover image, the same value as {@link #getImage()}. */
        public String getCover() { return image; }

        /** The cover image, the same value as {@link #getImage()}. */
        public String getImageUrl() { return image; }

        public String getInfo() { return info; }
        public void setInfo(String info) { this.info = info; }

        /** The introduction, the same value as {@link #getInfo()}. */
        public String getIntro() { return info; }

        public String getSpeaker() { return speaker; }
        public void setSpeaker(String speaker) { this.speaker = speaker; }

        /** The author, the same value as {@link #getSpeaker()}. */
        public String getAuthor() { return speaker; }

        public int getPriceType() { return priceType; }
        public void setPriceType(int priceType) { this.priceType = priceType; }

        /** The free level, the same value as {@link #getPriceType()}. */
        public int getFreeLevel() { return priceType; }

        /** Sets the free level, the same value as {@link #setPriceType(int)}. */
        public void setFreeLevel(int freeLevel) { this.priceType = freeLevel; }

        public double getJifen() { return jifen; }
        public void setJifen(double jifen) { this.jifen = jifen; }

        /** The price in points, the same value as {@link #getJifen()}. */
        public double getPointPrice() { return jifen; }

        public double getWisdomCount() { return wisdomCount; }
        public void setWisdomCount(double wisdomCount) { this.wisdomCount = wisdomCount; }

        /** The price in coins, the same value as {@link #getWisdomCount()}. */
        public double getCoinPrice() { return wisdomCount; }

        /**
         * There is no setter, so from outside only reflection can fill newFlag. It stays 0, not
         * new, unless the parser writes fields directly.
         */
        public int getNewFlag() { return newFlag; }
    }
}
