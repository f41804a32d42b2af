// Stand-in for SmoothRefreshLayout 1.3.x me.dkzwm.smoothrefreshlayout.utils.PixelUtl: dp to px.
package me.dkzwm.smoothrefreshlayout.utils;

import android.content.Context;

public final class PixelUtl {

    private PixelUtl() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
