/*
 * Returns the "ad_show" flag from the default SharedPreferences, the same file AppUtils uses for
 * its settings, or false when the flag was never set.
 */
package minh095.vocabulary.toeflpractice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CheckPurchase {

  public static boolean checkPurchaseAd(Context ctx){
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
    boolean isPurchased = sharedPreferences.getBoolean("ad_show", false);
    return  isPurchased;
  }
}
