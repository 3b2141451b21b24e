// Stand-in for net.steamcrafted:materialiconlib (MaterialIconView), which the Maven registry
// doesn't serve. An ImageView that shows the plain shapes of MaterialDrawableBuilder.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class MaterialIconView extends ImageView {

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(MaterialDrawableBuilder.IconValue icon) {
        setImageDrawable(MaterialDrawableBuilder.with(getContext()).setIcon(icon).build());
    }

    /** Tints the icon, whichever drawable it shows, in the given colour resource. */
    public void setColorResource(int colorRes) {
        setColorFilter(ContextCompat.getColor(getContext(), colorRes));
    }
}
