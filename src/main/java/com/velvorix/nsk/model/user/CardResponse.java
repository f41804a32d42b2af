package com.velvorix.nsk.model.user;

/**
 * Answer of user/receiveCard. No caller reads a field of it.
 */
public class CardResponse {
}
