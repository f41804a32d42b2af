package com.velvorix.nsk.model.mall;

/**
 * Detail of one wisdom-bean gift (user/getGoodsInfo): the page that describes it.
 */
public class GoodDetailResponse {
    /**
     * This is the only field, so the gift's description lives on this page rather than in inline
     * text.
     */
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
