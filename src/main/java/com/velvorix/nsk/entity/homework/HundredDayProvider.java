package com.velvorix.nsk.entity.homework;

/**
 * Hundred-day task state that HomeworkRepository keeps in its file cache (a primary and a backup
 * copy). No caller reads a field of it.
 */
public class HundredDayProvider {
}
