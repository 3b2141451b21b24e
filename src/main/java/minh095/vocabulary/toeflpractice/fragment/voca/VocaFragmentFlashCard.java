/*
 * Shows one vocabulary flash card: the English word with its category, the HTML meaning, and
 * example, part-of-speech and usage lines that are hidden when empty. The word and page title are
 * handed over through fields set in newInstance rather than through the arguments bundle. When the
 * page becomes visible to the user, the word's sound plays, either from a raw resource named by
 * the card's path or by text-to-speech. A translate button sends the shown texts to the user's
 * target language. A speech button starts the system recognizer, whose result onActivityResult
 * compares with the word. A native ad is shown unless the ad purchase check passes.
 */
package minh095.vocabulary.toeflpractice.fragment.voca;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.fragment.BaseFragment;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabulary;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.CheckPurchase;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class VocaFragmentFlashCard extends BaseFragment {
    @BindView(R.id.tvVocabulary)
    TextView tvVocabulary;
    @BindView(R.id.tvVocabularyTranslate)
    TextView tvVocabularyTranslate;

    @BindView(R.id.btnTranslate)
    MaterialIconView btnTranslate;

    @BindView(R.id.tvMeaning)
    TextView tvMeaning;
    @BindView(R.id.tvMeaningTranslate)
    TextView tvMeaningTranslate;

    @BindView(R.id.tvExample)
    TextView tvExample;
    @BindView(R.id.tvExampleTranslate)
    TextView tvExampleTranslate;

    @BindView(R.id.tvPartOfSpeech)
    TextView tvPartOfSpeech;
    @BindView(R.id.tvPartOfSpeechTranslate)
    TextView tvPartOfSpeechTranslate;

    @BindView(R.id.tvUsage)
    TextView tvUsage;
    @BindView(R.id.tvUsageTranslate)
    TextView tvUsageTranslate;

    private VocaVocabulary vocabulary;
    String title;
    private RelativeLayout indicatorTranslate;
    /**
     * Request code that ties the recognizer's result back to this fragment in onActivityResult.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * The word and title are stored in fields, not in arguments, so an instance made through the
     * empty constructor has neither.
     */
    public static VocaFragmentFlashCard newInstance(VocaVocabulary obj, String title) {
        VocaFragmentFlashCard f = new VocaFragmentFlashCard();
        f.vocabulary = obj;
        f.title = title;
        return f;
    }

    public VocaFragmentFlashCard() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voca_flashcard, container, false);
    }


    /**
     * The view argument is not read, so callers may pass null. An id of 0 means there is no raw
     * sound named by getPath(). In that case, and on any exception, the word is spoken by
     * text-to-speech, if the card has one.
     */
    @OnClick(R.id.btnTTS)
    public void playSound(View view) {
        // play sound when the player swap screen
        try {

            // Looks up a raw resource whose name is the card's path; getIdentifier returns 0 when
            // there is none.
            int id = getResources().getIdentifier(vocabulary.getPath(), "raw",
                    getActivity().getPackageName());
            if (id != 0) {
                // if we have sound file
                MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), id);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } else {
                playSoundText(vocabulary.getVocaEn());
            }

        } catch (Exception e) {
            // A card re-created without its word has nothing to speak.
            if (vocabulary != null) playSoundText(vocabulary.getVocaEn());
        }
    }


    /**
     * Fills the card from the vocabulary field, so newInstance must have set it before the view is
     * built.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout lytAd = view.findViewById(R.id.native_ad_container);
        // The native ad is requested only when the ad purchase check returns false.
        if (!CheckPurchase.checkPurchaseAd(getActivity())) {
            AppODealUtil.showRandomNativeAdLarge(getActivity(), lytAd, getString(R.string.facebook_native_ad_all), true);
        }
        // Any null here, including a null card, ends the filling at that point and leaves the
        // remaining views as inflated.
        try {
            // For example, the word "abandon" in category "verb" shows as "abandon  (verb)", with
            // two spaces before the bracket.
            String voca = vocabulary.getVocaEn() + "  (" + vocabulary.getCategory() + ")";

            tvVocabulary.setText(voca);
            tvMeaning.setText(AppUtils.fromHtml(vocabulary.getVocaVi()));

            // Null and empty values are treated alike: the section view is hidden instead of being
            // shown with only its bold label.
            if ((vocabulary.getExample() == null)
                    || (vocabulary.getExample().equals(""))) {
                tvExample.setVisibility(View.GONE);
            } else {
                String example = "<b>Example:</b> " + vocabulary.getExample();
                tvExample.setText(AppUtils.fromHtml(example));
            }

            if ((vocabulary.getParts() == null)
                    || (vocabulary.getParts().equals(""))) {
                tvPartOfSpeech.setVisibility(View.GONE);
            } else {
                String part = "<b>Part of speech:</b> " + vocabulary.getParts();
                tvPartOfSpeech.setText(AppUtils.fromHtml(part));
            }

            if ((vocabulary.getUsage() == null)
                    || (vocabulary.getUsage().equals(""))) {
                tvUsage.setVisibility(View.GONE);
            } else {
                String usage = "<b>Usage tips:</b> " + vocabulary.getUsage();
                tvUsage.setText(AppUtils.fromHtml(usage));
            }
        } catch (NullPointerException ignored) {
        }

        indicatorTranslate = view.findViewById(R.id.indicatorTranslate);
        // The translation progress indicator starts hidden; each translate call below receives it.
        indicatorTranslate.setVisibility(View.GONE);

        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String target = AppUtils.getTargetLanguage(getActivity());
                // No translation is requested when the target language is English. Otherwise each
                // section with non-empty text is translated into its paired view, and empty
                // sections are skipped.
                if (!target.equals("en")) {

                    if (!tvMeaning.getText().toString().equals("")) {
                        AppUtils.translateText(tvMeaning.getText().toString(), tvMeaningTranslate, target, indicatorTranslate);
                    }
                    if (!tvExample.getText().toString().equals("")) {
                        AppUtils.translateText(tvExample.getText().toString(), tvExampleTranslate, target, indicatorTranslate);
                    }

                    if (!tvPartOfSpeech.getText().toString().equals("")) {
                        AppUtils.translateText(tvPartOfSpeech.getText().toString(), tvPartOfSpeechTranslate, target, indicatorTranslate);
                    }

                    if (!tvUsage.getText().toString().equals("")) {
                        AppUtils.translateText(tvUsage.getText().toString(), tvUsageTranslate, target, indicatorTranslate);
                    }
                }
            }
        });

        TextView tvTitle = view.findViewById(R.id.tvQuestionNumber);
        tvTitle.setText(title);

    }

    /**
     * Called when the pager changes the current page. A visible page plays its word right away if
     * the fragment is attached.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the page turns visible before the fragment is attached, playback is retried once
        // after 1000 ms on a handler of the calling thread. Any exception at that point falls into
        // playSound's catch.
        if (isVisibleToUser) {
            // fragment is visible and have been created / swiped
            if (getActivity() != null) {
                //fragment visible, context not null
                // play sound for question
                playSound(null);
            } else {
                // fragment was visible, context null
                // play sound for question
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playSound(null);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick(R.id.fabSpeech)
    public void btnOpenVoice(View view) {
        openVoice();
    }

    private void openVoice() {
        // The outer catch drops NullPointerExceptions, such as those from getActivity returning
        // null after detaching.
        try {
            Intent intent = new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // Asks the recognizer for free-form English only, with a prompt. The result arrives in
            // onActivityResult under REQ_CODE_SPEECH_INPUT.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
            intent.putExtra(
                    RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE,
                    true);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    getString(R.string.speech_prompt));
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getActivity().getApplicationContext(),
                        getString(R.string.speech_not_supported),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Plays a raw resource by name once and releases the player on completion. An unknown name
     * yields id 0 and no sound.
     */
    public void playSoundCheck(String notification) {
        try {
            int id = getResources().getIdentifier(notification, "raw",
                    getActivity().getPackageName());
            if (id != 0) {
                // if we have sound file
                MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), id);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
        } catch (NullPointerException ignored) {
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for the speech request are handled; cancelled results and results without
        // data are ignored.
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            try {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the top recognition result is compared, ignoring case: hearing
                    // "Abandon" for the word "abandon" counts as correct.
                    String resultCheckWord = result.get(0).toLowerCase();
                    String resultWord = vocabulary.getVocaEn().toLowerCase();
                    if (resultCheckWord.equals(resultWord)) {
                        playSoundCheck("sound_correct");
                    } else {
                        // A mismatch plays the wrong sound and shows what was heard in a snackbar,
                        // whose Retry action reopens the recognizer.
                        playSoundCheck("wrong");
                        Snackbar.make(getActivity().findViewById(android.R.id.content),
                                "Result : " + result.get(0), Snackbar.LENGTH_LONG)
                                .setAction("Retry", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openVoice();
                                    }
                                }).show();
                    }
                }
            } catch (NullPointerException ignored) {
            }
        }
    }

}
