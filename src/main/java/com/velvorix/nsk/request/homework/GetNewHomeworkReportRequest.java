package com.velvorix.nsk.request.homework;

/**
 * Request for the homework report (user/getNewHomeworkRecord); the endpoint takes no parameters.
 */
public class GetNewHomeworkReportRequest {
}
