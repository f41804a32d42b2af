/*
 * Holds one submitted homework record: its day, the idioms text, a nested poem, and the score,
 * score text and teacher comment. PoetryInfo groups the poem's title and content so that the
 * record holds them as one object.
 */
package com.velvorix.nsk.model.homework;

/**
 * One submitted homework record with its score and teacher comment
 * (user/getNewHomeworkDetailById).
 */
public class RecordDetail {
    /** Epoch milliseconds of the homework day. */
    private long time;
    /**
     * Here the idioms are a single String, while today's task answer keeps them as a list.
     */
    private String idioms;
    private PoetryInfo poetry;
    /**
     * The score and scoreText are separate Strings, so the value and its wording are kept apart
     * and nothing is parsed.
     */
    private String score;
    private String scoreText;
    private String comment;

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }

    public String getIdioms() { return idioms; }
    public void setIdioms(String idioms) { this.idioms = idioms; }

    public PoetryInfo getPoetry() { return poetry; }
    public void setPoetry(PoetryInfo poetry) { this.poetry = poetry; }

    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }

    public String getScoreText() { return scoreText; }
    public void setScoreText(String scoreText) { this.scoreText = scoreText; }

    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }

    /**
     * The poem written for the record.
     */
    public static class PoetryInfo {
        private String title;
        private String content;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }
}
