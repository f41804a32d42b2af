package com.velvorix.nsk.model.diary;

import java.io.Serializable;

/**
 * One diary entry (a page of user/getDiaryReocrd): text, place, and either a video with its cover
 * or comma-joined image keys. Passed between the diary screens as an Intent extra.
 */
public class Diary implements Serializable {
    private String id;
    private int type;
    /** Epoch milliseconds. */
    private long time;
    private String content;
    private String location;
    private String cover;
    private String video;
    /** Comma-joined image keys. */
    private String images;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }

    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }

    /** The video cover, the same value as {@link #getCover()}. */
    public String getCoverUrl() { return cover; }

    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }

    /** The video, the same value as {@link #getVideo()}. */
    public String getVideoUrl() { return video; }

    /** The video, the same value as {@link #getVideo()}. */
    public String getVideoPath() { return video; }

    public String getImages() { return images; }
    public void setImages(String images) { this.images = images; }

    /** The comma-joined image keys, the same value as {@link #getImages()}. */
    public String getImagePaths() { return images; }
}
