package com.velvorix.nsk.model.job;

import java.io.Serializable;

/**
 * One homework record of the user (a page of user/getHomeworkReocrd): text, place, comma-joined
 * image keys and, once reviewed (commentStatus != 0), a score and comment. Passed to the detail
 * screen as an Intent extra.
 */
public class Job implements Serializable {
    /**
     * Every field must stay serializable, because Job travels as an Intent extra.
     */
    private int type;
    /** Epoch milliseconds. */
    private long time;
    private String content;
    private String location;
    /** Comma-joined image keys. */
    private String images;
    private String score;
    /**
     * 0 when absent, which reads as not reviewed. score and comment matter only when this value is
     * non-zero.
     */
    private int commentStatus;
    private String comment;

    public int getType() { return type; }

    public long getTime() { return time; }

    public String getContent() { return content; }

    public String getLocation() { return location; }

    public String getImages() { return images; }

    public String getScore() { return score; }

    public int getCommentStatus() { return commentStatus; }

    public String getComment() { return comment; }
}
