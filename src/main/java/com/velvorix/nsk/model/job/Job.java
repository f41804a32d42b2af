package com.velvorix.nsk.model.job;

import java.io.Serializable;

/**
 * One homework record of the user (a page of user/getHomeworkReocrd): text, place, comma-joined
 * image keys and, once reviewed (commentStatus != 0), a score and comment. Passed to the detail
 * screen as an Intent extra.
 */
public class Job implements Serializable {
    private int type;
    /** Epoch milliseconds. */
    private long time;
    private String content;
    private String location;
    /** Comma-joined image keys. */
    private String images;
    private String score;
    private int commentStatus;
    private String comment;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }

    public String getImages() { return images; }
    public void setImages(String images) { this.images = images; }

    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }

    public int getCommentStatus() { return commentStatus; }
    public void setCommentStatus(int commentStatus) { this.commentStatus = commentStatus; }

    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
}
