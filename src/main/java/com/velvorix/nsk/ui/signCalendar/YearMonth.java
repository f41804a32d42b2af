/*
 * Pair of year and 1-based month. The Date constructor reads both from a Calendar in the default
 * time zone and adds 1 to Calendar.MONTH, so January becomes 1. The no-argument constructor leaves
 * both at 0.
 */
package com.velvorix.nsk.ui.signCalendar;

import java.util.Calendar;
import java.util.Date;

public class YearMonth {
    private int year;
    private int month;

    public YearMonth() {
    }

    public YearMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
