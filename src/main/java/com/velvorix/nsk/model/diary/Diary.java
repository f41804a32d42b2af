package com.velvorix.nsk.model.diary;

import java.io.Serializable;

/**
 * One diary entry (a page of user/getDiaryReocrd): text, place, and either a video with its cover
 * or comma-joined image keys. Passed between the diary screens as an Intent extra.
 */
public class Diary implements Serializable {
    /**
     * Every field must stay serializable, because Diary travels as an Intent extra.
     */
    private String id;
    private int type;
    /** Epoch milliseconds. */
    private long time;
    private String content;
    private String location;
    private String cover;
    /**
     * getVideo, getVideoUrl and getVideoPath all read this one field.
     */
    private String video;
    /** Comma-joined image keys. */
    private String images;

    public String getId() { return id; }

    public int getType() { return type; }

    public long getTime() { return time; }

    public String getContent() { return content; }

    public String getLocation() { return location; }

    /**
     * getCoverUrl reads this same field.
     */
    public String getCover() { return cover; }

    /** The video cover, the same value as {@link #getCover()}. */
    public String getCoverUrl() { return cover; }

    public String getVideo() { return video; }

    /** The video, the same value as {@link #getVideo()}. */
    public String getVideoUrl() { return video; }

    /** The video, the same value as {@link #getVideo()}. */
    public String getVideoPath() { return video; }

    public String getImages() { return images; }

    /** The comma-joined image keys, the same value as {@link #getImages()}. */
    public String getImagePaths() { return images; }
}
