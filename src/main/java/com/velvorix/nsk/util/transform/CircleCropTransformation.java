/*
 * Picasso transformation that crops a bitmap to its centred square and paints that square as a
 * circle on a new bitmap, recycling the source.
 */
package com.velvorix.nsk.util.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 功能描述：圆形头像图片转换
 */

public class CircleCropTransformation implements Transformation {

    private static final String NAME = "circleImageTransformation";

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Example: a 400x300 source gives size 300, x 50 and y 0. Translating the shader by -50
        // places the centred square at the output's origin.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        m.setTranslate(-x, -y);
        shader.setLocalMatrix(m);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Bitmap output = Bitmap.createBitmap(size, size, source.getConfig());
        Canvas canvas = new Canvas(output);
        canvas.drawOval(new RectF(0f, 0f, size, size), paint);
        // Picasso requires the source to be recycled when a different bitmap is returned.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // A fixed key, so Picasso treats every use of this transformation alike for caching.
        return NAME;
    }
}
