package com.velvorix.nsk.ui;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

/**
 * SmoothRefreshLayout that comes with the app's spinning-wheel header (ProgressRefreshHeader)
 * already installed, so screens using it need no header in their layout.
 */
public class CustomMaterialSmoothRefreshLayout extends SmoothRefreshLayout {

    public CustomMaterialSmoothRefreshLayout(Context context, AttributeSet attrs) {
        // Used when the layout is inflated from XML; defStyleAttr 0 means no default style.
        this(context, attrs, 0);
    }

    public CustomMaterialSmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so the layout exists before the header is installed.
        setHeaderView(new ProgressRefreshHeader(context));
    }
}
