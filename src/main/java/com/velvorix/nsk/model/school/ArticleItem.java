package com.velvorix.nsk.model.school;

/**
 * One school news article: list text, picture and the web page it opens.
 */
public class ArticleItem {
    private String id;
    private String title;
    private String description;
    private String content;
    private String image;
    /** Epoch milliseconds. */
    private long time;
    private String url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    /** The description, the same value as {@link #getDescription()}. */
    public String getDesc() { return description; }

    /** Text shared with the article. */
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }

    /** The picture, the same value as {@link #getImage()}. */
    public String getImageUrl() { return image; }

    /** The picture, the same value as {@link #getImage()}. */
    public String getImgUrl() { return image; }

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
