// Stand-in for com.amulyakhare:com.amulyakhare.textdrawable, which the Maven registry doesn't
// serve. A rectangle in one colour with the text drawn in its middle, white or black, whichever
// reads better on that colour.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    TextDrawable(String text, int color) {
        super(new RectShape());
        this.text = text == null ? "" : text;
        getPaint().setColor(color);
        int light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114;
        textPaint.setColor(light > 160000 ? Color.BLACK : Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(text, color);
        }
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);
        Rect b = getBounds();
        // Half the height, smaller if the text would not fit the width.
        textPaint.setTextSize(b.height() / 2f);
        float width = textPaint.measureText(text);
        if (width > b.width() * 0.9f) {
            textPaint.setTextSize(textPaint.getTextSize() * b.width() * 0.9f / width);
        }
        canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
