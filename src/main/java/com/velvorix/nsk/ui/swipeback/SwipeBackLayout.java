/*
 * Wraps an activity's whole decor content so that a horizontal drag starting in the left tenth of
 * the view slides the content to the right; if it is released past half the width, the activity is
 * closed. onInterceptTouchEvent takes the gesture from child views once it looks like an edge
 * swipe, onTouchEvent moves the content with scrollBy, and on release a Scroller animates the
 * content back to 0 or fully off screen. computeScroll drives that animation and calls
 * onBackPressed once the content has left the screen, while dispatchDraw paints a shadow at the
 * content's left edge.
 */
package com.velvorix.nsk.ui.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.velvorix.nsk.R;

/**
 * 侧滑返回
 */
public class SwipeBackLayout extends FrameLayout {
    private Activity activity;
    private Drawable shadow;
    private int shadowWidth;
    private static final int SHADOW_WIDTH_DP = 16;
    /**
     * The touch fields track the gesture in onTouchEvent; the intercept fields track it separately
     * in onInterceptTouchEvent.
     */
    private int touchDownX;
    private int touchLastX;
    private int touchLastY;
    /**
     * Set once the current gesture has qualified as an edge swipe, and cleared on release.
     */
    private boolean dragging = false;
    private Scroller scroller;
    private int interceptDownX;
    private int interceptLastX;
    private int interceptLastY;

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    public SwipeBackLayout(Context context) {
        this(context,null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void initResources(Context context) {
        scroller = new Scroller(context);
        shadow = getResources().getDrawable(R.drawable.left_shadow);
        // Density is truncated to int before it is multiplied, so a density of 2.75 gives 2 and a
        // 32 px shadow.
        shadowWidth = SHADOW_WIDTH_DP * (int) getResources().getDisplayMetrics().density;
    }

    public void attachToActivity(Activity activity){
        this.activity = activity;
        // The decor's first child holds the window content. Moving it into this layout and putting
        // this layout in the decor makes scrolling this view move all of that content.
        ViewGroup decor = (ViewGroup)activity.getWindow().getDecorView();
        View child = decor.getChildAt(0);
        decor.removeView(child);
        addView(child);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                interceptDownX = x;
                interceptLastX = x;
                interceptLastY = y;
                break;
            }
            case MotionEvent.ACTION_UP: {
                interceptDownX = 0;
                interceptLastX = 0;
                interceptLastY = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int deltaX = x - interceptLastX;
                int deltaY = y - interceptLastY;
                // A move is taken only when the press began in the left tenth of the width (below
                // 108 px on a 1080 px wide view) and this step is more horizontal than vertical.
                if (interceptDownX < getWidth() / 10 && Math.abs(deltaX) > Math.abs(deltaY)) {
                    intercepted = true;
                }
                interceptLastX = x;
                interceptLastY = y;
                break;
            }
            default:
                break;
        }
        // Returning true makes the framework send the child a cancel and route the rest of the
        // gesture to onTouchEvent.
        return intercepted;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = x;
                touchLastX = x;
                touchLastY = y;
                break;
            }
            case MotionEvent.ACTION_UP: {
                dragging = false;
                touchDownX = 0;
                touchLastX = 0;
                touchLastY = 0;
                // The release decides by how far the content has slid. On a 1080 px wide view, a
                // scrollX of -600 means 600 ≥ 540, so the content slides off; at -300 it springs
                // back.
                if (-getScrollX() < getWidth() / 2) {
                    scrollBackOpen();
                } else {
                    scrollOffScreen();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int deltaX = x - touchLastX;
                int deltaY = y - touchLastY;
                if (dragging == false && touchDownX < getWidth() / 10 && (Math.abs(deltaX) > Math.abs(deltaY))) {
                    dragging = true;
                }
                if (dragging) {
                    // The delta is last minus current, so a finger moving right gives a negative
                    // value and a negative scrollX, which slides the content right.
                    deltaX = touchLastX - (int) event.getX();
                    // The content is never allowed left of its resting spot: at a scrollX of -50,
                    // an 80 px move left would give 30, so the content is pinned at 0 instead.
                    if (getScrollX() + deltaX >= 0) {
                        scrollTo(0, 0);
                    } else {
                        scrollBy(deltaX, 0);
                    }
                }
                touchLastX = x;
                touchLastY = y;
                break;
            }
            default:
                break;
        }
        // Always consuming the event keeps this view receiving the rest of the gesture.
        return true;
    }

    private void scrollBackOpen() {
        int startX = getScrollX();
        int dx = -getScrollX();
        // Animates scrollX back to 0 over 300 ms; invalidate starts the computeScroll cycle.
        scroller.startScroll(startX, 0, dx, 0, 300);
        invalidate();
    }

    private void scrollOffScreen() {
        int startX = getScrollX();
        // The animation ends at -width, with the content just off the right edge; from -600 on a
        // 1080 px view, dx is -480.
        int dx = -getScrollX() - getWidth();
        scroller.startScroll(startX, 0, dx, 0, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if(scroller.computeScrollOffset()){
            // Each frame applies the scroller's position and posts another redraw until the
            // animation ends.
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }else if(-getScrollX() >= getWidth() && !activity.isFinishing()){
            activity.onBackPressed();
            // If back handling did not finish the activity, the content is snapped back into view.
            if(!activity.isFinishing()){
                scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The shadow is drawn after the children so that it sits on top of them.
        drawShadow(canvas);
    }

    private void drawShadow(Canvas canvas){
        shadow.setBounds(0, 0, shadowWidth, getHeight());
        canvas.save();
        // Shifting left by shadowWidth places the shadow just left of the content's edge, in the
        // strip exposed when the content slides right; save and restore keep the shift from
        // leaking into later drawing.
        canvas.translate(-shadowWidth, 0);
        shadow.draw(canvas);
        canvas.restore();
    }
}
