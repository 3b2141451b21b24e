/*
 * Plain data holder for one category row: a title, an icon resource and a colour, plus an optional
 * prefix that SubCategoryAdapter puts before the title.
 */
package minh095.vocabulary.toeflpractice.ui_update;

import android.graphics.drawable.Drawable;

public class AppCategoryItem {
    /**
     * Drawable resource id; the adapters hide the icon when it is -1.
     */
    public int image;
    public Drawable imageDrw;
    public int image_bg;

    public String title;
    public String prefix;
    public String brief;
    public int color;

    public AppCategoryItem() {
    }

    public AppCategoryItem(String title, int image, int color) {
        this.image = image;
        this.title = title;
        this.color = color;
    }

    public AppCategoryItem(String title, int image, int color, String prefix) {
        this.image = image;
        this.title = title;
        this.color = color;
        this.prefix = prefix;
    }
}
