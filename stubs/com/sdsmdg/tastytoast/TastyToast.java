// Stand-in for com.sdsmdg.tastytoast (TastyToast), which the Maven registry doesn't serve.
// Hands on to android.widget.Toast; the style argument is not drawn, a plain toast has one look.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int DEFAULT = 0;

    /** Shows the message at once for the given length and returns the toast. */
    public static Toast makeText(Context context, String msg, int length, int type) {
        Toast toast = Toast.makeText(context, msg, length);
        toast.show();
        return toast;
    }
}
