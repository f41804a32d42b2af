package com.velvorix.nsk.request.mall;

/**
 * Request for the bank cards (user/getBankCardList); the endpoint takes no parameters.
 */
public class BankCardListRequest {
}
