package com.velvorix.nsk.request.content;

/**
 * Request for the garden styles (user/getGardenStyleList); the endpoint takes no parameters.
 */
public class HotStyleRequest {
}
