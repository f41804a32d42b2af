package com.velvorix.nsk.request.user;

/**
 * Request submitting an activity.
 */
public class SubmitActivityRequest {
}
