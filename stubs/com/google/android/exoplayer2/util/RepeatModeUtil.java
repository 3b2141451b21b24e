// Stand-in for ExoPlayer 2's RepeatModeUtil (see ../Player.java): the repeat modes a player view's
// repeat button offers besides "off", as flags.
package com.google.android.exoplayer2.util;

public final class RepeatModeUtil {

    public static final int REPEAT_TOGGLE_MODE_ONE = 1;

    private RepeatModeUtil() {
    }
}
