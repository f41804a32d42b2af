/*
 * Keeps the recommended people in two separate lists, direct and indirect, both of RecommendItem2
 * and each with a plain getter and setter.
 */
package com.velvorix.nsk.model.user;

import java.util.List;

/**
 * The people the user recommended (user/getRecommendList): directly, and through them.
 */
public class RecommendListResponse {
    private List<RecommendItem2> directList;
    /**
     * Null until set, like directList.
     */
    private List<RecommendItem2> indirectList;

    public List<RecommendItem2> getDirectList() { return directList; }
    public void setDirectList(List<RecommendItem2> directList) { this.directList = directList; }

    public List<RecommendItem2> getIndirectList() { return indirectList; }
    public void setIndirectList(List<RecommendItem2> indirectList) { this.indirectList = indirectList; }
}
