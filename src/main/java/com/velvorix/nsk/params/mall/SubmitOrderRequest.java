package com.velvorix.nsk.params.mall;

/**
 * Body of user/submitIntegralGoodExchangeOrder: exchanges points for goods sent to an address.
 */
public class SubmitOrderRequest {
    private String addressId;
    private String goodsId;
    /**
     * Quantity as text; none of the three fields is checked before sending.
     */
    private String num;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
