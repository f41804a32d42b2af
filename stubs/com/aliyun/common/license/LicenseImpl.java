// Stand-in for the Aliyun short-video SDK's licence check (com.aliyun.common.license.LicenseImpl): the native SDK can't be had here.
// There is no licence, so the check always refuses: checkLicense returns false and
// isLicenseCompletion never becomes true.
package com.aliyun.common.license;

import android.content.Context;

public class LicenseImpl {
    private static final LicenseImpl INSTANCE = new LicenseImpl();

    public static LicenseImpl getInstance(Context context) {
        return INSTANCE;
    }

    public boolean checkLicense(Context context) {
        return false;
    }

    public boolean isLicenseCompletion() {
        return false;
    }
}
