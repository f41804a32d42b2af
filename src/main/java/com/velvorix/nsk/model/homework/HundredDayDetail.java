/*
 * Describes reading progress in one book: its chapters, the chapter being read now, where reading
 * stopped, and whether the whole book is done. Each Chapter has its own read flag, which setRead
 * can change, while its id and title can only be read.
 */
package com.velvorix.nsk.model.homework;

import java.util.List;

/**
 * Reading progress of one hundred-day book (zhuji/v2/getBookDetail).
 */
public class HundredDayDetail {
    private List<Chapter> chapters;
    private String currentChapterId;
    /**
     * It is kept as a String, so the position passes through unchanged; nothing here parses it.
     */
    private String lastReadPosition;
    private boolean finished;

    public List<Chapter> getChapters() { return chapters; }
    public void setChapters(List<Chapter> chapters) { this.chapters = chapters; }

    public String getCurrentChapterId() { return currentChapterId; }
    public void setCurrentChapterId(String currentChapterId) { this.currentChapterId = currentChapterId; }

    public String getLastReadPosition() { return lastReadPosition; }
    public void setLastReadPosition(String lastReadPosition) { this.lastReadPosition = lastReadPosition; }

    public boolean isFinished() { return finished; }
    public void setFinished(boolean finished) { this.finished = finished; }

    /**
     * One chapter of the book.
     */
    public static class Chapter {
        private String id;
        private String title;
        private boolean read;

        public String getId() { return id; }

        public String getTitle() { return title; }

        public boolean isRead() { return read; }
        public void setRead(boolean read) { this.read = read; }
    }
}
