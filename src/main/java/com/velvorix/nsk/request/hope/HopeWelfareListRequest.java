package com.velvorix.nsk.request.hope;

/**
 * Request for the charity projects; the list takes no parameters.
 */
public class HopeWelfareListRequest {
}
