/*
 * Detects a tap that lands on empty space in a RecyclerView, where no item view lies under the
 * finger, and reports it through OnBlankClickListener. setBlankListener stores the listener and
 * builds the gesture detector, and onTouchEvent feeds every event into that detector, so the
 * listener must be set before touches arrive. Taps on items, and all events that are not a
 * finished tap, fall through to normal RecyclerView handling.
 */
package com.velvorix.nsk.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class BlankTouchRecyclerView extends RecyclerView {
    private GestureDetectorCompat gestureDetector;
    private OnBlankClickListener blankListener;

    public BlankTouchRecyclerView(Context context) {
        super(context);
    }

    public BlankTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlankTouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBlankListener(OnBlankClickListener listener) {
        this.blankListener = listener;
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report a completed tap on the release event,
                // which onTouchEvent uses as its trigger.
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (gestureDetector.onTouchEvent(e)) {
            View view = findChildViewUnder(e.getX(), e.getY());
            if (view == null) {
                blankListener.onBlankClick();
                // Consuming the event here keeps the RecyclerView from also handling the blank
                // tap.
                return true;
            }
        }
        return super.onTouchEvent(e);
    }

    public interface OnBlankClickListener {
        void onBlankClick();
    }
}
