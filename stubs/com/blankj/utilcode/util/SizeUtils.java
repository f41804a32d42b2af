// Stand-in for Blankj AndroidUtilCode 1.x com.blankj.utilcode.util.SizeUtils: dp to px and deferred view size.
package com.blankj.utilcode.util;

import android.view.View;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float density = Utils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /** Reports the view once it has been laid out (on the next pass of its message queue). */
    public static void forceGetViewSize(final View view, final onGetSizeListener listener) {
        view.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSize(view);
                }
            }
        });
    }

    public interface onGetSizeListener {
        void onGetSize(View view);
    }
}
