package com.velvorix.nsk.params.user;

import com.blankj.utilcode.util.RegexUtils;
import com.velvorix.nsk.app.AppConstants;
import com.velvorix.nsk.util.request.Checkable;

/**
 * Body of user/updateMobilePhone: the new phone number and the SMS code sent to it.
 */
public class UpdatePhoneRequest implements Checkable {
    private String phone;
    private String code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The phone must be a mobile number (AppConstants.phonePattern) and the code is required.
     */
    @Override
    public String check() {
        // The pattern only sees non-empty text, and an empty phone gets its own message.
        if (phone == null || phone.length() == 0) {
            return "请输入手机号";
        }
        if (!RegexUtils.isMatch(AppConstants.phonePattern, phone)) {
            return "手机号格式不正确";
        }
        // The code is checked last, so a bad phone is reported before a missing code.
        if (code == null || code.length() == 0) {
            return "请输入验证码";
        }
        return null;
    }
}
