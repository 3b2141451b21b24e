package minh095.vocabulary.toeflpractice.util;

import android.view.View;

/**
 * Entry animation of a list row: type 1 slides it up from below, any other type fades it in. Rows
 * shown before the first scroll (position >= 0) start one after another; -1 starts at once.
 */
public class ItemAnimation {
    private static final long DURATION = 300;

    public static void animate(View view, int position, int type) {
        long delay = position < 0 ? 0 : position * DURATION / 2;
        if (type == 1) {
            view.setTranslationY(100 * view.getResources().getDisplayMetrics().density);
            view.animate().translationY(0f).setStartDelay(delay).setDuration(DURATION).start();
        } else {
            view.setAlpha(0f);
            view.animate().alpha(1f).setStartDelay(delay).setDuration(DURATION).start();
        }
    }
}
