package com.velvorix.nsk.model.sms;

/**
 * Ticket of a sent SMS code (openRegister/sendSmsCode); the code is verified against it.
 */
public class SmsTicket {
    /**
     * It is this id, not the code itself, that ties a later verification to this send.
     */
    private String ticketId;

    public String getTicketId() { return ticketId; }
    public void setTicketId(String ticketId) { this.ticketId = ticketId; }
}
