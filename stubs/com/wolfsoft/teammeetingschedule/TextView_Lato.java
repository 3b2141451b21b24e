// Stand-in for TextView_Lato from a "wolfsoft" UI template, which no registry serves. The Lato
// font is not on this machine, so the default typeface is kept.
package com.wolfsoft.teammeetingschedule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextView_Lato extends TextView {

    public TextView_Lato(Context context) {
        super(context);
    }

    public TextView_Lato(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
