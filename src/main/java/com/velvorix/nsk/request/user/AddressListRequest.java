package com.velvorix.nsk.request.user;

/**
 * Request for the shipping addresses (user/getShippingAdressList); the endpoint takes no
 * parameters.
 */
public class AddressListRequest {
}
