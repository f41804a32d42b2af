package com.velvorix.nsk.ui.signCalendar;

import java.util.Date;

/**
 * One cell of the sign-in month grid: the day number, its date (null for the padding days of the
 * neighbouring months) and the flags that decide how the cell and its links to the neighbouring
 * cells are drawn.
 */
public class CalendarDayItem {
    private int day;
    /**
     * A padding cell has a null date, so callers must check for null before using it.
     */
    private Date date;
    /** Padding cell from the previous or next month. */
    private boolean otherMonth;
    private boolean signed;
    private boolean today;
    private boolean future;
    private boolean checked;
    private boolean leftChecked;
    private boolean linkedLeft;
    private boolean linkedRight;
    private boolean rightLinkable;
    private boolean rightBlocked;
    private boolean selected;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isOtherMonth() {
        return otherMonth;
    }

    public void setOtherMonth(boolean otherMonth) {
        this.otherMonth = otherMonth;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isFuture() {
        return future;
    }

    public void setFuture(boolean future) {
        this.future = future;
    }

    /** A signed day counts as checked, so it and runs of signed days are drawn. */
    public boolean isChecked() {
        return checked || signed;
    }

    /**
     * Clearing checked does not uncheck a signed day, because isChecked stays true while signed is
     * set.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isLeftChecked() {
        return leftChecked;
    }

    public void setLeftChecked(boolean leftChecked) {
        this.leftChecked = leftChecked;
    }

    public void setLinkedLeft(boolean linkedLeft) {
        this.linkedLeft = linkedLeft;
    }

    public boolean isLinkedRight() {
        return linkedRight;
    }

    public void setLinkedRight(boolean linkedRight) {
        this.linkedRight = linkedRight;
    }

    public boolean isRightLinkable() {
        return rightLinkable;
    }

    public boolean isRightBlocked() {
        return rightBlocked;
    }

    public boolean isSelected() {
        return selected;
    }
}
