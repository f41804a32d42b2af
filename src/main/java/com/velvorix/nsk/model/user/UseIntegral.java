package com.velvorix.nsk.model.user;

/**
 * Points the user may withdraw (user/getUseIntegral).
 */
public class UseIntegral {
    /** Whole points: the withdraw screen shows it as is and casts it to double for formatting. */
    private int availableJifen;

    /**
     * Unlike the double jifen elsewhere, this holds whole points only.
     */
    public int getAvailableJifen() { return availableJifen; }
    public void setAvailableJifen(int availableJifen) { this.availableJifen = availableJifen; }
}
