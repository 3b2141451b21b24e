/*
 * Checks that WebViewActivity shows the title extra in its action bar and loads the URL extra into
 * its WebView, here with ads turned off through WEBVIEW_DISABLE_ADS.
 */
package minh095.vocabulary.toeflpractice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.ui_update.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheGivenPageUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.WEBVIEW_TITLE, "Verbal formulae")
                .putExtra(WebViewActivity.WEBVIEW_URL, AppConfig.URL_FORMULAE_VERBAL)
                .putExtra(WebViewActivity.WEBVIEW_DISABLE_ADS, true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("Verbal formulae", activity.getSupportActionBar().getTitle());
        WebView page = activity.findViewById(R.id.mWebview);
        // Robolectric's WebView shadow records the last URL passed to it, so the check needs no
        // network.
        assertEquals(AppConfig.URL_FORMULAE_VERBAL, shadowOf(page).getLastLoadedUrl());
    }
}
