package com.velvorix.nsk.params.user;

/**
 * Body of user/modifyShippingAdress: an AddAddressRequest for the existing address with this id,
 * checked the same way.
 */
public class ModifyAddressRequest extends AddAddressRequest {
    /**
     * Kept apart from the inherited fields; check does not look at it.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
