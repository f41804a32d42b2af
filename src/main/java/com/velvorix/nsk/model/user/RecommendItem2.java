package com.velvorix.nsk.model.user;

/**
 * One person the user recommended, directly or indirectly (part of user/getRecommendList).
 */
public class RecommendItem2 {
    /**
     * Appears in both the direct and the indirect list of RecommendListResponse. It is also
     * wrapped by RecommendItem entries of type 3 and 4.
     */
    private String userId;
    private String nickName;
    private String phone;
    /** How many people this person recommended in turn. */
    private int recommendCount;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }

    public int getRecommendCount() { return recommendCount; }
    public void setRecommendCount(int recommendCount) { this.recommendCount = recommendCount; }
}
