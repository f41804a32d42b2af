/*
 * Holds the year and month that pick one month of homework. Both are 0 until set, and nothing here
 * checks the month's range.
 */
package com.velvorix.nsk.request.homework;

/**
 * Request for the homework of one month (user/getNewHomeworkListByTime?year&month).
 */
public class GetHomeworkByDateRequest {
    private int year;
    private int month;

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
