package com.velvorix.nsk.ui.bilibili;

/**
 * One comment flying over the full-screen player: the sender's level icon, nickname and text.
 */
public class DanmuItem {
    /**
     * Drawable resource id shown before the text. 0 means no icon.
     */
    private int levelIcon;
    /**
     * A null nickname drops the name prefix.
     */
    private String nickname;
    private String content;

    public int getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(int levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
