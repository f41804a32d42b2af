// Stand-in for SmoothRefreshLayout 1.3.x me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout: a layout holding
// one content view, with pull-down refresh (through an optional header view) and pull-up load-more.
package me.dkzwm.smoothrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import me.dkzwm.smoothrefreshlayout.extra.IRefreshView;
import me.dkzwm.smoothrefreshlayout.indicator.IIndicator;
import me.dkzwm.smoothrefreshlayout.utils.PixelUtl;

public class SmoothRefreshLayout extends ViewGroup {

    /** setMode values besides 0 (nothing): pull-down refresh only, pull-up load-more only, both. */
    public static final int MODE_REFRESH = 1;
    public static final int MODE_LOAD_MORE = 2;
    public static final int MODE_BOTH = 4;

    /** Status passed to IRefreshView.onRefreshPositionChanged. */
    public static final byte SR_STATUS_INIT = 1;
    public static final byte SR_STATUS_PREPARE = 2;
    public static final byte SR_STATUS_REFRESHING = 3;
    public static final byte SR_STATUS_LOADING_MORE = 4;
    public static final byte SR_STATUS_COMPLETE = 5;

    /** Content moves by the finger's distance divided by this. */
    private static final float RESISTANCE = 1.65f;

    private int mode = MODE_REFRESH;
    private boolean pinContentView;
    private boolean keepRefreshView;
    private boolean pinRefreshViewWhileLoading;
    private OnRefreshListener listener;
    private IRefreshView headerView;

    private byte status = SR_STATUS_INIT;
    /** > 0: header pulled out by that many px; < 0: content pulled up for load-more. */
    private int offset;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean dragDown;
    private ValueAnimator animator;

    private final IIndicator indicator = new IIndicator() {
        @Override
        public float getCurrentPercentOfRefreshOffset() {
            return offset >= 0 ? offset / (float) headerHeight() : -offset / (float) footerHeight();
        }
    };

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Beyond what ViewGroup takes from attrs, no XML attributes of the layout are read in this
        // stub, so its mode and other options keep their defaults until set in code.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnRefreshListener {
        /** isRefresh: true for a pull-down refresh, false for a pull-up load-more. */
        void onRefreshBegin(boolean isRefresh);

        default void onRefreshComplete() {
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /** The content stays in place; the refresh views slide over it. */
    public void setEnablePinContentView(boolean enable) {
        pinContentView = enable;
        layoutChildren();
    }

    /** While refreshing, the refresh view stays out instead of sliding back. */
    public void setEnableKeepRefreshView(boolean enable) {
        keepRefreshView = enable;
    }

    /** While refreshing or loading, pulling does not move the refresh view. */
    public void setEnablePinRefreshViewWhileLoading(boolean enable) {
        pinRefreshViewWhileLoading = enable;
    }

    public void setHeaderView(IRefreshView header) {
        headerView = replaceRefreshView(headerView, header);
    }

    private IRefreshView replaceRefreshView(IRefreshView old, IRefreshView view) {
        if (old != null) {
            removeView(old.getView());
        }
        if (view != null) {
            View v = view.getView();
            LayoutParams lp = v.getLayoutParams();
            addView(v, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /** Starts a refresh as if pulled down, unless refresh is off or one is already running. */
    public void autoRefresh() {
        if (status != SR_STATUS_INIT || !refreshEnabled()) {
            return;
        }
        status = SR_STATUS_PREPARE;
        if (headerView != null) {
            headerView.onRefreshPrepare(this);
        }
        begin(true);
    }

    /** Ends the running refresh or load-more and slides the refresh view back. */
    public void refreshComplete() {
        if (status != SR_STATUS_REFRESHING && status != SR_STATUS_LOADING_MORE) {
            return;
        }
        IRefreshView view = status == SR_STATUS_REFRESHING ? headerView : null;
        status = SR_STATUS_COMPLETE;
        if (view != null) {
            view.onRefreshComplete(this);
        }
        if (listener != null) {
            listener.onRefreshComplete();
        }
        animateTo(0, true);
    }

    private boolean refreshEnabled() {
        return mode == MODE_REFRESH || mode == MODE_BOTH;
    }

    private boolean loadMoreEnabled() {
        return mode == MODE_LOAD_MORE || mode == MODE_BOTH;
    }

    private boolean busy() {
        return status == SR_STATUS_REFRESHING || status == SR_STATUS_LOADING_MORE;
    }

    private void begin(boolean refresh) {
        status = refresh ? SR_STATUS_REFRESHING : SR_STATUS_LOADING_MORE;
        IRefreshView view = refresh ? headerView : null;
        if (view != null) {
            view.onRefreshBegin(this, indicator);
        }
        animateTo(holdOffset(), false);
        if (listener != null) {
            listener.onRefreshBegin(refresh);
        }
    }

    /** Where the refresh view rests while refreshing or loading. */
    private int holdOffset() {
        if (!keepRefreshView) {
            return 0;
        }
        return status == SR_STATUS_REFRESHING && headerView != null ? headerHeight() : 0;
    }

    private void reset() {
        status = SR_STATUS_INIT;
        if (headerView != null) {
            headerView.onReset(this);
        }
    }

    private int headerHeight() {
        int h = headerView != null ? headerView.getView().getMeasuredHeight() : 0;
        return h > 0 ? h : PixelUtl.dp2px(getContext(), 64);
    }

    /** How far the content must be pulled up to load more. */
    private int footerHeight() {
        // A fixed 64 dp stands in for the footer's height, because this stub has no footer view to
        // measure.
        return PixelUtl.dp2px(getContext(), 64);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (headerView == null || child != headerView.getView()) {
                return child;
            }
        }
        return null;
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        // When a child has asked for layout, the coming layout pass places the children; laying
        // them out here would swallow that request (e.g. a list's rows after its data changed).
        if (!isLayoutRequested()) {
            layoutChildren();
        }
        if (offset > 0 && headerView != null) {
            headerView.onRefreshPositionChanged(this, status, indicator);
        }
    }

    private void animateTo(int target, final boolean resetAtEnd) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (resetAtEnd && !cancelled && offset == 0) {
                    reset();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = content();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            if (child == content) {
                height = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (busy() && (animator == null || !animator.isRunning())) {
            offset = holdOffset();
        }
        layoutChildren();
    }

    /** The header sits above the content's top edge; both are shifted by offset. */
    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentHeight = getHeight() - top - getPaddingBottom();
        View content = content();
        if (content != null) {
            int contentTop = top + (pinContentView ? 0 : offset);
            content.layout(left, contentTop, left + content.getMeasuredWidth(), contentTop + contentHeight);
        }
        if (headerView != null) {
            View v = headerView.getView();
            int bottom = top + Math.max(offset, 0);
            v.layout(left, bottom - v.getMeasuredHeight(), left + v.getMeasuredWidth(), bottom);
        }
        invalidate();
    }

    private boolean canStartDrag(float dy) {
        View content = content();
        if (Math.abs(dy) < touchSlop || content == null || (busy() && pinRefreshViewWhileLoading)
                || status == SR_STATUS_COMPLETE) {
            return false;
        }
        if (dy > 0) {
            return (refreshEnabled() || offset < 0) && !content.canScrollVertically(-1);
        }
        return (loadMoreEnabled() || offset > 0) && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    private void startDragIfNeeded(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (!dragging && canStartDrag(dy)) {
            dragging = true;
            dragDown = offset != 0 ? offset > 0 : dy > 0;
            lastY = ev.getY();
            if (animator != null) {
                animator.cancel();
            }
            if (status == SR_STATUS_INIT) {
                status = SR_STATUS_PREPARE;
                if (dragDown && headerView != null) {
                    headerView.onRefreshPrepare(this);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                if (dragging) {
                    int next = offset + (int) ((ev.getY() - lastY) / RESISTANCE);
                    lastY = ev.getY();
                    moveTo(dragDown ? Math.max(0, next) : Math.min(0, next));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Past the refresh view's full height a pull starts a refresh / load-more; otherwise it slides back. */
    private void release() {
        if (offset > 0 && headerView != null) {
            headerView.onFingerUp(this, indicator);
        }
        if (status != SR_STATUS_PREPARE) {
            animateTo(holdOffset(), false);
        } else if (offset > 0 && offset >= headerHeight() && refreshEnabled()) {
            begin(true);
        } else if (offset < 0 && -offset >= footerHeight() && loadMoreEnabled()) {
            begin(false);
        } else {
            animateTo(0, true);
        }
    }
}
