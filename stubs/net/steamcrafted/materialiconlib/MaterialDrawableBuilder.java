// Stand-in for net.steamcrafted:materialiconlib (MaterialDrawableBuilder), which the Maven
// registry doesn't serve. No icon font: each icon is a plain shape drawn in code, a filled
// circle, or a ring for an *_OUTLINE icon, so HEART and HEART_OUTLINE are told apart.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class MaterialDrawableBuilder {

    public enum IconValue { HEART, HEART_OUTLINE }

    private final Context context;
    private final ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
    private IconValue icon;
    private int sizeDp = 24;

    private MaterialDrawableBuilder(Context context) {
        this.context = context;
        drawable.getPaint().setColor(Color.DKGRAY);
    }

    public static MaterialDrawableBuilder with(Context context) {
        return new MaterialDrawableBuilder(context);
    }

    public MaterialDrawableBuilder setIcon(IconValue icon) {
        this.icon = icon;
        return this;
    }

    public MaterialDrawableBuilder setColor(int color) {
        drawable.getPaint().setColor(color);
        return this;
    }

    public MaterialDrawableBuilder setSizeDp(int sizeDp) {
        this.sizeDp = sizeDp;
        return this;
    }

    public MaterialDrawableBuilder setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    public MaterialDrawableBuilder setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
        return this;
    }

    /** The size of an icon in an action bar, 24dp. */
    public MaterialDrawableBuilder setToActionbarSize() {
        return setSizeDp(24);
    }

    public Drawable build() {
        int size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        if (icon.name().endsWith("_OUTLINE")) {
            drawable.getPaint().setStyle(Paint.Style.STROKE);
            drawable.getPaint().setStrokeWidth(size / 6f);
        }
        return drawable;
    }
}
