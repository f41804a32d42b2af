package com.velvorix.nsk.model.user;

/**
 * Points the user may withdraw (user/getUseIntegral).
 */
public class UseIntegral {
    private double availableJifen;

    public double getAvailableJifen() { return availableJifen; }
    public void setAvailableJifen(double availableJifen) { this.availableJifen = availableJifen; }
}
