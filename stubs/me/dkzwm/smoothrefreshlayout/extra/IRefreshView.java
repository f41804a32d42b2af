// Stand-in for SmoothRefreshLayout 1.3.x me.dkzwm.smoothrefreshlayout.extra.IRefreshView:
// the contract of the header view shown by SmoothRefreshLayout.
package me.dkzwm.smoothrefreshlayout.extra;

import android.view.View;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;
import me.dkzwm.smoothrefreshlayout.indicator.IIndicator;

public interface IRefreshView {

    int getType();

    View getView();

    /** Back at rest after a refresh or an abandoned pull. */
    void onReset(SmoothRefreshLayout layout);

    /** A pull has started from rest. */
    void onRefreshPrepare(SmoothRefreshLayout layout);

    /** The finger left the screen during a pull. */
    void onFingerUp(SmoothRefreshLayout layout, IIndicator indicator);

    /** The view moved; status is one of SmoothRefreshLayout.SR_STATUS_*. */
    void onRefreshPositionChanged(SmoothRefreshLayout layout, byte status, IIndicator indicator);

    void onRefreshBegin(SmoothRefreshLayout layout, IIndicator indicator);

    void onRefreshComplete(SmoothRefreshLayout layout);
}
