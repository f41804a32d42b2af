/*
 * Holds a year and a one-based month (January is 1). The Date constructor reads both through
 * Calendar in the default time zone. The no-argument constructor leaves both at 0.
 */
package com.velvorix.nsk.ui.calendar;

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
        this.year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 turns March (2) into 3.
        this.month = calendar.get(Calendar.MONTH) + 1;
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
