/*
 * Picasso transformation that draws the source's centred square as a circle and strokes a coloured
 * ring along its edge.
 */
package com.velvorix.nsk.util.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.ColorRes;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.squareup.picasso.Transformation;

/**
 * 功能描述：带描边的圆形图想转换
 */

public class CircleStrokeImageTransformation implements Transformation {
    private static final String NAME = "circleStrokeImageTransformation";

    private int borderColor;
    private int borderWidth;

    /**
     * color is a colour resource id that is resolved each time transform runs. w is in dp and
     * converted to px here.
     */
    public CircleStrokeImageTransformation(@ColorRes int color, int w) {
        borderColor = color;
        borderWidth = SizeUtils.dp2px(w);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        m.setTranslate(-x, -y);
        shader.setLocalMatrix(m);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // Build border paint
        int bw = borderWidth;
        Paint bp = new Paint();
        bp.setStyle(Paint.Style.STROKE);
        bp.setStrokeWidth(bw);
        bp.setColor(Utils.getContext().getResources().getColor(borderColor));
        bp.setStrokeCap(Paint.Cap.ROUND);
        bp.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(size, size, source.getConfig());
        Canvas canvas = new Canvas(output);
        canvas.drawOval(new RectF(0f, 0f, size, size), paint);
        // Draw the border
        float rad = size / 2;
        // A stroke is centred on its path, so the radius (size - bw) / 2 keeps the ring inside the
        // bitmap: size 300 and bw 6 give radius 147, painting from 144 to 150 out from the centre.
        // Both halvings use integer division, so size 301 gives a centre of 150.0.
        canvas.drawCircle(rad, rad, (size - bw) / 2, bp);

        // The source is recycled after drawing because Picasso expects it released when a new
        // bitmap is returned.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // The key is the same for every colour and border width.
        return NAME;
    }
}
