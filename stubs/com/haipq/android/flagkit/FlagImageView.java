// Stand-in for Android-Flag-Kit (com.haipq.android.flagkit.FlagImageView), which the Maven
// registry doesn't serve. No flag art: a placeholder tile in a colour taken from the country code,
// with the code's letters drawn on it.
package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.Locale;

public class FlagImageView extends ImageView {

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountryCode(String countryCode) {
        String code = countryCode == null ? "" : countryCode.toUpperCase(Locale.US);
        float hue = (code.hashCode() & 0x7fffffff) % 360;
        setImageDrawable(TextDrawable.builder().buildRect(code, Color.HSVToColor(new float[]{hue, 0.6f, 0.75f})));
    }
}
