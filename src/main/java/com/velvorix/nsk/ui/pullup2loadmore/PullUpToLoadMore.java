/*
 * Vertical container that stacks its children and snaps between two scroll positions: scrollY 0
 * shows the top scroll view and position1Y shows the "more" scroll view. Listeners on the two
 * MyScrollView children keep the topAtBottom and moreAtTop flags. onInterceptTouchEvent uses these
 * flags to take a drag once it passes the touch slop. onTouchEvent then moves the container with
 * the finger and, on release, picks a snap target from the fling velocity, which the Scroller
 * animates through computeScroll. The child references and touchSlop are set only when the posted
 * runnable runs, and position1Y must be set by the caller.
 */
package com.velvorix.nsk.ui.pullup2loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.velvorix.nsk.R;

public class PullUpToLoadMore extends ViewGroup {
    public static String TAG = PullUpToLoadMore.class.getName();
    /**
     * Stays 0 until the posted runnable reads the system slop.
     */
    public int touchSlop;
    /**
     * Receives every event that onTouchEvent sees, so the velocity can be read on release.
     */
    VelocityTracker velocityTracker = VelocityTracker.obtain();
    Scroller scroller = new Scroller(getContext());
    /**
     * Y of the last handled event, shared by the intercept and touch handlers, so each dy is
     * measured from the previous event.
     */
    int lastY;
    // 0：显示上部内容，1：显示更多内容
    int state = 0;
    /**
     * Compared against velocity in pixels per 1200 ms, the unit passed to computeCurrentVelocity.
     */
    int minVelocity = 200;
    MyScrollView topScrollView;
    MyScrollView moreScrollView;
    /**
     * Target scrollY of the "more" page; it stays 0 until setPosition1Y is called.
     */
    int position1Y;
    boolean intercepted;
    public boolean moreAtTop = false;
    public boolean topAtBottom = false;
    private OnDisplayMoreListener displayMoreListener;

    public void setDisplayMoreListener(OnDisplayMoreListener displayMoreListener) {
        this.displayMoreListener = displayMoreListener;
    }

    private OnScrollYListener scrollYListener;

    public void setScrollYListener(OnScrollYListener scrollYListener) {
        this.scrollYListener = scrollYListener;
    }

    public PullUpToLoadMore(Context context) {
        super(context);
        initScrollListeners();
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListeners();
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListeners();
    }

    private void initScrollListeners() {
        // Posting waits until the children exist. The first child becomes the top view and sv_more
        // is found by id; both must be MyScrollView or the casts fail.
        post(new Runnable() {
            @Override
            public void run() {
                topScrollView = (MyScrollView) getChildAt(0);
                moreScrollView = (MyScrollView) findViewById(R.id.sv_more);
                topScrollView.setScrollListener(new MyScrollView.ScrollListener() {
                    @Override
                    public void onReachBottom() {
                        topAtBottom = true;

                    }

                    @Override
                    public void onScrolled(int scrolled) {

                    }

                    @Override
                    public void onReachTop() {

                    }

                    @Override
                    public void onLeaveBottom() {
                        topAtBottom = false;

                    }
                });
                moreScrollView.setScrollListener(new MyScrollView.ScrollListener() {

                    @Override
                    public void onScrolled(int scrolled) {
                        // Offset 0 means the "more" view shows its start, so a downward pull may
                        // hand the gesture back.
                        if (scrolled == 0) {
                            moreAtTop = true;

                        } else {
                            moreAtTop = false;
                        }
                    }

                    @Override
                    public void onReachBottom() {

                    }

                    @Override
                    public void onReachTop() {

                    }

                    @Override
                    public void onLeaveBottom() {

                    }
                });
                touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            }
        });
    }

    public void setPosition1Y(int position1Y) {
        this.position1Y = position1Y;
    }

    public int getPosition1Y() {
        return position1Y;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Clears any earlier disallow request from a child on every event, so this container can
        // still steal a drag.
        requestDisallowInterceptTouchEvent(false);
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        intercepted = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved up. For example, lastY 500 and y 480 give
                // dy 20; with a slop of 16 the drag is taken in state 0 while the top view sits at
                // its bottom. Below the slop, lastY is kept, so the distance adds up over several
                // moves.
                int dy = lastY - y;
                if (topAtBottom) {
                    if (dy > 0 && state == 0) {
                        if (dy >= touchSlop) {
                            intercepted = true;
                            lastY = y;
                        }
                    }
                }
                if (moreAtTop) {
                    dy = lastY - y;
                    // Pulling down while the "more" view is at its top in state 1 takes the
                    // gesture back; lastY resets at the interception point.
                    if (dy < 0 && state == 1) {
                        if (Math.abs(dy) >= touchSlop) {
                            intercepted = true;
                            lastY = y;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return intercepted;
    }

    /**
     * 处理触屏事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so this view keeps receiving the rest of the gesture.
        int y = (int) event.getY();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                int dy = lastY - y;
                // When the step would scroll above 0, dy becomes (s + dy) + |s + dy| = 0, so the
                // whole step is dropped. For example, scrollY 10 and dy -40 give -30 + 30 = 0, and
                // scrollY stays 10.
                if (getScrollY() + dy < 0) {
                    dy = (getScrollY() + dy) + Math.abs(getScrollY() + dy);
                }
                // Trims the step so the bottom edge stops at the end of the "more" view. Height
                // 800, more bottom 2000, scrollY 1150 and dy 100 give y2 = 1250 - 1200 = 50, so dy
                // becomes 50 and scrollY ends at 1200.
                if (getScrollY() + dy + getHeight() > moreScrollView.getBottom()) {
                    int y2 = (getScrollY() + dy) - (moreScrollView.getBottom() - getHeight());
                    dy -= y2;
                }
                scrollBy(0, dy);
                break;

            case MotionEvent.ACTION_UP:
                intercepted = false;
                boolean b = false;
                // Negative velocity is an upward fling.
                velocityTracker.computeCurrentVelocity(1200);
                float yVelocity = velocityTracker.getYVelocity();
                // In state 0, only an upward fling faster than minVelocity opens the "more" page;
                // anything else springs back to 0. In state 1, only a downward fling faster than
                // minVelocity returns to the top. The listener gets true whenever the "more" page
                // ends up shown.
                if (state == 0) {
                    if (yVelocity < 0 && yVelocity < -minVelocity) {
                        b = true;
                        scrollToY(position1Y);
                        state = 1;
                    } else {
                        scrollToY(0);
                    }
                } else {
                    if (yVelocity > 0 && yVelocity > minVelocity) {
                        scrollToY(0);
                        state = 0;
                        b = false;
                    } else {
                        scrollToY(position1Y);
                        b = true;
                    }
                }
                if (displayMoreListener != null) {
                    displayMoreListener.onDisplayMore(b);
                }
                break;
            default:
                break;
        }
        // Updated after every event, ACTION_UP included.
        lastY = y;
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured with this view's own specs, and its measured height sets its slot
        // in onLayout.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are stacked top to bottom, each at its measured height, so the second child
        // starts at the first child's height.
        int childCount = getChildCount();
        int top = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int bottom = top + child.getMeasuredHeight();
            child.layout(l, top, r, bottom);
            top += child.getMeasuredHeight();
        }
    }


    /**
     * Animates from the current offset to absolute y; invalidate() makes the framework call
     * computeScroll for each frame.
     */
    private void scrollToY(int y) {
        int dy = y - getScrollY();
        scroller.startScroll(getScrollX(), getScrollY(), 0, dy);
        invalidate();
    }

    /**
     * Returns to the top page and scrolls the top view back to its start, without calling
     * displayMoreListener.
     */
    public void collapse() {
        scrollToY(0);
        state = 0;
        topScrollView.smoothScrollTo(0, 0);
    }


    @Override
    public void computeScroll() {
        // Applies the Scroller's current offset and asks for another frame until the animation
        // ends. scrollYListener hears getScrollY() on every call, whether or not an animation is
        // running.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            Log.d("test", "y:" + scroller.getCurrY());
            postInvalidate();
        }
        if (scrollYListener != null) {
            scrollYListener.onScrollY(getScrollY());
        }
    }


    public interface OnDisplayMoreListener {
        void onDisplayMore(boolean b);
    }

    public interface OnScrollYListener {
        void onScrollY(int y);
    }
}
