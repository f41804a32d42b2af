/*
 * Holds the saved answers for today's task: a list of idioms, plus the title and the text of a
 * poem.
 */
package com.velvorix.nsk.model.homework;

import java.util.List;

/**
 * Stored answers of today's idiom or poetry task (zhuji/v2/getTodayTaskContent).
 */
public class HomeworkDetailResponse {
    /**
     * Idioms are kept as one list entry each, while the poem is split into a separate title and
     * body.
     */
    private List<String> idioms;
    private String poetryTitle;
    private String poetryContent;

    public List<String> getIdioms() { return idioms; }
    public void setIdioms(List<String> idioms) { this.idioms = idioms; }

    public String getPoetryTitle() { return poetryTitle; }
    public void setPoetryTitle(String poetryTitle) { this.poetryTitle = poetryTitle; }

    public String getPoetryContent() { return poetryContent; }
    public void setPoetryContent(String poetryContent) { this.poetryContent = poetryContent; }
}
