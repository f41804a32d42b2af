package com.velvorix.nsk.request.content;

/**
 * Request for the star students (user/getStarStudents); the endpoint takes no parameters.
 */
public class StarStudentRequest {
}
