package com.velvorix.nsk.model.user;

/**
 * Answer of user/GetCardVoucherList. No caller reads a field of it.
 */
public class CardVoucherList {
}
