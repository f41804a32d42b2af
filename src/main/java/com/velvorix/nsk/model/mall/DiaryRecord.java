package com.velvorix.nsk.model.mall;

/**
 * Answer of CourseRepository.deleteDiaryRecord (diary record deletion). No caller reads a field of it.
 */
public class DiaryRecord {
}
