// Stand-in for com.wang.avi:library (AVLoadingIndicatorView), which the Maven registry doesn't serve.
// A plain loading indicator: show() and hide() make it visible or gone; it draws a still
// three-quarter ring.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStrokeWidth(r / 4);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, d = r * 7 / 8;
        canvas.drawArc(cx - d, cy - d, cx + d, cy + d, -90, 270, false, paint);
    }
}
