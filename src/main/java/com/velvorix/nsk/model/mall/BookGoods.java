package com.velvorix.nsk.model.mall;

import java.io.Serializable;

/**
 * One book of the points mall (user/integralGoodDetail). Handed to the order screen as an Intent
 * extra.
 */
public class BookGoods implements Serializable {
    private String id;
    private String title;
    private String cover;
    private String description;
    private String author;
    private String publisher;
    private String publishTime;
    private int pageNum;
    /** Price in points. */
    private double points;
    /** Price in money. */
    private double price;
    private String leftTabUrl;
    private String rightTabUrl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }

    public String getPublisher() { return publisher; }
    public void setPublisher(String publisher) { this.publisher = publisher; }

    public String getPublishTime() { return publishTime; }
    public void setPublishTime(String publishTime) { this.publishTime = publishTime; }

    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }

    public double getPoints() { return points; }
    public void setPoints(double points) { this.points = points; }

    /** The price in points, the same value as {@link #getPoints()}. */
    public double getJifen() { return points; }

    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }

    /** Page opened by the left tab of the detail screen. */
    public String getLeftTabUrl() { return leftTabUrl; }
    public void setLeftTabUrl(String leftTabUrl) { this.leftTabUrl = leftTabUrl; }

    /** Page opened by the right tab of the detail screen. */
    public String getRightTabUrl() { return rightTabUrl; }
    public void setRightTabUrl(String rightTabUrl) { this.rightTabUrl = rightTabUrl; }
}
