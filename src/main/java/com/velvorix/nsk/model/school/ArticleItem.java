package com.velvorix.nsk.model.school;

/**
 * One school news article: list text, picture and the web page it opens.
 */
public class ArticleItem {
    /**
     * getDesc, getImageUrl and getImgUrl only read existing fields. Each value is stored once, so
     * the aliases cannot drift apart.
     */
    private String id;
    private String title;
    private String description;
    private String content;
    private String image;
    /** Epoch milliseconds. */
    private long time;
    private String url;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    /** The description, the same value as {@link #getDescription()}. */
    public String getDesc() { return description; }

    /** Text shared with the article. */
    public String getContent() { return content; }

    public String getImage() { return image; }

    /** The picture, the same value as {@link #getImage()}. */
    public String getImageUrl() { return image; }

    /** The picture, the same value as {@link #getImage()}. */
    public String getImgUrl() { return image; }

    public long getTime() { return time; }

    public String getUrl() { return url; }
    /**
     * This is the only setter. The page URL can be replaced after parsing, while the other fields
     * keep their parsed values.
     */
    public void setUrl(String url) { this.url = url; }
}
