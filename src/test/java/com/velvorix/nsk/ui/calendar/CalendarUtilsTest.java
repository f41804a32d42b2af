/*
 * Checks the calendar date helpers, with months numbered from 1: month lengths, shifting a
 * year-month across year ends, the weekday index and same-day comparison.
 */
package com.velvorix.nsk.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class CalendarUtilsTest {
    @Test
    public void monthLengthsFollowLeapYears() {
        assertEquals(29, CalendarUtils.getDaysInMonth(2024, 2));
        assertEquals(28, CalendarUtils.getDaysInMonth(2023, 2));
        assertEquals(31, CalendarUtils.getDaysInMonth(2023, 12));
    }

    /** Today as the 31st, a day November lacks. */
    private static Calendar onThe31st() {
        Calendar cal = Calendar.getInstance();
        // January 31, used as the current day passed to shiftMonth.
        cal.setTime(CalendarUtils.getDateOf(2024, 1, 31));
        return cal;
    }

    @Test
    public void shiftingMonthsCarriesIntoTheYear() {
        // From November 2023, +3 months lands on February 2024 and −11 on December 2022, even with
        // a current day of 31 that neither month has.
        YearMonth ym = new YearMonth(CalendarUtils.getDateOf(2023, 11, 1));
        YearMonth next = CalendarUtils.shiftMonth(ym, 3, onThe31st());
        assertEquals(2024, next.getYear());
        assertEquals(2, next.getMonth());
        YearMonth back = CalendarUtils.shiftMonth(ym, -11, onThe31st());
        assertEquals(2022, back.getYear());
        assertEquals(12, back.getMonth());
    }

    @Test
    public void weekdayIndexAndSameDay() {
        // 2024-06-02 was a Sunday.
        assertEquals(0, CalendarUtils.getWeekdayIndex(CalendarUtils.getDateOf(2024, 6, 2)));
        // Sunday is index 0, so the following Saturday is 6; isSameDay also compares the year.
        assertEquals(6, CalendarUtils.getWeekdayIndex(CalendarUtils.getDateOf(2024, 6, 8)));
        assertTrue(CalendarUtils.isSameDay(CalendarUtils.getDateOf(2024, 6, 2), CalendarUtils.getDateOf(2024, 6, 2)));
        assertFalse(CalendarUtils.isSameDay(CalendarUtils.getDateOf(2024, 6, 2), CalendarUtils.getDateOf(2025, 6, 2)));
    }
}
