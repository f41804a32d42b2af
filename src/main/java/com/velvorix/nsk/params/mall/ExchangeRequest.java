package com.velvorix.nsk.params.mall;

/**
 * Body of user/exchange: exchanges wisdom beans for a gift.
 */
public class ExchangeRequest {
    private String goodId;
    /**
     * Kept as an int; stays 0 until setType is called.
     */
    private int type;

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
