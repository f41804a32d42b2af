package com.velvorix.nsk.model.mall;

import java.io.Serializable;

/**
 * One bank card bound for point withdrawal (user/getBankCardList). Handed back from the card
 * picker as an Intent extra.
 */
public class BankCard implements Serializable {
    /**
     * All fields are Strings, so the card stays serializable as an Intent extra. A field of a
     * non-serializable type would break passing it back from the picker.
     */
    private String id;
    private String bankName;
    private String cardType;
    private String cardNumber;
    private String holderName;
    private String phone;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }

    public String getCardType() { return cardType; }
    public void setCardType(String cardType) { this.cardType = cardType; }

    /**
     * Kept as a String so every digit of the card number survives, including any leading zero.
     */
    public String getCardNumber() { return cardNumber; }
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }

    public String getHolderName() { return holderName; }
    public void setHolderName(String holderName) { this.holderName = holderName; }

    /** Phone number the bank has for the card holder. */
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
