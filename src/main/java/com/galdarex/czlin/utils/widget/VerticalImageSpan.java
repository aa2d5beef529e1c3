/*
 * ImageSpan whose drawable is centred on the text line instead of sitting on the baseline.
 */
package com.galdarex.czlin.utils.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // Midpoint of ascent (negative) and descent, relative to the baseline. For example,
            // ascent -40 and descent 10 give -15, so a 20-pixel image spans -25 to -5.
            int centre = (pfm.descent + pfm.ascent) / 2;
            fm.ascent = fm.top = centre - rect.height() / 2;
            fm.descent = fm.bottom = centre + rect.height() / 2;
        }
        // Width comes from the drawable's bounds, so setBounds must be called before the span is
        // measured.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Top offset is (top + bottom - height) / 2. For example, top 0, bottom 60 and height 20
        // draw the image from 20 to 40.
        canvas.translate(x, (top + bottom - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
