/*
 * Sets up process-wide services at app start: the ActiveAndroid database, a learn_at column on the
 * Lesson table, a stored target language, a text-to-speech engine and a single AppOpenManager. The
 * application context is kept in a static field for code that has no context of its own.
 * playSound, stopPlayingSoundText and isSpeaking all speak through the one engine built in
 * onCreate.
 */
package minh095.vocabulary.toeflpractice.application;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import androidx.multidex.MultiDex;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.app.Application;

import java.util.HashMap;
import java.util.Locale;

import minh095.vocabulary.toeflpractice.model.pojo.Lesson;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.DBHelper;

@SuppressWarnings("deprecation")
public class IeltsApplication extends Application {

    /**
     * Set in onCreate, so getContextStatic returns null if it is called before the application has
     * been created.
     */
    private static Context context;

    /**
     * Static, so it outlives this instance: once it is set, no later onCreate in the same process
     * builds another AppOpenManager.
     */
    private static boolean hasAppOpenManager;

    public static Context getContextStatic() {
        return context;
    }

    private AppOpenManager appOpenManager;

    TextToSpeech textToSpeech;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        //Init active android
        ActiveAndroid.initialize(this);

        //Add column learn_at to the Lesson table if it is missing
        DBHelper.createIfNeedColumn(Lesson.class, "learn_at", "None");

        //Set target language from the device locale if none is stored
        String lang = AppUtils.getAppSettings(this).getString("CURRENT_LANG", "None");
        // "None" is the default returned when CURRENT_LANG was never stored. Only then is the
        // device locale's language code, such as "en", stored as the target language.
        if (lang.equals("None")) {
            AppUtils.setTargetLanguage(this, Locale.getDefault().getLanguage());
        }

        //Init text to speech
        setupVoiceSpeak();

        //Implement AppOpenAds
        if (appOpenManager == null && !hasAppOpenManager) {
            appOpenManager = new AppOpenManager(this);
            hasAppOpenManager = true;
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //Implement MultiDex
        MultiDex.install(this);
    }

    private void setupVoiceSpeak() {
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    try {
                        // isLanguageAvailable returns a negative code when a language is missing
                        // or unsupported. US English is used when available, UK English otherwise,
                        // and the engine's default stays if neither is. An init status of ERROR
                        // skips this step.
                        if (textToSpeech.isLanguageAvailable(Locale.US) >= 0) {
                            textToSpeech.setLanguage(Locale.US);
                        } else if (textToSpeech.isLanguageAvailable(Locale.UK) >= 0) {
                            textToSpeech.setLanguage(Locale.UK);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    public void playSound(String word) {
        try {
            // QUEUE_ADD appends the word after anything still being spoken instead of cutting it
            // off. Any exception, including one from an engine that failed to start, is swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ttsGreater21(word);
            } else {
                ttsUnder20(word);
            }
        } catch (Exception ignored) {
        }
    }

    public void stopPlayingSoundText() {
        // This method and isSpeaking use textToSpeech without a null check and rely on onCreate
        // having built it.
        textToSpeech.stop();
    }

    public boolean isSpeaking() {
        return textToSpeech.isSpeaking();
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        // Every utterance from this application gets the same id, its hash code as a string.
        String utteranceId = this.hashCode() + "";
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, utteranceId);
    }
}
