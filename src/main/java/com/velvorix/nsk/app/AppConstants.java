/*
 * Holds app-wide constants as an interface, so every field is implicitly public static final:
 * enums for item operations, gender and photo actions, and nested interfaces of string codes for
 * responses, broadcast actions and stored login keys.
 */
package com.velvorix.nsk.app;

public interface AppConstants {
    enum ItemOperation {
        Modify,
        Delete,
        Close,
    }

    enum Gender {
        /**
         * toString returns the numeric code, so Man prints as "1" rather than "Man".
         */
        Secrecy(2), Man(1), Female(0);
        private int code;

        Gender(int code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return String.valueOf(code);
        }
    }

    enum PhotoAction {
        TakePhoto,
        Album,
        RecordView,
        Close,
        Save
    }

    interface ResponseCode {
        String code300 = "300";
        String disconnect = "disconnect";
        String codeE501 = "E501";
        String codeZero = "0";
        String codeOne = "1";
        String codeTwo = "2";
    }

    interface BroadcastAction {
        String registerSuccess = "user.register.success";
        String loginSuccess = "user.login.success";
        String logoutSuccess = "user.logout.success";
        String tokenTimeout = "token.timeout";
        String finishLoginActivity = "finish.login.activity";
        String changePhoneSuccess = "intent.change.phone.success";
        String silentLogin = "intent.silence.login";
    }

    interface LoginKeys {
        String loginNameKey = "login_name";
        String loginPasswordKey = "login_pwd";
    }

    String photoPath = "take_photo/photo.jpg";
    String dateFormat = "MM-dd HH:mm";
    /**
     * Anchored only at the end, so find() accepts longer input ending in 6–16 alphanumerics, while
     * matches() needs the whole string.
     */
    String usernamePattern = "[a-zA-Z0-9]{6,16}$";
    /**
     * Eleven digits: a leading 1, then 3–9, then nine more.
     */
    String phonePattern = "^[1][3-9]\\d{9}$";
    double defaultScale = 1.0;
    // Timestamp is taken once, when the interface is initialized
    String timestampedPhotoPath = "take_photo/" + System.currentTimeMillis() + ".jpg";
}
