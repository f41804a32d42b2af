package com.velvorix.nsk.request.user;

import com.blankj.utilcode.util.RegexUtils;
import com.velvorix.nsk.app.AppConstants;
import com.velvorix.nsk.util.request.Checkable;

/**
 * Login with the phone number and password (user/getUserLoginNew). The phone is the account.
 */
public class LoginRequest implements Checkable {
    private String phone;
    private String password;
    private String deviceId;
    private LoginPresenter presenter;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The login name sent to the server, the same value as {@link #getPhone()}.
     */
    public String getAccount() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The phone must be a mobile number (AppConstants.phonePattern); the password must be 6 to 16
     * letters or digits (AppConstants.usernamePattern, the rule new passwords are set with).
     */
    @Override
    public String check() {
        // Checks run in order and stop at the first failure, so only one problem is reported at a
        // time.
        if (phone == null || phone.length() == 0) {
            return "请输入手机号";
        }
        if (!RegexUtils.isMatch(AppConstants.phonePattern, phone)) {
            return "手机号格式不正确";
        }
        if (password == null || password.length() == 0) {
            return "请输入密码";
        }
        // The password is matched against usernamePattern; the method comment gives the rule.
        if (!RegexUtils.isMatch(AppConstants.usernamePattern, password)) {
            return "密码为6-16位字母或数字";
        }
        // Null means every check passed and the request may be sent.
        return null;
    }
}
