package com.velvorix.nsk.params.user;

import com.blankj.utilcode.util.RegexUtils;
import com.velvorix.nsk.app.AppConstants;
import com.velvorix.nsk.util.request.Checkable;

/**
 * Body of user/addShippingAdress: receiver, phone, address and postal code.
 */
public class AddAddressRequest implements Checkable {
    private String receiver;
    private String phone;
    private String address;
    private String code;

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The receiver and the address are required and the phone must be a mobile number
     * (AppConstants.phonePattern). The postal code is not checked.
     */
    @Override
    public String check() {
        // Checks run in field order, so only the first problem is reported.
        if (receiver == null || receiver.length() == 0) {
            return "请输入收货人";
        }
        if (phone == null || phone.length() == 0) {
            return "请输入手机号";
        }
        // Only reached with a non-empty phone, so the pattern never sees null. An empty phone and
        // a malformed one get different messages.
        if (!RegexUtils.isMatch(AppConstants.phonePattern, phone)) {
            return "手机号格式不正确";
        }
        if (address == null || address.length() == 0) {
            return "请输入详细地址";
        }
        return null;
    }
}
