/*
 * Supplies shared behaviour for the app's activities: theme and language setup, ButterKnife
 * binding, a bottom banner, answer sounds, letter sounds, a rate dialog, a language dropdown and
 * word dialogs. onCreate picks the dark theme, reads the target language and the two sound
 * switches, and loads the letter sounds into a SoundPool. setContentView(int) then binds views and
 * adds the banner, and onDestroy undoes the binding and frees the pool. Because unbinder is set
 * only in setContentView(int), a subclass is expected to call that overload before it is
 * destroyed. Speech calls are passed on to IeltsApplication.
 */
package minh095.vocabulary.toeflpractice.ui_update;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.LanguageArrayAdapter;
import minh095.vocabulary.toeflpractice.application.IeltsApplication;
import minh095.vocabulary.toeflpractice.dialog.DialogLearningWord;
import minh095.vocabulary.toeflpractice.dialog.DialogLearningWordWebView;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.CheckPurchase;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Action strings for other classes to use as intent actions; nothing in this class reads them.
     */
    public static final String UPDATE_GRAMMAR_ACTION = "UPDATE_GRAMMAR_ACTION";
    public static final String UPDATE_READING_ACTION = "UPDATE_READING_ACTION";
    public static final String UPDATE_LESSON_ACTION = "UPDATE_LESSON_ACTION";
    public static final String UPDATE_OTHER_ACTION = "UPDATE_OTHER_ACTION";
    Unbinder unbinder;
    /**
     * Starts as "en" and is replaced in onCreate by the stored target language.
     */
    public String currentLanguage = "en";
    /**
     * Stays true until the dropdown's first selection event; see setupCountriesDropdown.
     */
    public boolean isDefaultSelection = true;
    protected boolean isDarkMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDarkMode = AppUtils.isDarkMode(this);
        currentLanguage = AppUtils.getTargetLanguage(this);

        // setTheme runs before any content view is inflated, so the dark styles reach every view
        // the subclass creates.
        if (isDarkMode) {
            setTheme(R.style.DarkModeTheme);
        }

        // Both switches default to on and are read only here, so the answer-sound methods follow
        // the values that held when the activity was created.
        allowSoundCorrect = AppUtils.getAppSettings(getApplicationContext()).getBoolean("PLAY_SOUND_CORRECT", true);
        allowSoundWrong = AppUtils.getAppSettings(getApplicationContext()).getBoolean("PLAY_SOUND_WRONG", true);

        initAlphabetSound();
    }

    private DisplayMetrics getScreenDimension() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    private float getScreenDensity() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.density;
    }

    public float getHeightDp() {
        DisplayMetrics dm = getScreenDimension();
        float density = getScreenDensity();
        // Converts the pixel height to dp; for example, 1920 px at density 3.0 gives 640 dp.
        return dm.heightPixels / density;
    }


    private void addBannerAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Nothing is added when CheckPurchase.checkPurchaseAd returns true for this
                // activity.
                if (CheckPurchase.checkPurchaseAd(BaseActivity.this)) return;
                ViewGroup viewGroup = getWindow().getDecorView().findViewById(android.R.id.content);
                // The first child of android.R.id.content is the subclass's inflated layout, so it
                // exists only after setContentView.
                View rootView = viewGroup.getChildAt(0);
                // Leave room at the bottom for the banner
                rootView.setPadding(0, 0, 0, Tools.dpToPx(BaseActivity.this, 50));

                AppODealUtil.showBottomBanner(BaseActivity.this);

            }
        });

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes after super.setContentView, so the annotated views are already in the
        // hierarchy.
        unbinder = ButterKnife.bind(this);

        addBannerAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind() needs the binder from setContentView(int); releasing the pool ends all letter
        // sounds.
        unbinder.unbind();
        soundPool.release();
    }

    boolean allowSoundCorrect, allowSoundWrong;

    /**
     * Each call builds a new MediaPlayer for the raw sound and releases it in its completion
     * listener, so overlapping calls each own a separate player.
     */
    public void playMediaCorrect() {
        if (allowSoundCorrect) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.sound_correct);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }
    }

    public void playMediaWrong() {
        if (allowSoundWrong) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.wrong);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }
    }


    protected void showDialogRate() {
        if (isFinishing()) return;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rateus);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the dialog window's current attributes so that only width and height change; they
        // are applied after show(), once the window is set up.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        AppCompatButton bt_rate = dialog.findViewById(R.id.bt_rate);
        bt_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    // no app store on this device
                }

                // IsRate is written as true after any tap on the button, whether or not a store
                // app opened.
                SharedPreferences.Editor appSettings = AppUtils.getAppSettings(getApplicationContext()).edit();
                appSettings.putBoolean("IsRate", true);
                appSettings.apply();
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }


    protected void setupCountriesDropdown(Menu menu) {
        // The action_lang menu item must have a Spinner as its action view, or the cast fails.
        Spinner spinner = (Spinner) menu.findItem(R.id.action_lang).getActionView();
        setupCountriesDropdown(spinner);
    }

    protected void setupCountriesDropdown(final Spinner spinner) {
        ArrayList<LanguageArrayAdapter.Language> languages = new ArrayList<>();
        String[] languageStr = getResources().getStringArray(R.array.languages);
        LanguageArrayAdapter.Language defaultLanguage = new LanguageArrayAdapter.Language();
        String targetLanguage = AppUtils.getTargetLanguage(getApplicationContext());
        for (String language : languageStr) {
            // Entries are "langCode|name|countryCode"
            String[] lang = language.split("\\|");
            LanguageArrayAdapter.Language languageObject = new LanguageArrayAdapter.Language();
            languageObject.setLangCode(lang[0]);
            languageObject.setName(lang[1]);
            languageObject.setCountryCode(lang[2]);
            languages.add(languageObject);

            // Appending "|" makes the match exact on the code, so a target of "en" matches an
            // entry starting "en|" but not a longer code that merely begins with "en".
            if (language.startsWith(targetLanguage + "|")) {
                defaultLanguage = languageObject;
            }
        }

        final LanguageArrayAdapter adapter = new LanguageArrayAdapter(this, android.R.layout.simple_list_item_1, languages);
        // ind is the adapter's index for the matched language; when no entry matched,
        // defaultLanguage is still the fresh empty object made above.
        final int ind = adapter.getSelectedIndex(defaultLanguage);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner.setSelection(position);
                LanguageArrayAdapter.Language language;
                // The first event, fired by setSelection(ind) below, uses the stored language and
                // skips the download; later events use the picked position and download only when
                // its code differs from the stored one.
                if (isDefaultSelection) {
                    language = adapter.getItem(ind);
                } else {
                    language = adapter.getItem(position);
                }

                if (!isDefaultSelection && !AppUtils.getTargetLanguage(getApplicationContext()).equals(language.getLangCode())) {
                    AppUtils.downloadAndProcessLang(language.getLangCode(), BaseActivity.this);
                }

                // The code is stored on every event, including the first, which writes back the
                // same value.
                AppUtils.setTargetLanguage(getApplicationContext(), language.getLangCode());

                // The flag is an instance field, so on an activity with two dropdowns only the
                // first event overall counts as the default one.
                isDefaultSelection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The listener is attached before setSelection(ind), so that first selection event reaches
        // it.
        spinner.setAdapter(adapter);
        spinner.setSelection(ind);
    }

    public void playSound(String word) {
        ((IeltsApplication) getApplication()).playSound(word);
    }

    public boolean isSpeaking() {
        return ((IeltsApplication) getApplication()).isSpeaking();
    }

    public void stopPlayingSoundText() {
        ((IeltsApplication) getApplication()).stopPlayingSoundText();
    }

    DialogLearningWord dialog;

    public void showLearningWord(final String word, String vietnamese, String video_guide, String image, int gravity) {
        if (isFinishing()) return;
        // Any open word dialog is dismissed first, so at most one from this method is on screen.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new DialogLearningWord(BaseActivity.this, isDarkMode);
        dialog.setQuestion(word, vietnamese, video_guide, image, gravity);
        dialog.show();
    }

    /**
     * The shorter overloads fill in Gravity.CENTER and null for the fields they do not take.
     */
    public void showLearningWord(final String word, String vietnamese, String video_guide, String image) {
        showLearningWord(word, vietnamese, video_guide, image, Gravity.CENTER);
    }

    public void showLearningWord(final String word) {
        showLearningWord(word, null, null, null, Gravity.CENTER);
    }

    private DialogLearningWordWebView dialogWebView;

    public void showLearningWordWebView(final String word, String vietnamese, String video_guide, String image) {
        if (isFinishing()) return;
        // Same one-at-a-time rule as showLearningWord, with its own field.
        if (dialogWebView != null) {
            dialogWebView.dismiss();
        }
        dialogWebView = new DialogLearningWordWebView(BaseActivity.this, isDarkMode);
        dialogWebView.setQuestion(word, vietnamese, video_guide, image);
        dialogWebView.show();
    }

    SoundPool soundPool;
    HashMap<String, Integer> letterSoundIds = new HashMap<>();

    public void initAlphabetSound() {
        final char[] letters = "abcdefghijklmnopqrstuvwxyz".toCharArray();

        // Allows up to 26 streams, one per letter; the Builder needs API 21, so older devices use
        // the legacy constructor on the notification stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().setMaxStreams(letters.length).build();
        } else {
            soundPool = new SoundPool(letters.length, AudioManager.STREAM_NOTIFICATION, 0);
        }


        for (char letter : letters) {
            try {
                // Each letter loads a raw resource named after it. A failure is swallowed and
                // leaves that letter out of letterSoundIds.
                int resId = getResources().getIdentifier(letter + "", "raw", getPackageName());
                // load returns an id at once while decoding goes on in the background, so a letter
                // played right after creation may stay silent.
                int soundId = soundPool.load(this, resId, 1);
                letterSoundIds.put(letter + "", soundId);
            } catch (Exception ex) {

            }
        }
    }

    public void playAlphabetSound(String letter) {
        try {
            // The lookup is lower-case; a letter missing from the map gives null, whose unboxing
            // throws, and the catch turns that, like a null argument, into silence.
            int soundId = letterSoundIds.get(letter.toLowerCase());
            // Plays at volume 0.6 on both channels, priority 1, with no loop and at normal rate.
            soundPool.play(soundId, 0.6f, 0.6f, 1, 0, 1.0f);
        } catch (Exception e) {

        }
    }
}
