/*
 * Holds one points-mall book with its id, name, cover, points price and money price; each field
 * has a plain getter and setter.
 */
package com.velvorix.nsk.model.jifen;

/**
 * One book of the points-mall list: its points price (jifen) and struck-through money price.
 */
public class JifenGoods {
    private String id;
    private String name;
    private String cover;
    /**
     * Both prices are doubles, so fractional values pass through without any rounding here.
     */
    private double jifen;
    private double price;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }

    public double getJifen() { return jifen; }
    public void setJifen(double jifen) { this.jifen = jifen; }

    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
}
