package com.velvorix.nsk.model.course;

import java.io.Serializable;

/**
 * One charity project (user/getCommenwealList). status 1 = open for donations. Passed to the
 * project screens as an Intent extra.
 */
public class HopeProject implements Serializable {
    /**
     * Every field must stay serializable, because the object travels as an Intent extra. A field
     * of a non-serializable type would make passing it fail.
     */
    private String id;
    /**
     * Written by setTitle and read only through getName.
     */
    private String title;
    private String number;
    private String issue;
    private String introduction;
    /**
     * 0 when absent, so a missing status never reads as open.
     */
    private int status;
    /**
     * Both amounts are 0 when absent. A targetAmount of 0 cannot serve as a divisor for progress,
     * whereas 500 raised of 2000 would give 0.25.
     */
    private double targetAmount;
    private double raisedAmount;
    private int supporterCount;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public void setTitle(String title) { this.title = title; }

    /** The project name. */
    public String getName() { return title; }

    public void setNumber(String number) { this.number = number; }

    public void setIssue(String issue) { this.issue = issue; }

    public void setIntroduction(String introduction) { this.introduction = introduction; }

    /** The description. */
    public String getDescription() { return introduction; }

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    public double getTargetAmount() { return targetAmount; }
    public void setTargetAmount(double targetAmount) { this.targetAmount = targetAmount; }

    public double getRaisedAmount() { return raisedAmount; }
    /**
     * getRaiseAmount reads this same field.
     */
    public void setRaisedAmount(double raisedAmount) { this.raisedAmount = raisedAmount; }

    /** The amount raised, the same value as {@link #getRaisedAmount()}. */
    public double getRaiseAmount() { return raisedAmount; }

    public int getSupporterCount() { return supporterCount; }
    /**
     * getJoinCount reads this same field.
     */
    public void setSupporterCount(int supporterCount) { this.supporterCount = supporterCount; }

    /** The number of supporters, the same value as {@link #getSupporterCount()}. */
    public int getJoinCount() { return supporterCount; }
}
