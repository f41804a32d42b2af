/*
 * Picasso transformation that redraws the source with rounded corners inside an inset margin,
 * leaving the margin area transparent.
 */
package com.velvorix.nsk.util.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 功能描述：图想圆角处理
 */

public class RoundedCornersTransformation implements Transformation {

    private final int radius;
    private final int margin;

    /**
     * @param radius 圆角半径
     * @param margin 边距
     */
    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // ARGB_8888 keeps an alpha channel, so pixels outside the rounded rectangle stay
        // transparent.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Example: a 200x100 source with margin 10 is drawn within (10, 10, 190, 90). The shader
        // is not shifted, so the image's margin strip is cut off instead of the picture being
        // scaled.
        new Canvas(output).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);
        if (source != output) source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Radius and margin are part of the key, so different settings are cached separately.
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }
}
