package com.velvorix.nsk.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.velvorix.nsk.R;

import me.dkzwm.smoothrefreshlayout.e_2;
import me.dkzwm.smoothrefreshlayout.d.b_2;
import me.dkzwm.smoothrefreshlayout.f.c_2;
import me.dkzwm.smoothrefreshlayout.g.a_2;
import me.dkzwm.smoothrefreshlayout.view.ProgressWheel;

public class ProgressRefreshHeader extends FrameLayout implements b_2 {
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
		// Sizes pass through a_2.a together with the context, turning 20, 3 and 64 into pixel
		// values.
		progressWheel.setCircleRadius(a_2.a(context, 20));
		progressWheel.setBarWidth(a_2.a(context, 3));
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, a_2.a(context, 64));
		lp.gravity = Gravity.CENTER;
		addView(progressWheel, lp);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Called when the header leaves the window so the wheel does not keep running while
		// detached.
		progressWheel.c();
	}

	@Override
	public void a(e_2 layout) {
		progressWheel.c();
	}

	@Override
	public void b(e_2 layout) {

	}

	@Override
	public void b(e_2 layout, c_2 indicator) {
		// This is the only callback that calls d() on the wheel. Every other callback that touches
		// the wheel calls c().
		progressWheel.d();
	}

	@Override
	public void c(e_2 layout) {
		progressWheel.c();
	}

	@Override
	public void a(e_2 layout, c_2 indicator) {

	}

	/**
	 * Percent is capped at 1 so the wheel never overfills past a full turn. Progress follows the
	 * pull only in status 2; a running spin is stopped first so the wheel shows the drag amount
	 * instead.
	 */
	@Override
	public void a(e_2 layout, byte status, c_2 indicator) {
		float percent = Math.min(1, indicator.L());
		if (status == 2) {
			if (progressWheel.a()) {
				progressWheel.c();
			}
			progressWheel.setInstantProgress(percent);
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
