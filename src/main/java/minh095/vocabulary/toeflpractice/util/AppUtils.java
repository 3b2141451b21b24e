/*
 * Static helpers used across the app. Toasts and settings go through the application context from
 * IeltsApplication, and the remaining helpers fill TextViews from network results fetched with
 * AsyncHttpClient. Translations are looked up in ModelTranslate first and requested from
 * AppConfig.URL_TRANSLATE only when nothing is stored. Dictionary meanings and examples are cached
 * as raw JSON in Cache, keyed by the MD5 of the request URL. checkUpdate reads a remote config and
 * may call downloadAndProcessLang, which passes the downloaded word list to SaveTranToDB and hands
 * over the language through the static currentLang field.
 */
package minh095.vocabulary.toeflpractice.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.sdsmdg.tastytoast.TastyToast;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import minh095.vocabulary.toeflpractice.application.IeltsApplication;
import minh095.vocabulary.toeflpractice.model.ModelTranslate;
import minh095.vocabulary.toeflpractice.model.pojo.Translate;
import minh095.vocabulary.toeflpractice.ui_update.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Holds the language of the word list most recently downloaded by downloadAndProcessLang.
     * SaveTranToDB reads it while running in the background, so it is set just before that task
     * starts. It is separate from the CURRENT_LANG preference and starts as "en".
     */
    private static String currentLang = "en";

    /**
     * Show a toast with the default style
     * @param message
     * @param type duration
     */
    public static void toast(String message, int type) {
        // Every toast overload ends in the three-argument form below; this one passes
        // TastyToast.DEFAULT as the style.
        toast(message, type, TastyToast.DEFAULT);
    }

    /**
     * Show a toast
     * @param message
     * @param type duration
     * @param style style
     */
    public static void toast(String message, int type, int style) {
        // Uses the application context, so a toast can be shown without an Activity reference.
        TastyToast.makeText(getContext(),message, type, style);
    }

    /**
     * Show a toast on long duration
     * @param message
     */
    public static void toastLong(String message) {
        toast(message, TastyToast.LENGTH_LONG);
    }

    /**
     * Show a toast on short duration
     * @param message
     */
    public static void toastShort(String message) {
        toast(message, TastyToast.LENGTH_SHORT);
    }

    /**
     * Show a toast on long duration
     * @param message
     */
    public static void toastLong(String message, int type) {
        // Unlike toastLong(String), the int here is passed on as the TastyToast style, and the
        // duration is fixed to long.
        toast(message, TastyToast.LENGTH_LONG, type);
    }

    /**
     * Show a toast on short duration
     * @param message
     */
    public static void toastShort(String message, int type) {
        // As above, the int is the style and the duration is fixed to short.
        toast(message, TastyToast.LENGTH_SHORT, type);
    }

    public static Context getContext() {
        // Every preference and toast helper in this class gets its context from here.
        return IeltsApplication.getContextStatic();
    }

    public static IeltsApplication getAppInstance() {
        // The cast holds only if getContextStatic returns the IeltsApplication object itself; any
        // other Context throws ClassCastException.
        return (IeltsApplication)getContext();
    }

    public static SharedPreferences getAppSettings(Context context) {
        // All settings here share the default SharedPreferences file with CheckPurchase's
        // "ad_show" flag, so new keys must not clash with existing ones.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isDarkMode(Context context) {
        // Returns false until setDarkMode has stored a value.
        return getAppSettings(context).getBoolean("isDarkMode", false);
    }

    public static String getTargetLanguage(Context context) {
        // Falls back to "en" when no language has been chosen, and checkUpdate downloads no word
        // list for "en".
        return getAppSettings(context).getString("CURRENT_LANG", "en");
    }

    public static void setTargetLanguage(Context context, String lang) {
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        getAppSettings(context).edit().putString("CURRENT_LANG", lang).commit();
    }

    public static void setDarkMode(Context context, boolean isDarkMode) {
        getAppSettings(context).edit().putBoolean("isDarkMode", isDarkMode).commit();
    }

    /**
     * Parses the markup and returns only its characters, dropping the spans that fromHtml below
     * keeps for a TextView. For example, "<b>go</b> &amp; run" gives "go & run".
     */
    public static String stripHtml(String html) {
        // The two-argument parser needs API 24 (N); older systems only have the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return String.valueOf(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            return String.valueOf(Html.fromHtml(html));
        }
    }

    /**
     * Translates strings[index] into tvTranslates[index] and then moves on to later indexes one at
     * a time. Both lists must therefore reach every index of strings, and indicatorTranslate's
     * first child must be an AVLoadingIndicatorView. A stored translation is applied at once and
     * the method recurses synchronously. A missing one issues a request, and the next index starts
     * only from that request's onFinish, so requests in one chain run one after another. Results
     * fetched here are not saved to the database.
     */
    public static void translateText(final List<String> strings, final List<TextView> tvTranslates, final String targetLang, final RelativeLayout indicatorTranslate, final int index) {
        final String text = strings.get(index);
        final TextView tvTranslate = tvTranslates.get(index);
        final AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) indicatorTranslate.getChildAt(0);
        // A non-null result means a translation for this text and language is already stored, so
        // no request is made.
        String translatedText = ModelTranslate.getTranslateText(text, targetLang);
        if (translatedText != null) {
            tvTranslate.setText(translatedText);
            tvTranslate.setVisibility(View.VISIBLE);
            // A stored text goes on to the next one too, or hides the indicator when it is the last
            if ((index + 1) < strings.size()) {
                translateText(strings, tvTranslates, targetLang, indicatorTranslate, index + 1);
            } else {
                loadingIndicatorView.hide();
                indicatorTranslate.setVisibility(View.GONE);
            }
        } else {
            try {
                // The source language is always "en". The text is URL-encoded into the query.
                String url = AppConfig.URL_TRANSLATE +
                        "single?client=gtx&" +
                        "sl=" + "en" +
                        "&tl=" + targetLang +
                        "&dt=t&q=" + URLEncoder.encode(text, "UTF-8");
                AsyncHttpClient client = new AsyncHttpClient();
                // The URL is sent as built: decoding it again would split the encoded text.
                client.setURLEncodingEnabled(false);
                client.get(url, new JsonHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The indicator appears only once a request actually starts, so texts
                        // found in ModelTranslate never show it.
                        indicatorTranslate.setVisibility(View.VISIBLE);
                        loadingIndicatorView.setVisibility(View.VISIBLE);
                        loadingIndicatorView.show();
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success and after failure alike, so a failed text
                        // leaves its view unchanged and the chain still moves on.
                        super.onFinish();
                        // Translate the next text in the list, or hide the indicator when done
                        if ((index + 1) < strings.size()) {
                            translateText(strings, tvTranslates, targetLang, indicatorTranslate, index + 1);
                        }  else {
                            loadingIndicatorView.hide();
                            indicatorTranslate.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                        StringBuilder strBuilder = new StringBuilder();
                        try {
                            // The body is read as an array whose first element holds chunks.
                            // Element 0 of each chunk is a piece of text, and the pieces are
                            // joined in order: chunks starting "Hello. " and "Bye" give "Hello.
                            // Bye".
                            JSONArray childrenArray = response.getJSONArray(0);
                            for (int i = 0; i < childrenArray.length(); i++) {
                                strBuilder.append(childrenArray.getJSONArray(i).getString(0));
                            }
                        } catch (JSONException e) {
                            // A malformed body keeps the pieces read before the error; if none
                            // were read, the view is set to the empty string.
                            e.printStackTrace();
                        }
                        String translate = strBuilder.toString();
                        if (tvTranslate != null) {
                            tvTranslate.setText(translate);
                            tvTranslate.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                // Reached when building the URL or starting the request throws. The indicator is
                // hidden and the later indexes are not attempted.
                loadingIndicatorView.hide();
                indicatorTranslate.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Single-text form of the method above, with the same lookup, request and parsing. The
     * indicator is hidden in onFinish whether the request succeeded or failed, and the result is
     * not saved to the database.
     */
    public static void translateText(final String text, final TextView tvTranslate, final String targetLang, final RelativeLayout indicatorTranslate) {
        final AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) indicatorTranslate.getChildAt(0);
        String translatedText = ModelTranslate.getTranslateText(text, targetLang);
        if (translatedText != null) {
            tvTranslate.setText(translatedText);
            tvTranslate.setVisibility(View.VISIBLE);
        } else {
            try {
                String url = AppConfig.URL_TRANSLATE +
                        "single?client=gtx&" +
                        "sl=" + "en" +
                        "&tl=" + targetLang +
                        "&dt=t&q=" + URLEncoder.encode(text, "UTF-8");
                AsyncHttpClient client = new AsyncHttpClient();
                client.setURLEncodingEnabled(false);
                client.get(url, new JsonHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        indicatorTranslate.setVisibility(View.VISIBLE);
                        loadingIndicatorView.setVisibility(View.VISIBLE);
                        loadingIndicatorView.show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingIndicatorView.hide();
                        indicatorTranslate.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                        StringBuilder strBuilder = new StringBuilder();
                        try {
                            JSONArray childrenArray = response.getJSONArray(0);
                            for (int i = 0; i < childrenArray.length(); i++) {
                                strBuilder.append(childrenArray.getJSONArray(i).getString(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String translate = strBuilder.toString();
                        if (tvTranslate != null) {
                            tvTranslate.setText(translate);
                            tvTranslate.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                loadingIndicatorView.hide();
                indicatorTranslate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Convenience form that saves any fetched translation.
     */
    public static void translateText(final String text, final TextView tvTranslate, final String targetLang) {
        translateText(text, tvTranslate, targetLang, true);
    }

    /**
     * Uses the same lookup and request as the other overloads but shows no loading indicator. When
     * saveToDB is true, a fetched result is stored as a Translate row holding the English text,
     * the target language and the translated text.
     */
    public static void translateText(final String text, final TextView tvTranslate, final String targetLang, final boolean saveToDB) {
        String translatedText = ModelTranslate.getTranslateText(text, targetLang);
        if (translatedText != null) {
            tvTranslate.setText(translatedText);
            tvTranslate.setVisibility(View.VISIBLE);
        } else {
            try {
                String url = AppConfig.URL_TRANSLATE +
                        "single?client=gtx&" +
                        "sl=" + "en" +
                        "&tl=" + targetLang +
                        "&dt=t&q=" + URLEncoder.encode(text, "UTF-8");
                AsyncHttpClient client = new AsyncHttpClient();
                client.setURLEncodingEnabled(false);
                client.get(url, new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                        StringBuilder strBuilder = new StringBuilder();
                        try {
                            JSONArray childrenArray = response.getJSONArray(0);
                            for (int i = 0; i < childrenArray.length(); i++) {
                                strBuilder.append(childrenArray.getJSONArray(i).getString(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String translate = strBuilder.toString();
                        if (tvTranslate != null) {
                            tvTranslate.setText(translate);
                            tvTranslate.setVisibility(View.VISIBLE);
                             // The save sits inside the null check on tvTranslate, so a request
                             // made with a null view stores nothing.
                             if (saveToDB) {
                                 Translate trans = new Translate();
                                 trans.setLang(targetLang);
                                 trans.setTextEn(text);
                                 trans.setTextTranslate(translate);
                                 trans.save();
                             }
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "hELLO" gives "Hello". The
     * empty string is returned unchanged, and null throws NullPointerException.
     */
    public static String capitalize(String str) {
        if(str.length() == 0) return str;
        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }

    /**
     * Capitalize all
     * @param string
     * @return
     */
    public static String capitalizeAll(String string) {
        // Collapse runs of whitespace into single spaces
        String toBeCapitalized = string.replaceAll("\\s+" , " ").trim();

        //Now split on a space.
        String[] tokens = toBeCapitalized.split(" ");

        StringBuilder strB = new StringBuilder();

        for(String str : tokens)
        {
            // Every word, the last included, is followed by one space. So "  big   red " gives
            // "Big Red " with a trailing space, and an empty or all-blank input gives " ".
            strB.append(capitalize( str ) ).append(" ");
        }

        return strB.toString();
    }

    /**
     * Get text from html
     * @param html
     * @return
     */
    public static Spanned fromHtml(String html) {
        // Keeps the spans, so the views filled by processMeaningText and processExampleText render
        // the bold, italics and line breaks those methods build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Returns the MD5 of the string's bytes in the platform default charset as exactly 32
     * lower-case hex characters. It serves as the Cache key for dictionary responses.
     */
    public static String getMD5Hex(final String inputString) throws NoSuchAlgorithmException {
        final MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(inputString.getBytes());
        return convertByteToHex(md.digest());
    }

    private static String convertByteToHex(byte[] byteData) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < byteData.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, so each
            // byte gives exactly two digits. For example, 0x0a gives 266, "10a", then "0a"; the
            // byte -1 gives 255 + 256 = 511, "1ff", then "ff".
            sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
        }

        return sb.toString();
    }

    /**
     * Fills tvTranslate with phrases, meanings and examples for text from the URL_GLOSBE translate
     * endpoint. The phrase is lower-cased and trimmed before encoding, so "Run " and "run" share
     * one URL and therefore one cache entry.
     */
    public static void getMeaningText(final String text, final TextView tvTranslate, final String targetLang) {
        // Any exception on this path, including a cached string that is not a JSON object, leaves
        // the view unchanged.
        try {
            String url = AppConfig.URL_GLOSBE + "translate?from=" + "en" +
                    "&dest=" + targetLang +
                    "&format=json&phrase=" + URLEncoder.encode(text.toLowerCase().trim(), "UTF-8") + "&pretty=false&tm=true";
            // The key is the MD5 of the whole URL, so each cache entry belongs to one phrase and
            // one target language.
            final String md5Key = AppUtils.getMD5Hex(url);
            String responseCached = Cache.get(md5Key);
            if (responseCached != null) {
                // A cache hit renders synchronously without a request, using the JSON text saved
                // from an earlier successful response.
                processMeaningText(text, tvTranslate, "en", targetLang, new JSONObject(responseCached));
            } else {
                AsyncHttpClient client = new AsyncHttpClient();
                client.setURLEncodingEnabled(false);
                client.get(url, new JsonHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // The raw response is cached before rendering, so the next call for the
                        // same URL is answered from Cache.
                        Cache.cache(md5Key, response.toString());
                        processMeaningText(text, tvTranslate, "en", targetLang, response);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds an HTML string from up to three blocks (phrases, meanings and examples), adds each
     * block only when it is non-empty, and sets the result on the view. Phrases are kept only in
     * targetLang and meanings only in lang, which the caller passes as "en".
     */
    private static void processMeaningText(final String text, final TextView tvTranslate, final String lang, final String targetLang, JSONObject response) {
        StringBuilder resultBuilder = new StringBuilder();
        StringBuilder phraseBuilder = new StringBuilder();
        StringBuilder meaningBuilder = new StringBuilder();
        StringBuilder exampleBuilder = new StringBuilder();
        try {
            // The tuc and examples sections are parsed in separate try blocks. A parse error in
            // one keeps whatever it had appended so far and does not lose the other section.
            if (response.has("tuc")) {
                JSONArray tucArray = response.getJSONArray("tuc");
                for (int i = 0; i < tucArray.length(); i++) {
                    JSONObject tucJsonObject = tucArray.getJSONObject(i);
                    // An entry that has a phrase is not checked for meanings. Phrases are joined
                    // with ", " and the last separator is kept, so "a" and "b" give "a, b, ".
                    if (tucJsonObject.has("phrase")) {
                        JSONObject phraseTextObj = tucJsonObject.getJSONObject("phrase");
                        if (targetLang.equals(phraseTextObj.getString("language"))) {
                            phraseBuilder.append(phraseTextObj.getString("text"));
                            phraseBuilder.append(", ");
                        }
                    } else if (tucJsonObject.has("meanings")) {
                        JSONArray meaningArray = tucJsonObject.getJSONArray("meanings");
                        for (int j = 0; j < meaningArray.length(); j++) {
                            JSONObject meaningTextObj = meaningArray.getJSONObject(j);
                            if (lang.equals(meaningTextObj.getString("language"))) {
                                meaningBuilder.append(meaningTextObj.getString("text"));
                                meaningBuilder.append("<br><br>");
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (response.has("examples")) {
                JSONArray exampleArray = response.getJSONArray("examples");
                if (exampleArray.length() > 0) {
                    exampleBuilder.append("<b>Examples:</b><br><br>");
                }
                for (int i = 0; i < exampleArray.length(); i++) {
                    exampleBuilder.append("<b>");
                    exampleBuilder.append(exampleArray.getJSONObject(i).getString("first"));
                    exampleBuilder.append("</b><br>");
                    // For an "en" target, the "second" field is skipped and only the English
                    // sentence is shown, followed by a blank line.
                    if (!targetLang.equals("en")) {
                        exampleBuilder.append("<i>");
                        exampleBuilder.append(exampleArray.getJSONObject(i).getString("second"));
                        exampleBuilder.append("</i><br><br>");
                    } else {
                        exampleBuilder.append("<br>");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (phraseBuilder.length() > 0) {
            resultBuilder.append("<center><b>");
            resultBuilder.append(phraseBuilder.toString());
            resultBuilder.append("</b></center>");
            resultBuilder.append("<br><br>");
        }

        if (meaningBuilder.length() > 0) {
            resultBuilder.append("<i>");
            resultBuilder.append(meaningBuilder.toString());
            resultBuilder.append("</i>");
            resultBuilder.append("<br>");
        }

        if (exampleBuilder.length() > 0) {
            resultBuilder.append(exampleBuilder.toString());
        }
        String translate = resultBuilder.toString();
        if (tvTranslate != null) {
            tvTranslate.setText(fromHtml(translate));
            tvTranslate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same cache and request steps as getMeaningText, against the URL_GLOSBE tm
     * endpoint, and renders only the examples. Its URL differs from the meaning URL, so the two
     * kinds of cache entry are kept apart.
     */
    public static void getExampleText(final String text, final TextView tvTranslate, final String targetLang) {
        try {
            String url = AppConfig.URL_GLOSBE + "tm?from=" + "en" +
                    "&dest=" + targetLang +
                    "&format=json&phrase=" + URLEncoder.encode(text.toLowerCase().trim(), "UTF-8") + "&pretty=false";
            final String md5Key = AppUtils.getMD5Hex(url);
            String responseCached = Cache.get(md5Key);
            if (responseCached != null) {
                processExampleText(text, tvTranslate, "en", targetLang, new JSONObject(responseCached));
            } else {
                AsyncHttpClient client = new AsyncHttpClient();
                client.setURLEncodingEnabled(false);
                client.get(url, new JsonHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Cache.cache(md5Key, response.toString());
                        processExampleText(text, tvTranslate, "en", targetLang, response);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lists each example's "first" text in bold and adds "second" in italics unless targetLang is
     * "en". A JSONException stops the list but keeps the examples already appended.
     */
    private static void processExampleText(final String text, final TextView tvTranslate, final String lang, final String targetLang, JSONObject response) {
        StringBuilder resultBuilder = new StringBuilder();
        try {
            if (response.has("examples")) {
                JSONArray exampleArray = response.getJSONArray("examples");
                if (exampleArray.length() > 0) {
                    resultBuilder.append("<b>More Example:</b><br><br>");
                }
                for (int i = 0; i < exampleArray.length(); i++) {
                    resultBuilder.append("<b>");
                    resultBuilder.append(exampleArray.getJSONObject(i).getString("first"));
                    resultBuilder.append("</b><br>");
                    if (!targetLang.equals("en")) {
                        resultBuilder.append("<i>");
                        resultBuilder.append(exampleArray.getJSONObject(i).getString("second"));
                        resultBuilder.append("</i><br><br>");
                    } else {
                        resultBuilder.append("<br>");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String translate = resultBuilder.toString();
        if (tvTranslate != null) {
            tvTranslate.setText(fromHtml(translate));
            tvTranslate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Download and process language
     */
    public static void downloadAndProcessLang(final String lang, final Context context) {
        // Show progress
        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText("Updating language ...");
        // The user may dismiss the progress dialog; the later callbacks check isShowing, so a
        // dismissed dialog is not changed.
        pDialog.setCancelable(true);
        // Requests a plain-text word list for lang under Constants.BASE_URL; SaveTranToDB parses
        // the body.
        String url = Constants.BASE_URL + "translate/words/lang_" + lang + ".txt";
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, final String callback) {
                // Set before execute so that SaveTranToDB stores the lines under this language.
                currentLang = lang;
                // The database writes run in the background, and onFinish follows this callback
                // right away. The dialog therefore reports completion once the download ends,
                // while the writes may still be running.
                new SaveTranToDB().execute(callback);
            }

            @Override
            public void onStart() {
                super.onStart();
                // show it
                pDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the request ends, and after onFailure. A dialog the user has already
                // cancelled, or one showing the failure, is left untouched.
                if (pDialog.isShowing() && pDialog.getAlertType() == SweetAlertDialog.PROGRESS_TYPE) {
                    pDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText("Process completed!");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String callback, Throwable throwable) {
                if (pDialog.isShowing()) {
                    pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("Download failed!");
                }
                // The next update check downloads the language again.
                getAppSettings(context).edit().remove("languageVersion").commit();
            }
        });
    }

    /**
     * Fetches the app's remote config and acts on three independent sections: an update prompt, a
     * new-release prompt and a word-list version check. Each section sits in its own try block, so
     * a missing or malformed key skips only that section.
     */
    public static void checkUpdate(final Activity appActivity) {
        String url = Constants.BASE_URL + "/configs/" + appActivity.getPackageName() + ".json";
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                try {
                    int appVersionCode = response.getInt("versionCode");
                    // The prompt is shown only when versionCode is above 64.
                    if (appVersionCode > 64) {
                        // Update
                        SweetAlertDialog pDialog = new SweetAlertDialog(appActivity, SweetAlertDialog.WARNING_TYPE);
                        pDialog.setTitleText("You must update to continue using app!");
                        // Without forceUpdate, or with it set to false, the dialog stays
                        // cancellable.
                        if (response.has("forceUpdate")) {
                            boolean isForceUpdate = response.getBoolean("forceUpdate");
                            if (isForceUpdate) {
                                pDialog.setCancelable(false);
                            }
                        }
                        pDialog.setConfirmButton("Update", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                String pkg = appActivity.getPackageName();
                                try {
                                    // When forceUpdateAppId is missing, getString throws and the
                                    // store page opens for this app's own package instead.
                                    pkg = response.getString("forceUpdateAppId");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                appActivity.startActivity(intent);
                            }
                        });
                        pDialog.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    // Both keys must be present, because getString throws on a missing key; an
                    // empty newReleaseAd shows nothing.
                    final String newReleaseAd = response.getString("newReleaseAd");
                    final String newReleaseAdName = response.getString("newReleaseAdName");
                    if (!TextUtils.isEmpty(newReleaseAd)) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(appActivity, SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("We just released great " + newReleaseAdName + " app!");
                        pDialog.setConfirmButton("Check it out!", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + newReleaseAd));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                appActivity.startActivity(intent);
                                sweetAlertDialog.dismiss();
                            }
                        });

                        pDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    String currentLang = getTargetLanguage(appActivity);
                    int languageVersion = response.getInt("languageVersion");
                    // For example, a stored version of 2, a remote version of 3 and a target of
                    // "fr" download the "fr" list. A target of "en", or a remote version that is
                    // equal or lower, downloads nothing.
                    if (!currentLang.equals("en") && languageVersion > getAppSettings(appActivity).getInt("languageVersion", 0)) {
                        downloadAndProcessLang(getTargetLanguage(appActivity), appActivity);
                    }

                    // The remote version is stored whether or not a download started. If that
                    // download fails, its onFailure removes the key, so the next check compares
                    // against 0 and downloads again.
                    getAppSettings(appActivity).edit().putInt("languageVersion", languageVersion).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Parses the downloaded text off the main thread and adds each pair through ModelTranslate
     * under the value that currentLang has when each line is stored.
     */
    private static class SaveTranToDB extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Each line has the form "english|translation"
            for (String line : params[0].split("\n")) {
                try {
                    String[] splittedLine = line.split("\\|");
                    // Lines without a "|" are skipped, and fields after the second are ignored, so
                    // "go|aller|x" stores "go" with "aller". An exception on one line skips only
                    // that line.
                    if (splittedLine.length >= 2) {
                        ModelTranslate.addTranslateText(splittedLine[0],splittedLine[1], currentLang);
                    }
                } catch (Exception e) {

                }

            }
            return "Done";
        }

        @Override
        protected void onPostExecute(String s) {
        }
    }
}
