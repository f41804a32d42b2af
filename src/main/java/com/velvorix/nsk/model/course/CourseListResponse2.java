package com.velvorix.nsk.model.course;

import java.util.List;

/**
 * One page of live courses (user/getLiveCourseListNew, user/getSchoolLiveCourseListNew).
 */
public class CourseListResponse2 {
    private int page;
    private int totalPages;
    /**
     * getList and getCourses return this same list. It is null until set.
     */
    private List<Course> list;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }

    public int getTotalPages() { return totalPages; }
    public void setTotalPages(int totalPages) { this.totalPages = totalPages; }

    public List<Course> getList() { return list; }
    public void setList(List<Course> list) { this.list = list; }

    /** The same list as {@link #getList()}. */
    public List<Course> getCourses() { return list; }

    /**
     * One live course. liveStatus (also read as liveState): 0 = may not be watched, 1 = live
     * now; any other state is described by statusText. isFree (also read as playType) 1 lets
     * anyone watch; otherwise the user's level must reach vipLevel (also read as requiredLevel
     * and permission). subscribeCount (also read as plusPeople) counts the subscribers.
     */
    public static class Course {
        private String id;
        private String name;
        /**
         * getCoverImage reads this same field.
         */
        private String coverUrl;
        /**
         * setPlayUrl, getUrl and getVideoUrl share this field, so setting a refreshed play address
         * replaces the one read from the list.
         */
        private String videoUrl;
        /**
         * 0 when absent, which reads as may not be watched. Only 0 and 1 have a fixed meaning, so
         * any other value needs statusText to be shown.
         */
        private int liveStatus;
        private String statusText;
        /**
         * 0 when absent, so access then rests on vipLevel. There is no setter, so only reflection
         * fills isFree and vipLevel.
         */
        private int isFree;
        private int vipLevel;
        private int subscribeCount;
        /** 0 = the user has not subscribed. */
        private int subscribeState;

        public String getId() { return id; }

        public String getName() { return name; }

        public String getCoverUrl() { return coverUrl; }

        /** The cover, the same value as {@link #getCoverUrl()}. */
        public String getCoverImage() { return coverUrl; }

        public String getVideoUrl() { return videoUrl; }

        /** The play address, the same value as {@link #getVideoUrl()}. */
        public String getUrl() { return videoUrl; }

        /** Sets the play address. */
        public void setPlayUrl(String playUrl) { this.videoUrl = playUrl; }

        public int getLiveStatus() { return liveStatus; }
        /**
         * getLiveState reads this same field, so a status set here is what it returns.
         */
        public void setLiveStatus(int liveStatus) { this.liveStatus = liveStatus; }

        /** The live status, the same value as {@link #getLiveStatus()}. */
        public int getLiveState() { return liveStatus; }

        public String getStatusText() { return statusText; }
        public void setStatusText(String statusText) { this.statusText = statusText; }

        public int getIsFree() { return isFree; }

        /** The play type, the same value as {@link #getIsFree()}. */
        public int getPlayType() { return isFree; }

        public int getVipLevel() { return vipLevel; }

        /** The level needed to watch, the same value as {@link #getVipLevel()}. */
        public int getRequiredLevel() { return vipLevel; }

        /** The level needed to watch, the same value as {@link #getVipLevel()}. */
        public int getPermission() { return vipLevel; }

        public int getSubscribeCount() { return subscribeCount; }
        /**
         * getPlusPeople reads this same field. The count is stored as given and is not derived
         * from subscribeState.
         */
        public void setSubscribeCount(int subscribeCount) { this.subscribeCount = subscribeCount; }

        /** The number of subscribers, the same value as {@link #getSubscribeCount()}. */
        public int getPlusPeople() { return subscribeCount; }

        public int getSubscribeState() { return subscribeState; }
        public void setSubscribeState(int subscribeState) { this.subscribeState = subscribeState; }
    }
}
