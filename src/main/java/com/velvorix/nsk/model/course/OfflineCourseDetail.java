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
    /**
     * sdUrl and hdUrl have no setters, so they stay null unless reflection fills them.
     */
    private String sdUrl;
    private String hdUrl;
    /**
     * These are doubles in two separate currencies, coins and points, so fractional prices are
     * kept.
     */
    private double coinPrice;
    private double scorePrice;
    /**
     * 0 when absent, which reads as free. Only -1 means never free.
     */
    private int freeLevel;
    /**
     * 0 when absent, which reads as not bought. collectStatus likewise reads as not collected.
     */
    private int buyStatus;
    private int collectStatus;

    public String getId() { return id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getIntro() { return intro; }

    public String getAuthor() { return author; }

    public String getCover() { return cover; }

    /** Standard-definition video. */
    public String getSdUrl() { return sdUrl; }

    /** High-definition video. */
    public String getHdUrl() { return hdUrl; }

    /** Price in coins. */
    public double getCoinPrice() { return coinPrice; }

    /** Price in points. */
    public double getScorePrice() { return scorePrice; }

    public int getFreeLevel() { return freeLevel; }
    public void setFreeLevel(int freeLevel) { this.freeLevel = freeLevel; }

    public int getBuyStatus() { return buyStatus; }
    public void setBuyStatus(int buyStatus) { this.buyStatus = buyStatus; }

    public int getCollectStatus() { return collectStatus; }
    public void setCollectStatus(int collectStatus) { this.collectStatus = collectStatus; }
}
