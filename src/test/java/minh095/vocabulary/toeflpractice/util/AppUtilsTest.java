/*
 * Checks that HTML tags are stripped from text, and that the start screen keeps 50 dp of bottom
 * padding for a banner unless the ad_show preference is true.
 */
package minh095.vocabulary.toeflpractice.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import minh095.vocabulary.toeflpractice.ui_update.AppActivity;
import minh095.vocabulary.toeflpractice.ui_update.Tools;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void textHelpers() {
        assertEquals("Bold and plain", AppUtils.stripHtml("<b>Bold</b> and <i>plain</i>"));
    }

    private static View contentRoot() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh screen is built on each call, so it reads the preference as it stands then; the
        // first child of the content frame is the layout root that carries the padding.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void bannerRoomIsKeptUnlessAdsWereRemoved() {
        // ad_show never set: not purchased, the screen leaves room for the banner
        assertEquals(Tools.dpToPx(RuntimeEnvironment.getApplication(), 50), contentRoot().getPaddingBottom());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("ad_show", true).commit();
        assertEquals(0, contentRoot().getPaddingBottom());
    }
}
