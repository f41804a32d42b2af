package com.velvorix.nsk.params.user;

/**
 * Body of user/receiveCard.
 */
public class ReceiveCardRequest {
}
