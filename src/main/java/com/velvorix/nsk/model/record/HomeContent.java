package com.velvorix.nsk.model.record;

/**
 * Answer of user/getRecentlyReocrd. No caller reads a field of it.
 */
public class HomeContent {
}
