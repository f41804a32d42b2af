package com.velvorix.nsk.request.user;

import java.util.UUID;

/**
 * Holds the key under which the server keeps the image code of one login attempt
 * (user/getValidateCodeImage?requestId).
 */
public class LoginPresenter {
    private String codeKey;

    /**
     * Starts a new attempt with a fresh key.
     */
    public void start() {
        // A new random key per attempt, so each attempt has its own image code on the server.
        codeKey = UUID.randomUUID().toString();
    }

    /**
     * Null until start has been called.
     */
    public String getCodeKey() {
        return codeKey;
    }
}
