/*
 * Carries the state after a sign-in as plain fields; its records use SignInfo.SignRecord, the
 * element type of SignInfo's own list, so they can be passed to SignInfo.setRecords.
 */
package com.velvorix.nsk.model.user;

import java.util.List;

/**
 * Answer of a sign-in or resign (user/stuSignin): the updated records and resign state, and an
 * image to show.
 */
public class SignResult {
    /**
     * signState, resignStatus and resignCardCount share names and int types with the matching
     * SignInfo fields.
     */
    private int signState;
    private int resignStatus;
    private int resignCardCount;
    private String imageUrl;
    /**
     * Null until set; getRecords returns this same list.
     */
    private List<SignInfo.SignRecord> records;

    public int getSignState() { return signState; }
    public void setSignState(int signState) { this.signState = signState; }

    public int getResignStatus() { return resignStatus; }
    public void setResignStatus(int resignStatus) { this.resignStatus = resignStatus; }

    public int getResignCardCount() { return resignCardCount; }
    public void setResignCardCount(int resignCardCount) { this.resignCardCount = resignCardCount; }

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public List<SignInfo.SignRecord> getRecords() { return records; }
    public void setRecords(List<SignInfo.SignRecord> records) { this.records = records; }
}
