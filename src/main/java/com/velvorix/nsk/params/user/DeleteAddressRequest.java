/*
 * Carries only the id of the shipping address to delete.
 */
package com.velvorix.nsk.params.user;

/**
 * Body of user/delShippingAdress.
 */
public class DeleteAddressRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
