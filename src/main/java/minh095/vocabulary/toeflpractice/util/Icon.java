/*
 * Builds Material icon drawables from an icon value, always bound to the application context from
 * AppUtils so callers need no context of their own. Shorter overloads delegate with a white, 24 dp
 * default. The action bar variants size the icon to the action bar instead of taking a dp size.
 */
package minh095.vocabulary.toeflpractice.util;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue;

public class Icon {

    public static final int COLOR_DEFAULT = Color.WHITE;
    public static final int SIZE_DEFAULT = 24;

    public static Drawable getIcon(IconValue iconValue) {
        return getIcon(iconValue, COLOR_DEFAULT, SIZE_DEFAULT);
    }

    public static Drawable getIcon(IconValue iconValue, int color, int size) {
        return MaterialDrawableBuilder
                .with(AppUtils.getContext())
                .setIcon(iconValue)
                .setColor(color)
                .setSizeDp(size)
                .build();
    }

    /**
     * Same as the three-argument form, but also applies the given alpha and color filter to the
     * built drawable.
     */
    public static Drawable getIcon(IconValue iconValue, int color, int size, int alpha, ColorFilter cf) {
        return MaterialDrawableBuilder
                .with(AppUtils.getContext())
                .setIcon(iconValue)
                .setColor(color)
                .setSizeDp(size)
                .setAlpha(alpha)
                .setColorFilter(cf)
                .build();
    }

    public static Drawable getIconActionbar(IconValue iconValue, int color) {
        return MaterialDrawableBuilder
                .with(AppUtils.getContext())
                .setIcon(iconValue)
                .setColor(color)
                .setToActionbarSize()
                .build();
    }

    /**
     * Delegates with white as the color, matching the default of the plain getIcon overload.
     */
    public static Drawable getIconActionbar(IconValue iconValue) {
        return getIconActionbar(iconValue, COLOR_DEFAULT);
    }
}
