package com.velvorix.nsk.model.user;

import java.io.Serializable;

/**
 * One shipping address of the user (user/getShippingAdressList). Passed between the address
 * screens and the order screen as an Intent extra.
 */
public class Address implements Serializable {
    /**
     * getName and getDetailAddress read receiver and address, so their setters change both names.
     * All fields are Strings, which keeps the address serializable as an Intent extra.
     */
    private String id;
    private String receiver;
    private String phone;
    private String address;
    /** Postal code. */
    private String code;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getReceiver() { return receiver; }
    public void setReceiver(String receiver) { this.receiver = receiver; }

    /** The receiver's name, the same value as {@link #getReceiver()}. */
    public String getName() { return receiver; }

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    /** The street address, the same value as {@link #getAddress()}. */
    public String getDetailAddress() { return address; }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}
