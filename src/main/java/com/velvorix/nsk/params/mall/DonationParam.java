package com.velvorix.nsk.params.mall;

/**
 * Body of user/commenwealFirstPahseDonated: the points donated.
 */
public class DonationParam {
    /**
     * Points as text, kept as typed; not parsed or checked here.
     */
    private String amount;

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
