/*
 * Collects the phone, the SMS code with its ticket id, and the password through setters. Nothing
 * here checks them, and unset fields stay null.
 */
package com.velvorix.nsk.params.user;

/**
 * Body of openRegister/register.
 */
public class RegisterRequest {
    private String phone;
    private String code;
    private String ticketId;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
