package com.velvorix.nsk.model.user;

import java.io.Serializable;

/**
 * The user's current points and last known location (user/getUserIntegral). Handed to the
 * withdraw screen as an Intent extra.
 */
public class DonateResponse implements Serializable {
    /**
     * Only jifen has a setter, so the location fields keep their parsed values. All fields are
     * primitives, so the object serializes as an Intent extra.
     */
    private double jifen;
    private double latitude;
    private double longitude;
    private int accuracy;

    public double getJifen() { return jifen; }
    public void setJifen(double jifen) { this.jifen = jifen; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public int getAccuracy() { return accuracy; }
}
