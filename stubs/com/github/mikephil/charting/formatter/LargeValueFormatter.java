// Stand-in for MPAndroidChart's (com.github.PhilJay:MPAndroidChart) LargeValueFormatter, which the
// Maven registry doesn't serve: writes a value short, with k, m or b for thousands, millions and
// billions (1500 gives "1.5k").
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter {
    private static final String[] SUFFIXES = {"", "k", "m", "b"};
    private final DecimalFormat format = new DecimalFormat("###.#");

    public String getFormattedValue(float value) {
        int step = 0;
        while (Math.abs(value) >= 1000 && step < SUFFIXES.length - 1) {
            value /= 1000;
            step++;
        }
        return format.format(value) + SUFFIXES[step];
    }
}
