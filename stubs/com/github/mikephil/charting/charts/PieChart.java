// Stand-in for MPAndroidChart's (com.github.PhilJay:MPAndroidChart) PieChart, which the Maven
// registry doesn't serve. A view that draws the entries of its data as pie slices, each with its
// value (and label, unless turned off), around a hole holding the centre text; animateY grows the
// slices from nothing. Until it has data it takes no room.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    /** Share of the radius taken by the hole. */
    private static final float HOLE = 0.5f;

    private final Description description = new Description();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private PieData data;
    private CharSequence centerText = "";
    private boolean drawEntryLabels = true;
    /** 0..1: how much of each slice is drawn. */
    private float phase = 1f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The description is kept only so callers can set it and is never drawn, while MPAndroidChart
     * draws an enabled description in a corner of the chart.
     */
    public Description getDescription() {
        return description;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        requestLayout();
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no data the view collapses to zero height and draws nothing, unlike MPAndroidChart,
        // which keeps its size and shows a no-data message.
        if (data == null) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        // The selection shift only narrows the pie. This view handles no touches, so slices are
        // never highlighted or pushed out, and it draws no legend; MPAndroidChart does both by
        // default.
        float radius = Math.min(cx, cy) - set.getSelectionShift() * density;
        drawSlices(canvas, set, cx, cy, radius);
        slicePaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * HOLE, slicePaint);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(14 * density);
        canvas.drawText(centerText.toString(), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float cx, float cy, float radius) {
        List<PieEntry> entries = set.getEntries();
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        if (total <= 0 || radius <= 0) return;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // the gap, measured on the rim, as an angle
        float gap = (float) Math.toDegrees(set.getSliceSpace() * density / radius);
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTextSize(data.getValueTextSize() * density);
        float textRadius = radius * (1 + HOLE) / 2;
        float start = 270f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = entry.getValue() / total * 360f * phase;
            slicePaint.setColor(set.getColor(i));
            float gapHere = entries.size() > 1 ? Math.min(gap, sweep / 2) : 0;
            canvas.drawArc(oval, start + gapHere / 2, sweep - gapHere, true, slicePaint);

            double middle = Math.toRadians(start + sweep / 2);
            float x = cx + (float) Math.cos(middle) * textRadius;
            float y = cy + (float) Math.sin(middle) * textRadius;
            canvas.drawText(data.getValueFormatter().getFormattedValue(entry.getValue()), x, y, textPaint);
            if (drawEntryLabels && entry.getLabel() != null) {
                canvas.drawText(entry.getLabel(), x, y + textPaint.getTextSize(), textPaint);
            }
            start += sweep;
        }
    }
}
