package com.velvorix.nsk.request.user;

/**
 * Request for the sign-in calendar (user/getSigninInfo); the endpoint takes no parameters.
 */
public class SignInfoRequest {
}
