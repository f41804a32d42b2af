package com.velvorix.nsk.params.sms;

/**
 * Asks for an SMS code to be sent to a phone (openRegister/sendSmsCode, user/getVerificationCode).
 * The type tells what the code is for, e.g. 2 to reset the password.
 */
public class SendCodeRequest {
    /** The code confirms a new phone number. */
    public static final int TYPE_CHANGE_PHONE = 3;

    private String phone;
    /**
     * Purpose of the code, e.g. TYPE_CHANGE_PHONE; 0 after the empty constructor until setType is
     * called.
     */
    private int type;

    public SendCodeRequest() {
    }

    public SendCodeRequest(int type, String phone) {
        this.type = type;
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCodeType() {
        return type;
    }
}
