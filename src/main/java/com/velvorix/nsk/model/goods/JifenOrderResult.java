package com.velvorix.nsk.model.goods;

import java.io.Serializable;

/**
 * Summary of a placed points-mall order, built by the order screen and shown by the result
 * screen (passed as an Intent extra). Deduction and remaining are the points texts as displayed.
 */
public class JifenOrderResult implements Serializable {
    /**
     * Every field must stay serializable, because the object is passed as an Intent extra.
     * receiver is read back through getName.
     */
    private String receiver;
    private String phone;
    private String address;
    /**
     * This is a text, not a date value, and it is read back through getTime.
     */
    private String dueDate;
    /**
     * deduction and remaining are display texts, so any arithmetic needs the numbers themselves.
     */
    private String deduction;
    private String remaining;

    public void setReceiver(String receiver) { this.receiver = receiver; }

    /** The receiver's name. */
    public String getName() { return receiver; }

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public void setDueDate(String dueDate) { this.dueDate = dueDate; }

    /** The due date. */
    public String getTime() { return dueDate; }

    public void setDeduction(String deduction) { this.deduction = deduction; }

    /** Points deducted. */
    public String getJifenDeduction() { return deduction; }

    public String getRemaining() { return remaining; }
    public void setRemaining(String remaining) { this.remaining = remaining; }

    /** Points left, the same value as {@link #getRemaining()}. */
    public String getJifenRemaining() { return remaining; }
}
