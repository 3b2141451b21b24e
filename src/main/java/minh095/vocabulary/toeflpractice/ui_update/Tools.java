/*
 * Static helpers for views: converting dp to pixels, hiding the soft keyboard, capitalising words,
 * loading an image through Glide, and turning an arrow to show whether its section is open.
 */
package minh095.vocabulary.toeflpractice.ui_update;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Small UI helpers shared by the screens and adapters.
 */
public class Tools {

    public static int dpToPx(Context c, int dp) {
        // Rounds to the nearest pixel, so 3 dp at density 1.5 is 4.5, which gives 5.
        return Math.round(dp * c.getResources().getDisplayMetrics().density);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * "hello WORLD" becomes "Hello World".
     */
    public static String toCamelCase(String input) {
        StringBuilder result = new StringBuilder(input.length());
        // The first char, and any char after whitespace (space, tab or newline), is uppercased,
        // and every other char is lowercased. Empty input gives an empty string.
        boolean startOfWord = true;
        for (char ch : input.toCharArray()) {
            result.append(startOfWord ? Character.toUpperCase(ch) : Character.toLowerCase(ch));
            startOfWord = Character.isWhitespace(ch);
        }
        return result.toString();
    }

    public static void displayImageOriginal(Context ctx, ImageView img, String url) {
        // Any exception thrown while setting up the load is dropped, so it never reaches the
        // caller.
        try {
            Glide.with(ctx).load(url).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img);
        } catch (Exception ignored) {
        }
    }

    public static boolean toggleArrow(boolean show, View view) {
        return toggleArrow(show, view, true);
    }

    /**
     * Turns the arrow up while its section is shown; returns show.
     */
    public static boolean toggleArrow(boolean show, View view, boolean delay) {
        float rotation = show ? 180f : 0f;
        if (delay) {
            // The animated path turns the view over 200 ms, while setRotation jumps to the angle
            // at once.
            view.animate().setDuration(200).rotation(rotation);
        } else {
            view.setRotation(rotation);
        }
        return show;
    }
}
