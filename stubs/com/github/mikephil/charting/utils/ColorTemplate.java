// Stand-in for MPAndroidChart's (com.github.PhilJay:MPAndroidChart) ColorTemplate, which the Maven
// registry doesn't serve: a set of slice colours that tell each other apart (green, amber, red,
// blue).
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] MATERIAL_COLORS = {0xFF43A047, 0xFFFFB300, 0xFFE53935, 0xFF1E88E5};
}
