/*
 * Write-only request of four strings, each set by its own setter and none with a getter.
 */
package com.velvorix.nsk.params.diary;

/**
 * Body of user/addHomeworkRecord: a new homework (job) record.
 */
public class DiaryParams {
    private String location;
    private String content;
    /**
     * images and video stay null when their setters are not called.
     */
    private String images;
    private String video;

    public void setLocation(String location) {
        this.location = location;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
