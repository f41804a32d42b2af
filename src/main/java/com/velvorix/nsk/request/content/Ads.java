package com.velvorix.nsk.request.content;

/**
 * Request for the home banners (user/getAds); the endpoint takes no parameters.
 */
public class Ads {
}
