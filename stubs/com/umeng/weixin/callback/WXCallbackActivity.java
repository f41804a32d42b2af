// Stand-in for Umeng share's WeChat callback activity (com.umeng.weixin.callback.WXCallbackActivity),
// which WXEntryActivity extends. WeChat opens it to return a share or login result; no WeChat SDK is
// here to read that result, so it just closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
