package minh095.vocabulary.toeflpractice.util;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ad network facade (banner, native and interstitial ads). The ad SDK is not part
 * of this build, so every call shows nothing and the screens run without ads.
 */
public class AppODealUtil {

    public static void showBottomBanner(Activity activity) {
    }

    public static void showInterstitial(Activity activity) {
    }

    public static void showRandomNativeAdLarge(Context context, ViewGroup container, String placementId) {
    }

    public static void showRandomNativeAdLarge(Context context, ViewGroup container, String placementId, boolean large) {
    }
}
