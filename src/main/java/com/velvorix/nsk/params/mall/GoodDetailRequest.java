/*
 * Carries only the goods id, set through its setter, unchecked.
 */
package com.velvorix.nsk.params.mall;

/**
 * Body of user/getGoodsInfo.
 */
public class GoodDetailRequest {
    private String goodId;

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}
