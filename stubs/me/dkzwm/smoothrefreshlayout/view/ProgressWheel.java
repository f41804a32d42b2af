// Stand-in for SmoothRefreshLayout 1.3.x me.dkzwm.smoothrefreshlayout.view.ProgressWheel:
// a circular progress bar that shows a set progress or spins.
package me.dkzwm.smoothrefreshlayout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

public class ProgressWheel extends View {

    private static final float SPIN_SWEEP = 270f;
    private static final float DEGREES_PER_MS = 0.36f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int circleRadius;
    private float progress;
    private boolean spinning;
    private long spinStart;

    public ProgressWheel(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        circleRadius = (int) (28 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * density);
    }

    public void setBarColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setCircleRadius(int radius) {
        circleRadius = radius;
        invalidate();
    }

    public void setBarWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    /** Shows the given progress (0..1) at once, ending any spin. */
    public void setInstantProgress(float progress) {
        spinning = false;
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void stopSpinning() {
        spinning = false;
        progress = 0f;
        invalidate();
    }

    public void spin() {
        if (!spinning) {
            spinning = true;
            spinStart = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(circleRadius, Math.min(cx, cy)) - paint.getStrokeWidth() / 2f;
        if (r <= 0) {
            return;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);
        if (spinning) {
            // While spinning, this stub draws a fixed 270° arc that turns at one full turn per
            // second (0.36° per ms × 1000 ms). The library's wheel instead grows and shrinks its
            // arc as it turns.
            float start = ((SystemClock.uptimeMillis() - spinStart) * DEGREES_PER_MS) % 360f;
            canvas.drawArc(oval, start - 90f, SPIN_SWEEP, false, paint);
            postInvalidateOnAnimation();
        } else if (progress > 0f) {
            canvas.drawArc(oval, -90f, progress * 360f, false, paint);
        }
    }
}
