package com.velvorix.nsk.model.course;

/**
 * Detail of one recorded course (user/getCourseDetailByIdNew). freeLevel: 0 = free, 1 = free
 * for advanced members, 2 = free for featured members, -1 = never free; buyStatus and
 * collectStatus 0 = not bought / not collected.
 */
public class OfflineCourseDetail {
    private String id;
    private String name;
    private String intro;
    private String author;
    private String cover;
    private String sdUrl;
    private String hdUrl;
    private double coinPrice;
    private double scorePrice;
    private int freeLevel;
    private int buyStatus;
    private int collectStatus;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }

    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }

    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }

    /** Standard-definition video. */
    public String getSdUrl() { return sdUrl; }
    public void setSdUrl(String sdUrl) { this.sdUrl = sdUrl; }

    /** High-definition video. */
    public String getHdUrl() { return hdUrl; }
    public void setHdUrl(String hdUrl) { this.hdUrl = hdUrl; }

    /** Price in coins. */
    public double getCoinPrice() { return coinPrice; }
    public void setCoinPrice(double coinPrice) { this.coinPrice = coinPrice; }

    /** Price in points. */
    public double getScorePrice() { return scorePrice; }
    public void setScorePrice(double scorePrice) { this.scorePrice = scorePrice; }

    public int getFreeLevel() { return freeLevel; }
    public void setFreeLevel(int freeLevel) { this.freeLevel = freeLevel; }

    public int getBuyStatus() { return buyStatus; }
    public void setBuyStatus(int buyStatus) { this.buyStatus = buyStatus; }

    public int getCollectStatus() { return collectStatus; }
    public void setCollectStatus(int collectStatus) { this.collectStatus = collectStatus; }
}
