package com.velvorix.nsk.request.mall;

/**
 * Request for one book goods of the points mall (user/integralGoodDetail?goodId).
 */
public class GoodsDetailRequest {
    /**
     * Id of the book goods; null until setGoodsId is called.
     */
    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
