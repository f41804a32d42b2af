package com.velvorix.nsk.wxapi;

import com.umeng.weixin.a.a_2;

/**
 * Adds nothing of its own; everything is inherited.
 */
public class WXEntryActivity extends a_2 {
}
