package com.velvorix.nsk.model.mall;

import java.io.Serializable;

/**
 * One book of the points mall (user/integralGoodDetail). Handed to the order screen as an Intent
 * extra.
 */
public class BookGoods implements Serializable {
    /**
     * Every field is a String or a primitive, which keeps the book serializable as an Intent
     * extra. Any new field must be serializable too.
     */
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

    public String getTitle() { return title; }

    public String getCover() { return cover; }

    public String getDescription() { return description; }

    public String getAuthor() { return author; }

    public String getPublisher() { return publisher; }

    public String getPublishTime() { return publishTime; }

    public int getPageNum() { return pageNum; }

    public double getPoints() { return points; }

    /** The price in points, the same value as {@link #getPoints()}. */
    public double getJifen() { return points; }

    /**
     * The money price is separate from the points price, and neither is computed from the other
     * here.
     */
    public double getPrice() { return price; }

    /** Page opened by the left tab of the detail screen. */
    public String getLeftTabUrl() { return leftTabUrl; }

    /** Page opened by the right tab of the detail screen. */
    public String getRightTabUrl() { return rightTabUrl; }
}
