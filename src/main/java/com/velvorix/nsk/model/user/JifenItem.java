package com.velvorix.nsk.model.user;

/**
 * One row of the points history: what it was for, when, and the points gained (positive) or
 * spent (negative).
 */
public class JifenItem {
    private String title;
    /** Epoch milliseconds. */
    private long time;
    /**
     * Signed value: a negative number is a spend, so a sum over items needs no separate type.
     */
    private double jifen;

    public String getTitle() { return title; }

    public long getTime() { return time; }

    public double getJifen() { return jifen; }
    public void setJifen(double jifen) { this.jifen = jifen; }
}
