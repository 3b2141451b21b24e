/*
 * Shows a web page whose title and URL arrive as intent extras, in a WebView with JavaScript
 * turned on. A toolbar up arrow acts as back. A large native ad is placed in native_ad_container
 * unless the caller sets WEBVIEW_DISABLE_ADS.
 */
package minh095.vocabulary.toeflpractice.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;

public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys that callers use to pass the title, the URL and the ad switch.
     */
    public static final String WEBVIEW_TITLE = "WEBVIEW_TITLE";
    public static final String WEBVIEW_URL = "WEBVIEW_URL";
    public static final String WEBVIEW_DISABLE_ADS = "WEBVIEW_DISABLE_ADS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        String mTitle = getIntent().getStringExtra(WEBVIEW_TITLE);
        setTitle(mTitle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed, so it is non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String url = getIntent().getStringExtra(WEBVIEW_URL);
        WebView myWebView = findViewById(R.id.mWebview);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl(url);
        // The extra defaults to false when absent, so the ad shows unless the caller turns it off.
        if (!getIntent().getBooleanExtra(WEBVIEW_DISABLE_ADS, false)) {
            ViewGroup adsNative = findViewById(R.id.native_ad_container);
            AppODealUtil.showRandomNativeAdLarge(this, adsNative, getString(R.string.facebook_native_ad_all), true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
