/*
 * Holds the four bank-card fields, set one at a time through setters. Nothing here checks them,
 * and any field left unset stays null.
 */
package com.velvorix.nsk.params.mall;

/**
 * Body of user/addBankCard.
 */
public class AddBankCardRequest {
    private String holderName;
    private String cardNumber;
    private String bankName;
    private String phone;

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
