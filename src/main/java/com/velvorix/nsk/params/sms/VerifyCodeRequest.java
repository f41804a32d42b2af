package com.velvorix.nsk.params.sms;

/**
 * Body of openRegister/verifySmsCode: the code the user typed and the ticket of the SMS it came
 * with.
 */
public class VerifyCodeRequest {
    private String code;
    private String ticketId;

    /**
     * Both values are kept as given; neither is checked here.
     */
    public VerifyCodeRequest(String code, String ticketId) {
        this.code = code;
        this.ticketId = ticketId;
    }
}
