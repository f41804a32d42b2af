/*
 * Carries one int sign-in type, which is 0 unless setType is called.
 */
package com.velvorix.nsk.params.user;

/**
 * Body of user/stuSignin.
 */
public class SignRequest {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
