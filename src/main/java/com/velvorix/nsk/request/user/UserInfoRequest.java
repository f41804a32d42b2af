package com.velvorix.nsk.request.user;

/**
 * Request for the user's points (user/getUserIntegral); the endpoint takes no parameters.
 */
public class UserInfoRequest {
}
