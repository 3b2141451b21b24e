/*
 * Shows one vocabulary flashcard in a paging host activity and lets the user hear, translate and
 * practise saying the word. newInstance stores the card's position and the total in the arguments;
 * onCreate reads them back, and onAttach keeps the host as a VocaBaseFlashCardActivity.
 * onViewCreated fills the views from the word that getVocabulary fetches from the host by
 * questionPosition, hiding each empty field, and then wires the translate button. Audio plays a
 * raw resource named by the word's path, or else falls back to playSoundText. The voice button
 * starts the platform speech recognizer, and onActivityResult compares the first phrase heard with
 * the word.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.voca.VocaBaseFlashCardActivity;
import minh095.vocabulary.toeflpractice.fragment.BaseFragment;
import minh095.vocabulary.toeflpractice.model.ModelTranslate;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabularyBase;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.CheckPurchase;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class VocaFragmentNewFlashCard extends BaseFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_Q_TOTAL = "ARG_Q_TOTAL";
    private static final String ARG_Q_POSITION = "ARG_Q_POSITION";
    @BindView(R.id.tvVocabulary)
    TextView tvVocabulary;
    @BindView(R.id.tvMeaning)
    TextView tvMeaning;
    @BindView(R.id.tvExample)
    TextView tvExample;
    @BindView(R.id.tvPartOfSpeech)
    TextView tvPartOfSpeech;
    @BindView(R.id.tvUsage)
    TextView tvUsage;
    @BindView(R.id.tvPartOfSpeechTranslate)
    TextView tvPartOfSpeechTranslate;
    @BindView(R.id.tvUsageTranslate)
    TextView tvUsageTranslate;
    /**
     * Not bound by annotation: onViewCreated looks it up, hides it, and hands it to
     * AppUtils.translateText as the progress indicator.
     */
    private RelativeLayout indicatorTranslate;
    @BindView(R.id.tvVocabularyTranslate)
    TextView tvVocabularyTranslate;
    @BindView(R.id.tvMeaningTranslate)
    TextView tvMeaningTranslate;
    @BindView(R.id.tvExampleTranslate)
    TextView tvExampleTranslate;
    @BindView(R.id.tvPronunciation)
    TextView tvPronunciation;
    @BindView(R.id.tvVocaType)
    TextView tvVocaType;
    @BindView(R.id.tvOnlineExample)
    TextView tvOnlineExample;
    @BindView(R.id.btnTranslate)
    MaterialIconView btnTranslate;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    /**
     * Index of the vocabulary shown by this fragment
     */
    int questionPosition;
    /**
     * Used only for the "n/total" counter label.
     */
    private int questionTotal;
    /**
     * Matched in onActivityResult to pick out the speech recognizer's reply.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * Assigned in onAttach by casting the host, so a host of another type fails there with a
     * ClassCastException.
     */
    VocaBaseFlashCardActivity activity;

    /**
     * Fetches the word from the host on every call rather than caching it. If activity is null
     * this throws a NullPointerException, which several callers catch.
     */
    public VocaVocabularyBase getVocabulary() {
        return activity.getVocabulary(questionPosition);
    }

    /**
     * Returns a new instance of this fragment for the given question position and total.
     */
    public static VocaFragmentNewFlashCard newInstance(int questionPosition, int questionTotal) {
        // Values go into the arguments Bundle, which the fragment keeps across recreation, instead
        // of into fields.
        VocaFragmentNewFlashCard fragment = new VocaFragmentNewFlashCard();
        Bundle args = new Bundle();
        args.putInt(ARG_Q_POSITION, questionPosition);
        args.putInt(ARG_Q_TOTAL, questionTotal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay 0, and the counter then reads "1/0".
        if (getArguments() != null) {
            questionPosition = getArguments().getInt(ARG_Q_POSITION);
            questionTotal = getArguments().getInt(ARG_Q_TOTAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_voca_flashcard_test, container, false);
    }

    @OnClick(R.id.btnSpeakVocabulary)
    public void playSound(View view) {
        try {
            // getIdentifier returns 0 when no raw resource has the name in the word's path, which
            // selects the fallback below.
            int soundId = getResources().getIdentifier(getVocabulary().getPath(), "raw", getActivity().getPackageName());
            if (soundId != 0) {
                MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), soundId);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                // Releases the player once playback ends, since each click creates a new one.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } else {
                playSoundText(getVocabulary().getVocaEn());
            }
        } catch (Exception e) {
            playSoundText(getVocabulary().getVocaEn());
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LinearLayout nativeAdContainer = view.findViewById(R.id.native_ad_container);
        // Shows the native ad only when the purchase check returns false.
        if (!CheckPurchase.checkPurchaseAd(getActivity())) {
            AppODealUtil.showRandomNativeAdLarge(getActivity(), nativeAdContainer, getString(R.string.facebook_native_ad_all), true);
        }
        // If a NullPointerException is thrown part way through, the fields not yet set keep their
        // layout defaults. The code after the catch still runs.
        try {

            tvVocabulary.setText(getVocabulary().getVocaEn());
            tvVocabulary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the word passes its text, meaning, sound path and image URL to the
                    // host's showLearningWord.
                    activity.showLearningWord(getVocabulary().getVocaEn(), getVocabulary().getVocaVi(), getVocabulary().getPath(), getVocabulary().getImageUrl());
                }
            });
            tvMeaning.setText(AppUtils.fromHtml(getVocabulary().getVocaVi()));
            // The word is translated into the host's currentLanguage. When the result is empty,
            // tvVocabularyTranslate keeps its layout visibility.
            String meaning = ModelTranslate.getTranslateText(getVocabulary().getVocaEn(), activity.currentLanguage);
            if (!TextUtils.isEmpty(meaning)){
                tvVocabularyTranslate.setText(meaning);
                tvVocabularyTranslate.setVisibility(View.VISIBLE);
            }
            // Only a null URL hides the photo; an empty string is still passed to
            // Tools.displayImageOriginal.
            if (getVocabulary().getImageUrl() == null) {
                ivPhoto.setVisibility(View.GONE);
            } else {
                Tools.displayImageOriginal(getActivity(), ivPhoto, getVocabulary().getImageUrl());
            }
            // Each optional field below is hidden when it is null or "", and otherwise is set.
            if (getVocabulary().getPronunciation() == null || getVocabulary().getPronunciation().equals("")) {
                tvPronunciation.setVisibility(View.GONE);
            } else {
                tvPronunciation.setText(getVocabulary().getPronunciation());
            }
            if (getVocabulary().getCategory() == null || getVocabulary().getCategory().equals("")) {
                tvVocaType.setVisibility(View.GONE);
            } else {
                // A category of "noun" is shown as "(noun)".
                String type = "(" + getVocabulary().getCategory() + ")";
                tvVocaType.setText(type);
            }
            if (getVocabulary().getExample() == null || getVocabulary().getExample().equals("")) {
                tvExample.setVisibility(View.GONE);
            } else {
                String example = getVocabulary().getExample();
                tvExample.setText(AppUtils.fromHtml(example));
            }

            if (getVocabulary().getParts() == null || getVocabulary().getParts().equals("")) {
                tvPartOfSpeech.setVisibility(View.GONE);
            } else {
                // The label is HTML bold, so AppUtils.fromHtml renders it as styled text.
                String parts = "<b>Part of speech:</b> " + getVocabulary().getParts();
                tvPartOfSpeech.setText(AppUtils.fromHtml(parts));
            }

            if (getVocabulary().getUsage() == null || getVocabulary().getUsage().equals("")) {
                tvUsage.setVisibility(View.GONE);
            } else {
                String parts = "<b>Usage tips:</b> " + getVocabulary().getUsage();
                tvUsage.setText(AppUtils.fromHtml(parts));
            }
        } catch (NullPointerException ignored) {

        }
        indicatorTranslate = view.findViewById(R.id.indicatorTranslate);
        indicatorTranslate.setVisibility(View.GONE);
        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When currentLanguage is "en" the click does nothing.
                if (!activity.currentLanguage.equals("en")) {
                    // The two lists stay parallel: text i is translated into view i. For example,
                    // with an empty example and an empty part of speech they hold [meaning, usage]
                    // and [tvMeaningTranslate, tvUsageTranslate].
                    List<String> listText = new ArrayList<>();
                    List<TextView> listTextView = new ArrayList<>();
                    if (!TextUtils.isEmpty(tvMeaning.getText().toString())) {
                        listText.add(tvMeaning.getText().toString());
                        listTextView.add(tvMeaningTranslate);
                    }
                    if (!TextUtils.isEmpty(tvExample.getText().toString())) {
                        listText.add(tvExample.getText().toString());
                        listTextView.add(tvExampleTranslate);
                    }
                    if (!TextUtils.isEmpty(tvPartOfSpeech.getText().toString())) {
                        listText.add(tvPartOfSpeech.getText().toString());
                        listTextView.add(tvPartOfSpeechTranslate);
                    }
                    if (!TextUtils.isEmpty(tvUsage.getText().toString())) {
                        listText.add(tvUsage.getText().toString());
                        listTextView.add(tvUsageTranslate);
                    }
                    // Passes the texts, their target views, the language and the indicator to
                    // AppUtils.translateText.
                    AppUtils.translateText(listText, listTextView, activity.currentLanguage, indicatorTranslate, 0);

                }
            }
        });
        TextView tvQuestionNumber = view.findViewById(R.id.tvQuestionNumber);
        // The expression is evaluated left to right, so the int addition happens before the string
        // concatenation: position 4 with a total of 20 gives "5/20".
        tvQuestionNumber.setText(questionPosition+1 + "/" + questionTotal);
    }

    /**
     * Plays the word automatically when the page becomes visible. If the fragment is not yet
     * attached, it retries once after 1000 ms on the current thread's Handler.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() != null) {
                playSound(null);
            } else {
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
        // Takes the host from getActivity rather than from the context parameter.
        activity = (VocaBaseFlashCardActivity) getActivity();
    }

    @OnClick(R.id.btnOpenVoice)
    public void btnOpenVoice(View view) {
        openVoice();
    }

    private void openVoice() {
        try {
            // Requests free-form English recognition that returns only English results, with the
            // speech prompt string shown to the user.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
            intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    getString(R.string.speech_prompt));
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getActivity().getApplicationContext(),
                        getString(R.string.speech_not_supported),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * Plays a raw sound by resource name and stays silent when no resource matches; unlike
     * playSound it has no text fallback.
     */
    public void playSoundCheck(String resultTest) {
        try {
            int soundId = getResources().getIdentifier(resultTest, "raw", getActivity().getPackageName());

            if (soundId != 0) {
                MediaPlayer mediaPlayer = MediaPlayer.create(getActivity(), soundId);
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
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case REQ_CODE_SPEECH_INPUT: {
                    // A cancelled recognition or one without data leaves the card unchanged.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        ArrayList<String> result = data
                                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // Compare the first recognized phrase with the word, ignoring case
                        if (result.get(0).toLowerCase().equals(getVocabulary().getVocaEn().toLowerCase())) {
                            playSoundCheck("sound_correct");
                        } else {
                            // On a mismatch it plays "wrong" and shows the phrase heard, with a
                            // Retry action that reopens the recognizer. A spoken "Abate" for the
                            // word "abate" matches instead and plays "sound_correct".
                            playSoundCheck("wrong");
                            Snackbar.make(getActivity().findViewById(android.R.id.content), "Result : " + result.get(0), Snackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openVoice();
                                }
                            }).show();
                        }
                    }
                    break;
                }
            }
        } catch (NullPointerException ignored) {

        }
    }
}
