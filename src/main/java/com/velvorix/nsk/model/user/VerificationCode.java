package com.velvorix.nsk.model.user;

/**
 * Answer of user/getVerificationCode. No caller reads a field of it.
 */
public class VerificationCode {
}
