/*
 * Holds one page of diary entries with its page counters, as plain fields behind getters and
 * setters.
 */
package com.velvorix.nsk.model.record;

import com.velvorix.nsk.model.diary.Diary;

import java.util.List;

/**
 * One page of the user's diary (user/getDiaryReocrd).
 */
public class DiaryPageResult {
    private int page;
    private int totalPage;
    /**
     * Null until set; getList returns this same list, not a copy.
     */
    private List<Diary> list;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }

    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public List<Diary> getList() { return list; }
    public void setList(List<Diary> list) { this.list = list; }
}
