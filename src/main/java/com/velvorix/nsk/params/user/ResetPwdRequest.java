package com.velvorix.nsk.params.user;

/**
 * Body of openRegister/updatePassword: the new password (already MD5-hashed) for a phone.
 */
public class ResetPwdRequest {
    private String phone;
    private String password;

    /**
     * password must already be hashed; it is stored as given.
     */
    public ResetPwdRequest(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
