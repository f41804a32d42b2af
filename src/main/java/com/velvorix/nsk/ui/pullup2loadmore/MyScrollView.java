/*
 * Scroll view that tells an optional ScrollListener where it stands on each finger move: the
 * current offset, whether the bottom is reached or left, and whether it is at the top. These
 * checks run before the ScrollView applies the move, so they see the offset left by the previous
 * event.
 */
package com.velvorix.nsk.ui.pullup2loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private static String TAG = MyScrollView.class.getName();
    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && scrollListener != null) {
            int height = getChildAt(0).getHeight();
            int h = getHeight();
            int y = getScrollY();
            scrollListener.onScrolled(y);
            // Bottom counts as left only while the content is taller than the view and its end is
            // still below the visible edge. For example, child 1000, view 400 and scrollY 600 give
            // 600 + 400 = 1000, which is not below 1000, so onReachBottom fires. Content no taller
            // than the view always counts as bottom.
            if (y + h < height && height > h) {
                scrollListener.onLeaveBottom();

            } else {
                scrollListener.onReachBottom();
            }
            if (y == 0) {
                scrollListener.onReachTop();
            }
        }
        boolean b = super.onTouchEvent(ev);
        // Lets ancestors intercept again after every event, so the parent can take the gesture
        // over in the middle of a drag.
        requestDisallowInterceptTouchEvent(false);
        return b;
    }


    public interface ScrollListener {
        void onReachBottom();

        void onScrolled(int scrolled);

        void onReachTop();

        void onLeaveBottom();
    }
}
