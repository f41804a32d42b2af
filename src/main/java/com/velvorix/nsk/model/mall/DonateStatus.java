package com.velvorix.nsk.model.mall;

/**
 * Live figures of the first-phase charity project (user/getCommenwealFirstPahseDonateStatus):
 * amount raised so far and number of supporters.
 */
public class DonateStatus {
    /**
     * The amount is a double so fractional sums survive, while the supporter count is a whole
     * number.
     */
    private double raisedAmount;
    private int supporterCount;

    public double getRaisedAmount() { return raisedAmount; }
    public void setRaisedAmount(double raisedAmount) { this.raisedAmount = raisedAmount; }

    public int getSupporterCount() { return supporterCount; }
    public void setSupporterCount(int supporterCount) { this.supporterCount = supporterCount; }
}
