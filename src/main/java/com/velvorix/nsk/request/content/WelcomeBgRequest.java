package com.velvorix.nsk.request.content;

/**
 * Request for the launcher background (user/getWelcomeBg); the endpoint takes no parameters.
 */
public class WelcomeBgRequest {
}
