// Stand-in for MPAndroidChart's (com.github.PhilJay:MPAndroidChart) Description, which the Maven
// registry doesn't serve: whether the chart shows its description label.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
