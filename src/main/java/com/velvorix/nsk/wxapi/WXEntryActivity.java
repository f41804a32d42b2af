/*
 * Subclass of WXCallbackActivity that adds nothing, so all of its behavior comes from that class.
 */
package com.velvorix.nsk.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
