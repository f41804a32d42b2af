/*
 * Holds the model for one day in the calendar grid: its date, day-of-month number, a hidden flag,
 * a state and an untyped data slot. DayItemAdapter.updateStates sets the state to one of its STATE
 * constants and puts the matching homework item in the data slot. A new cell starts with state 0,
 * which matches no constant.
 */
package com.velvorix.nsk.ui.calendar;

import java.util.Date;

public class DayCell {

    private int state;

    private Date date;

    private boolean hidden;

    private int dayOfMonth;

    private Object data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
