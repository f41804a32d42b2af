/*
 * Static helpers over java.util.Calendar in the default time zone and locale. They convert between
 * 1-based year/month values, Dates and weekday indexes for the calendar grid. Each call starts
 * from Calendar.getInstance(), so fields not set explicitly, such as the time of day, come from
 * the current moment.
 */
package com.velvorix.nsk.ui.calendar;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {
    public static int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // month is 1-based while Calendar.MONTH is 0-based, hence the - 1 here and in the other
        // helpers.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Rolling day 1 back by one wraps to the month's last day without changing the month; for
        // example, month 2 of a leap year gives 29.
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static Date getFirstDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    public static Date getDateOf(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        return cal.getTime();
    }

    public static int getWeekdayIndex(Date dt) {
        Calendar cal = Calendar.getInstance();
        if (dt != null) {
            cal.setTime(dt);
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the index is 0 for Sunday through 6
        // for Saturday; a null date uses today.
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;

        if(index < 0)
            index = 0;
        return index;
    }

    /**
     * Calendar.add carries into the year, e.g. month 11 of 2023 shifted by +3 gives month 2 of
     * 2024. The day is set to the 1st first, so a shorter month is not pushed into the next one.
     */
    public static YearMonth shiftMonth(YearMonth ym, int month){
        return shiftMonth(ym, month, Calendar.getInstance());
    }

    /** shiftMonth counted from cal's date, which it changes, instead of today's. */
    static YearMonth shiftMonth(YearMonth ym, int month, Calendar cal){
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, ym.getYear());
        cal.set(Calendar.MONTH, ym.getMonth() - 1);
        cal.add(Calendar.MONTH, month);
        Date time = cal.getTime();
        return new YearMonth(time);
    }


    /**
     * Compares only year, month and day in the default zone, so different times on the same day
     * match; both dates must be non-null because Calendar.setTime reads them.
     */
    public static boolean isSameDay(Date date1,Date date2){
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2= Calendar.getInstance();
        cal2.setTime(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        return isSameDate;
    }
}
