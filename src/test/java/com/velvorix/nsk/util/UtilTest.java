/*
 * Checks the text formatters the screens use on phone numbers, card numbers and amounts, and the
 * two bitmap transformations, drawn with Robolectric's native graphics so pixels can be read back.
 */
package com.velvorix.nsk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.transform.CircleCropTransformation;
import com.velvorix.nsk.util.transform.RoundedCornersTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The helpers the screens rest on: masking and grouping numbers, and the image transformations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilTest {
    @Test
    public void masksAndGroupsNumbersAsTheScreensShowThem() {
        // Surrounding spaces are trimmed before the middle four digits are masked; a five-digit
        // string comes back unchanged.
        assertEquals("138****5678", AppUtils2.maskPhone(" 13812345678 "));
        assertEquals("12345", AppUtils2.maskPhone("12345"));
        assertEquals("***4", AppUtils2.maskAllButLast("1234"));
        // Seventeen digits are split as 3, 4 and the remaining 10.
        assertEquals("622 2021 2345678901", AppUtils2.spaceGroups("62220212345678901"));
        // formatDecimal rounds to two places and drops a zero fraction; formatMoney keeps two
        // places even for a whole number.
        assertEquals("3.46", AppUtils2.formatDecimal(3.456));
        assertEquals("2", AppUtils2.formatDecimal(2.0));
        assertEquals("5.00", AppUtils2.formatMoney(5.0));
    }

    @Test
    public void circleCropTakesTheCentredSquareAndClearsTheCorners() {
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // A 40×20 source gives the centred 20×20 square: the corner pixel is transparent, the
        // centre keeps the colour, and the source bitmap is recycled.
        Bitmap out = new CircleCropTransformation().transform(source);
        assertEquals(20, out.getWidth());
        assertEquals(20, out.getHeight());
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
        assertEquals(Color.RED, out.getPixel(10, 10));
        assertTrue(source.isRecycled());
    }

    @Test
    public void roundedCornersKeepTheSizeAndClearTheMargin() {
        Bitmap source = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        Bitmap out = new RoundedCornersTransformation(8, 2).transform(source);
        assertEquals(30, out.getWidth());
        // (1, 15) lies in the outer band on the left edge and (3, 3) in the rounded corner; the
        // centre keeps its colour at unchanged size.
        assertEquals(0, Color.alpha(out.getPixel(1, 15)));
        assertEquals(0, Color.alpha(out.getPixel(3, 3)));
        assertEquals(Color.BLUE, out.getPixel(15, 15));
    }
}
