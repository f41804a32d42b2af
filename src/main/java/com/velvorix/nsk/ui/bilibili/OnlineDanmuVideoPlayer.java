package com.velvorix.nsk.ui.bilibili;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Course player of the online course screen: the live player (viewer count, fullscreen button)
 * plus a danmaku layer on which comments fly from right to left over the video.
 */
public class OnlineDanmuVideoPlayer extends LiveVideoPlayer {
    /** Time a comment takes to cross the player. */
    private static final long DANMU_DURATION = 8000;
    /** Number of rows comments are spread over, taken in turn. */
    private static final int DANMU_ROWS = 5;

    private FrameLayout danmuLayer;
    /**
     * Row for the next comment, always in 0..DANMU_ROWS-1.
     */
    private int nextRow;

    public OnlineDanmuVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public OnlineDanmuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The layer lies over the whole player and lets touches through to the controls.
        danmuLayer = new FrameLayout(context);
        danmuLayer.setClickable(false);
        addView(danmuLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sends one comment across the player as "nickname: content" with the level icon in front.
     */
    public void addDanmu(DanmuItem item) {
        // This is null until init has run, so comments sent before then are dropped.
        if (danmuLayer == null) return;
        final TextView textView = new TextView(getContext());
        // The full-width colon is only added when there is a nickname, e.g. "Ann：hi", or just "hi"
        // without one.
        String name = item.getNickname() == null ? "" : item.getNickname() + "：";
        textView.setText(name + (item.getContent() == null ? "" : item.getContent()));
        textView.setTextColor(Color.WHITE);
        textView.setShadowLayer(2, 1, 1, Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setSingleLine(true);
        if (item.getLevelIcon() != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(item.getLevelIcon(), 0, 0, 0);
            textView.setCompoundDrawablePadding(SizeUtils.dp2px(4));
        }

        int rowHeight = SizeUtils.dp2px(28);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Rows are 28dp apart below an 8dp top margin, so row 2 starts at 8 + 2 × 28 = 64dp. After
        // row 4 the next comment goes back to row 0.
        params.topMargin = SizeUtils.dp2px(8) + rowHeight * nextRow;
        nextRow = (nextRow + 1) % DANMU_ROWS;
        danmuLayer.addView(textView, params);

        // Starts just beyond the right edge and ends once the text has left on the left.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float from = getWidth();
        float to = -textView.getMeasuredWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "translationX", from, to);
        // The duration is fixed, so longer texts and wider players make comments move faster.
        animator.setDuration(DANMU_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The finished view is removed so the layer does not fill up with comments that
                // have already left the screen.
                danmuLayer.removeView(textView);
            }
        });
        animator.start();
    }
}
