package com.velvorix.nsk.api.request;

import com.blankj.utilcode.util.RegexUtils;
import com.velvorix.nsk.app.AppConstants;
import com.velvorix.nsk.util.request.Checkable;

/**
 * What the user typed to change the password: the old password, the new one and its
 * confirmation. Only checked; UpdatePasswordRequest is what is sent.
 */
public class ChangePwdRequest implements Checkable {
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    /**
     * All three are required, the new password must be 6 to 16 letters or digits
     * (AppConstants.usernamePattern) and the confirmation must equal it.
     */
    @Override
    public String check() {
        // Checks run in order, and the first failing message is returned. Null means the input
        // passed. The old password only has to be non-empty; its format is not checked.
        if (oldPassword == null || oldPassword.length() == 0) {
            return "请输入原密码";
        }
        if (newPassword == null || newPassword.length() == 0) {
            return "请输入新密码";
        }
        if (!RegexUtils.isMatch(AppConstants.usernamePattern, newPassword)) {
            return "密码为6-16位字母或数字";
        }
        // newPassword is non-null at this point, so a null confirmation also fails.
        if (!newPassword.equals(confirmPassword)) {
            return "两次输入的密码不一致";
        }
        return null;
    }
}
