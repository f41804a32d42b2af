/*
 * Draws its own text line by line and stretches each soft-wrapped line across the full view width.
 * onDraw walks the lines of the TextView's layout while advancing a shared baseline. Every wrapped
 * line except the last goes to drawJustifiedLine, which paints it one character at a time with an
 * equal extra gap after each. Lines that end in a newline, and the final line, are drawn unchanged
 * from the left edge.
 */
package com.velvorix.nsk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

@Deprecated
public class JustifyTextView extends AppCompatTextView {
    public static final String INDENT = "  ";

    private int baselineY;//基线
    private int viewWidth;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        String text = getText().toString();
        baselineY = 0;

        // The first baseline sits one text size below the top, and padding is not added.
        baselineY += getTextSize();

        Layout layout = getLayout();
        if (layout == null) return;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The line pitch comes from the font metrics scaled like the layout. For example, descent
        // minus ascent of 23.4 rounds up to 24, and with multiplier 1.5 and add 2 it becomes 38.
        int textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);

        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
        for (int i = 0; i < layout.getLineCount(); i++) {

            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            // width is the natural width of the whole line, including any indent, and the extra
            // spacing has to make it up to viewWidth.
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);

            //如果末行就不用两端对齐了
            if (i < layout.getLineCount() - 1) {
                //如果这行的最后一个字符不是\n
                if (isSoftWrapped(line)) {
                    drawJustifiedLine(canvas, lineStart, line, width);
                } else {
                    canvas.drawText(line, 0, baselineY, paint);
                }
            } else {
                canvas.drawText(line, 0, baselineY, paint);
            }
            baselineY = baselineY + textHeight;
        }
    }

    private void drawJustifiedLine(Canvas canvas, int lineStart, String line, float width) {
        // An indented line has its two leading spaces drawn first and removed from line before the
        // spacing is shared out.
        boolean isIndented = hasIndent(lineStart, line);
        float xLeft = 0;

        //如果段落首行需要缩进的处理
        if (isIndented) {
            canvas.drawText(INDENT, 0, baselineY, getPaint());
            xLeft += StaticLayout.getDesiredWidth(INDENT, getPaint());
            line = line.substring(INDENT.length());
        }

        // Gaps are counted between characters, so an 11-character line has 10.
        int lineLen = line.length() - 1;

        //如果句首是以全角的空格两个字符太宽时，特别处理一下
        int startIndex;
        if (line.length() > 2 && line.charAt(0) == '\u3000' && line.charAt(1) == '\u3000') {
            String txt = line.substring(0,2);
            float oneWidth = StaticLayout.getDesiredWidth(txt,getPaint());
            canvas.drawText(txt,xLeft,baselineY,getPaint());
            xLeft+=oneWidth;
            startIndex=2;
        } else {
            startIndex = 0;
        }

        // This is the extra space added after each character. With viewWidth 300, width 280 and 11
        // characters, each gap grows by 2 px.
        float offsetX = (viewWidth - width) / lineLen;

        for (int i = startIndex; i < line.length(); i++) {
            String curStr = String.valueOf(line.charAt(i));

            float oneWidth = StaticLayout.getDesiredWidth(curStr, getPaint());
            canvas.drawText(curStr, xLeft, baselineY, getPaint());
            xLeft += oneWidth + offsetX;
        }
    }

    //检查该段落是缩进的
    private boolean hasIndent(int lineStart, String line) {
        // A line counts as indented when it is longer than three characters and starts with two
        // ASCII spaces.
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    private boolean isSoftWrapped(String line) {

        // Null or empty lines count as not wrapped, so they are drawn plainly.
        if (line == null || line.length() == 0) return false;
        return line.charAt(line.length() - 1) != '\n';
    }
}
