package com.velvorix.nsk.model.course;

import java.util.List;

/**
 * One page of comments on a course (user/getCommentCourseById).
 */
public class CommentResponse {
    private int page;
    /**
     * pageCount counts pages and total counts comments. For example, 25 comments at 10 per page
     * give pageCount 3 and total 25.
     */
    private int pageCount;
    /** Number of comments on all pages. */
    private int total;
    private List<CommentInfo> comments;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }

    public int getPageCount() { return pageCount; }
    public void setPageCount(int pageCount) { this.pageCount = pageCount; }

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }

    public List<CommentInfo> getComments() { return comments; }
    public void setComments(List<CommentInfo> comments) { this.comments = comments; }

    /**
     * One comment with its author's name and avatar.
     */
    public static class CommentInfo {
        /**
         * CommentInfo has only getters, so its fields stay null or 0 unless reflection fills them.
         */
        private String name;
        private String avatar;
        private String content;
        /** Epoch milliseconds. */
        private long time;

        public String getName() { return name; }

        public String getAvatar() { return avatar; }

        public String getContent() { return content; }

        /**
         * The value is a long because epoch milliseconds overflow an int.
         */
        public long getTime() { return time; }
    }
}
