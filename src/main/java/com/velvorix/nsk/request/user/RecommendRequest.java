package com.velvorix.nsk.request.user;

/**
 * Request for the recommended people (user/getRecommendList); the endpoint takes no parameters.
 */
public class RecommendRequest {
}
