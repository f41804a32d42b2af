package com.velvorix.nsk.model.homework;

/**
 * Answer of zhuji/v2/todayTaskIsfinish. No caller reads a field of it.
 */
public class HomeworkSummary {
}
