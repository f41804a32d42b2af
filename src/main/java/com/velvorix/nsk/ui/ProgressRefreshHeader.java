/*
 * Pull-to-refresh header for SmoothRefreshLayout that draws a ProgressWheel in the primary colour.
 * While the user pulls, onRefreshPositionChanged fills the wheel in proportion to how much of the
 * refresh offset has been reached. onRefreshBegin sets the wheel spinning, and reset, completion
 * and detachment stop it. getView hands this FrameLayout itself to the layout as the header view.
 */
package com.velvorix.nsk.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.velvorix.nsk.R;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;
import me.dkzwm.smoothrefreshlayout.extra.IRefreshView;
import me.dkzwm.smoothrefreshlayout.indicator.IIndicator;
import me.dkzwm.smoothrefreshlayout.utils.PixelUtl;
import me.dkzwm.smoothrefreshlayout.view.ProgressWheel;

public class ProgressRefreshHeader extends FrameLayout implements IRefreshView {
	private ProgressWheel progressWheel;

	public ProgressRefreshHeader(Context context) {
		this(context, null);
	}

	public ProgressRefreshHeader(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		progressWheel = new ProgressWheel(context);
		progressWheel.setBarColor(getResources().getColor(R.color.colorPrimary));
		// Sizes pass through PixelUtl.dp2px together with the context, turning 20, 3 and 64 into pixel
		// values.
		progressWheel.setCircleRadius(PixelUtl.dp2px(context, 20));
		progressWheel.setBarWidth(PixelUtl.dp2px(context, 3));
		// The wheel fills the width and gets a fixed 64 dp height, centred in the header.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, PixelUtl.dp2px(context, 64));
		lp.gravity = Gravity.CENTER;
		addView(progressWheel, lp);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stopping here keeps the wheel from spinning on after the header leaves the window.
		progressWheel.stopSpinning();
	}

	@Override
	public void onReset(SmoothRefreshLayout layout) {
		progressWheel.stopSpinning();
	}

	@Override
	public void onRefreshPrepare(SmoothRefreshLayout layout) {

	}

	@Override
	public void onRefreshBegin(SmoothRefreshLayout layout, IIndicator indicator) {
		// This is the only callback that calls spin() on the wheel. Every other callback that touches
		// the wheel calls stopSpinning().
		progressWheel.spin();
	}

	@Override
	public void onRefreshComplete(SmoothRefreshLayout layout) {
		progressWheel.stopSpinning();
	}

	@Override
	public void onFingerUp(SmoothRefreshLayout layout, IIndicator indicator) {

	}

	@Override
	public void onRefreshPositionChanged(SmoothRefreshLayout layout, byte status, IIndicator indicator) {
		// The pull fraction is capped at 1, so a pull to 150% of the refresh offset still shows a
		// full wheel, while a pull to 40% fills 0.4 of it.
		float percent = Math.min(1, indicator.getCurrentPercentOfRefreshOffset());
		// The wheel is updated only for status 2; other statuses leave it as it is, including any
		// spin started by onRefreshBegin.
		if (status == 2) {
			// Any spin is stopped first so that the instant progress value is shown instead of the
			// spinning animation.
			if (progressWheel.isSpinning()) {
				progressWheel.stopSpinning();
			}
			progressWheel.setInstantProgress(percent);
			// Requests a redraw of the header after the progress change.
			invalidate();
		}
	}

	@Override
	public int getType() {
		return 1;
	}

	@NonNull
	@Override
	public View getView() {
		return this;
	}

}
