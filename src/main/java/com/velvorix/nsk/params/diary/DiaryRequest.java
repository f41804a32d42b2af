/*
 * Write-only request holding a diary entry's text, place, media and type; every field has a setter
 * and none has a getter.
 */
package com.velvorix.nsk.params.diary;

/**
 * Body of user/updateDiaryRecord: a diary entry; an empty id means a new entry.
 */
public class DiaryRequest {
    /**
     * Null until setId; the class itself makes no distinction between null and empty.
     */
    private String id;
    private String location;
    private String content;
    private String images;
    /**
     * The only non-string field; it defaults to 0 when setType is not called.
     */
    private int type;
    private String videoUrl;
    private String photoUrl;
    private String extra;

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
