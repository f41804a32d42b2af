package com.velvorix.nsk.model.mall;

/**
 * Answer of CourseRepository.fetchRecord (diary record deletion). No caller reads a field of it.
 */
public class DiaryRecord {
}
