package com.velvorix.nsk.request.content;

/**
 * Request for the recommended courses (user/getRecommendedCourses); the endpoint takes no
 * parameters.
 */
public class HotSubject {
}
