package com.velvorix.nsk.params.user;

import com.blankj.utilcode.util.EncryptUtils;
import com.velvorix.nsk.api.request.ChangePwdRequest;

/**
 * Body of user/updatePassword, built from a checked ChangePwdRequest: the old and the new
 * password, MD5-hashed in lower case as passwords are sent when they are set (see
 * ForgetPwdStepTwoActivity). The confirmation is not sent.
 */
public class UpdatePasswordRequest {
    private String oldPassword;
    private String newPassword;

    public UpdatePasswordRequest(ChangePwdRequest request) {
        // Hashed at construction, so the plain text is never kept here. encryptMD5ToString gives
        // upper-case hex, hence toLowerCase.
        this.oldPassword = EncryptUtils.encryptMD5ToString(request.getOldPassword()).toLowerCase();
        this.newPassword = EncryptUtils.encryptMD5ToString(request.getNewPassword()).toLowerCase();
    }
}
