// Stand-in for SmoothRefreshLayout 1.3.x me.dkzwm.smoothrefreshlayout.indicator.IIndicator:
// the layout's pull state as seen by refresh views.
package me.dkzwm.smoothrefreshlayout.indicator;

public interface IIndicator {

    /** How far the refresh view is pulled out, as a share of its full height (1 = fully out; may exceed 1). */
    float getCurrentPercentOfRefreshOffset();
}
