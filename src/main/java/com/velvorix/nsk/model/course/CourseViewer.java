package com.velvorix.nsk.model.course;

/**
 * One viewer of an online course, as kept by ResourceCache. No caller reads a field of it.
 */
public class CourseViewer {
}
