/*
 * Checks that the WeChat callback screen finishes during setup once it receives a result intent.
 */
package com.velvorix.nsk.push;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velvorix.nsk.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WXEntryActivity: WeChat returns a share's result to it, and it closes after handing it on. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {
    @Test
    public void weChatsCallbackScreenClosesAfterTheResult() {
        Intent fromWeChat = new Intent().setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName());
        // The command type extra is the only data given; the screen closes itself with no user
        // action.
        fromWeChat.putExtra("_wxapi_command_type", 2);
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        assertTrue(screen.isFinishing());
    }
}
