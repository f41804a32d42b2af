package com.velvorix.nsk.model.home;

/**
 * One recommended course of the home page (user/getRecommendedCourses). No caller reads a field
 * of it.
 */
public class HotSubject {
}
