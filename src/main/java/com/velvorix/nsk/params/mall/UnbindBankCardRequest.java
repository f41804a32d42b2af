/*
 * Carries only the id of the card to remove, unchecked.
 */
package com.velvorix.nsk.params.mall;

/**
 * Body of user/removeBankCard.
 */
public class UnbindBankCardRequest {
    private String cardId;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
