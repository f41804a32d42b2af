/*
 * Keeps a view's height equal to the window's visible display height, adding the status bar height
 * in portrait. attach registers a global layout listener on the view. On each layout pass the
 * listener measures the visible frame and writes the height into the view's layout params, but
 * only when it differs from the last height applied.
 */
package com.velvorix.nsk.util.extra;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtils {

    private View target;
    private ViewGroup.LayoutParams layoutParams;
    private int lastHeight;

    /**
     * No reference is kept, so the instance stays reachable only through the listener registered
     * on the view's tree observer.
     */
    public static void attach(View target) {

        new StatusBarUtils(target);
    }

    private StatusBarUtils(View target) {
        this.target = target;
        this.target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustHeight(getVisibleHeight());
            }
        });
        // This is read after the listener is added, but listener callbacks only arrive on later
        // layout passes, so it is set before adjustHeight uses it.
        layoutParams = this.target.getLayoutParams();
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        target.getWindowVisibleDisplayFrame(r);
        int statusBarHeight = 0;
        if (target.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            statusBarHeight = BarUtils.getStatusBarHeight(target.getContext());//状态栏高度
        // Example: a visible frame with top 72 and bottom 1920 and a portrait status bar of 72
        // gives 1848 + 72 = 1920. In landscape the bar height is not added.
        return (r.bottom - r.top) + statusBarHeight;
    }

    private void adjustHeight(int visibleHeight) {
        // lastHeight starts at 0, so the first nonzero height is always applied. Skipping
        // unchanged heights stops the layout pass triggered by requestLayout from requesting
        // another one.
        if (visibleHeight != lastHeight) {
            layoutParams.height = visibleHeight;
            target.requestLayout();
            lastHeight = visibleHeight;
        }
    }
}
