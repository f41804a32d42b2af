/*
 * Input for the sign-in calendar: the date whose month is shown, which the adapter also treats as
 * today, and the DayMeta records of signed days. days starts as an empty list, so a meta without
 * records shows no signed days. setDays replaces the list reference.
 */
package com.velvorix.nsk.ui.signCalendar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarMeta {
    //当前要显示的日期
    private Date date;

    //签到记录list
    private List<DayMeta> days = new ArrayList<>();

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<DayMeta> getDays() {
        return days;
    }

    public void setDays(List<DayMeta> days) {
        this.days = days;
    }

    //具体的签到记录
    public static class DayMeta {

        private Date date;
        private boolean selected;

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
