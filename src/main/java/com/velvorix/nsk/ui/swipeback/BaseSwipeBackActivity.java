/*
 * Activity base that, on creation, calls AppUtils2.setTransparentStatusBar and then wraps the
 * window content in a SwipeBackLayout, so that a drag from the left edge closes the activity.
 * Subclasses opt out by overriding shouldSwipeBack to return false.
 */
package com.velvorix.nsk.ui.swipeback;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velvorix.nsk.util.extra.AppUtils2;

public abstract class BaseSwipeBackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.setTransparentStatusBar(this);
        if (shouldSwipeBack()) {
            new SwipeBackLayout(this).attachToActivity(this);
        }
    }

    /**
     * 是否使用侧滑返回功能,不需要侧滑返回功能时重写该方法返回false
     *
     * @return 是否能侧滑返回
     */
    protected boolean shouldSwipeBack() {
        return true;
    }

}
