package com.velvorix.nsk.request.user;

/**
 * Request for the user's detail.
 */
public class DetailRequest {
}
