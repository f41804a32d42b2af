/*
 * Holds one page of the points mall: the page counters and the goods for that page, each with a
 * plain getter and setter.
 */
package com.velvorix.nsk.model.mall;

import com.velvorix.nsk.model.jifen.JifenGoods;

import java.util.List;

/**
 * One page of the points mall (user/integralMallList).
 */
public class JifenGoodsResponse {
    private int page;
    private int totalPage;
    /**
     * Null until set; getGoodsList returns this same list.
     */
    private List<JifenGoods> goodsList;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }

    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public List<JifenGoods> getGoodsList() { return goodsList; }
    public void setGoodsList(List<JifenGoods> goodsList) { this.goodsList = goodsList; }
}
