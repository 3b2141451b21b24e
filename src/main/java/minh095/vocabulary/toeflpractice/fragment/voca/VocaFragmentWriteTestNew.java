/*
 * Runs a letter-by-letter spelling exercise: each key in a grid keyboard holds one entry of the
 * current question's answer set, and a key is accepted only if its text equals the next character
 * of the answer. Accepted keys append to the result view and stay locked until the next question.
 * The text watcher on that view detects a full match, plays the correct sound and replays the
 * word's audio, and setUpWriteTestUI then loads the next question two seconds after the sound
 * ends. The question index and current question live in the base fragment, and a translate button
 * shows the question in the app's chosen language.
 */
package minh095.vocabulary.toeflpractice.fragment.voca;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.vocabularies.VocabularyTestBaseActivity;
import minh095.vocabulary.toeflpractice.model.ModelVocaQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.VocaQuestion;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.GetSound;

public class VocaFragmentWriteTestNew extends VocaBaseFragmentPractice implements TextWatcher, View.OnClickListener {

    @BindView(R.id.fabSuggestWriteTest)
    FloatingActionButton fabSuggestWriteTest;

    @BindView(R.id.edResultWrite)
    TextView edResultWrite;

    @BindView(R.id.layoutKeyboard)
    GridLayout layoutKeyboard;
    @BindView(R.id.tvQuestionTranslate)
    TextView tvQuestionTranslate;

    @BindView(R.id.indicatorTranslate)
    RelativeLayout indicatorTranslate;

    /**
     * Translates the question text into the language stored under CURRENT_LANG, falling back to
     * "en" when unset; AppUtils.translateText fills the translation view and handles the progress
     * indicator.
     */
    @OnClick(R.id.btnTranslate)
    void translateQuestion() {
        String currentLang = AppUtils.getAppSettings(getContext()).getString("CURRENT_LANG", "en");
        AppUtils.translateText(tvQuestion.getText().toString(), tvQuestionTranslate, currentLang, indicatorTranslate);
    }

    @BindString(R.string.write_quick)
    String writeQuick;

    @BindString(R.string.complete_practice)
    String completePractice;

    private ArrayList<VocaQuestion> listQuestion;
    /**
     * Obtained in onViewCreated, which runs before any keyboard key can be pressed.
     */
    Vibrator vibrator;


    /**
     * Accepts a key only when its text matches the answer character at the position equal to the
     * current input length. For answer "cat" and input "ca", only a key reading "t" is appended
     * and any other key vibrates for 100 ms; a key whose text is longer than one character can
     * never equal the single expected character.
     */
    public void updateResultWrite(Button button) {
        String word = edResultWrite.getText().toString();
        String answer = questionCurrent.getCorrectAnswer();
        // the answer is already complete, no further letter can be accepted
        if (word.length() >= answer.length()) {
            return;
        }
        char correctChar = answer.toCharArray()[word.length()];
        String nextChar = button.getText().toString();
        if (nextChar.equals(String.valueOf(correctChar))) {
            ((BaseActivity) getActivity()).playAlphabetSound(nextChar);
            edResultWrite.setText(word + button.getText());
            // Each key can be used once per question; setUpWriteTestUI enables all shown keys
            // again.
            button.setEnabled(false);
        } else {
            vibrator.vibrate(100);
        }
    }

    private ViewGroup nativeAdContainer;


    private void playSoundCheck(final boolean resultTest) {
        MediaPlayer mediaPlayer;
        if (resultTest)
            mediaPlayer = GetSound.getMediaCorrect(getActivity());
        else mediaPlayer = GetSound.getMediaWrong(getActivity());

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // The extra 2000 ms keeps the completed word on screen after the sound before it
                // is replaced.
                if (resultTest)
                    setUpWriteTestUI(mp.getDuration() + 2000);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });

    }

    /**
     * Schedules the next question after timeDelay ms, with the suggest button detached until the
     * posted step has loaded that question.
     */
    private void setUpWriteTestUI(int timeDelay) {
        // ui
        fabSuggestWriteTest.setOnClickListener(null);
        // A run still pending from an earlier match is dropped, so no question is skipped.
        if (handlerSetUpUI != null) handlerSetUpUI.removeCallbacks(rUI);
        handlerSetUpUI = new Handler();
        rUI = new Runnable() {
            @Override
            public void run() {
                if (numberQuestionCurrent < listQuestion.size() - 1) {
                    ++numberQuestionCurrent;
                    upDateNumberQuestion((numberQuestionCurrent + 1) +
                            "/" + listQuestion.size());
                    questionCurrent = listQuestion.get(numberQuestionCurrent);
                    edResultWrite.setText("");
                    upDateQuestion(questionCurrent.getQuestion());
                    // A translation from the previous question is hidden so it does not show under
                    // the new one.
                    tvQuestionTranslate.setVisibility(View.GONE);
                    // update fill words in grid keyboard
                    ArrayList<String> wordsSub = questionCurrent.getWriteTestAnswerSet();
                    // Fills keys by position and hides the rest, so a 7-entry answer set on a
                    // 12-key grid shows keys 0 to 6 and hides the other 5; every child of the grid
                    // must be a Button or the cast throws.
                    for (int i = 0; i < layoutKeyboard.getChildCount(); i++) {
                        Button btn = (Button) layoutKeyboard.getChildAt(i);
                        if (i < wordsSub.size()) {
                            btn.setVisibility(View.VISIBLE);
                            btn.setText(wordsSub.get(i));
                            // Each shown key is routed through onKeyboardClick and re-enabled,
                            // undoing the locks from the previous question.
                            btn.setOnClickListener(onKeyboardClick);
                            btn.setEnabled(true);
                        } else
                            btn.setVisibility(View.GONE);
                    }

                    fabSuggestWriteTest.setOnClickListener(VocaFragmentWriteTestNew.this);
                    createAutoPlayQuestion(500);
                } else {
                    upDateNumberQuestion(completePractice);
                    Snackbar.make(getActivity().findViewById(android.R.id.content),
                            completePractice, Snackbar.LENGTH_INDEFINITE)
                            .setAction("Return", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getActivity().onBackPressed();
                                }
                            }).show();
                }
                AppODealUtil.showRandomNativeAdLarge(getActivity(), nativeAdContainer, getString(R.string.facebook_native_ad_all), true);
            }
        };

        handlerSetUpUI.postDelayed(rUI, timeDelay);
    }


    /**
     * Shared listener for all keyboard keys that passes the pressed button to the letter check.
     */
    View.OnClickListener onKeyboardClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            updateResultWrite((Button) view);
        }
    };

    /**
     * Plays the question audio after timeDelay ms; the runnable reads questionCurrent when it
     * runs, not when it is posted.
     */
    private void createAutoPlayQuestion(int timeDelay) {
        handlerPlayQuestion = new Handler();
        handlerPlayQuestion.postDelayed(new Runnable() {
            @Override
            public void run() {
                playSound(questionCurrent);
            }
        }, timeDelay);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nativeAdContainer = view.findViewById(R.id.native_ad_container);
        setUpWriteTestUI(0);
        // event
        edResultWrite.addTextChangedListener(this);
        fabSuggestWriteTest.setOnClickListener(this);
        view.findViewById(R.id.playSoundWriteTest).setOnClickListener(this);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        listQuestion = ModelVocaQuestion.getWordFillQuestionNew(((VocabularyTestBaseActivity) getActivity()).getListVocabulary());

        return inflater.inflate(R.layout.fragment_write_test_new, container, false);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // On a full, exact match the correct sound plays, and 200 ms later the completed word's
        // audio is replayed while the next question is still pending.
        if (questionCurrent != null && questionCurrent.getCorrectAnswer().equals(s.toString())) {
            playSoundCheck(true);
            createAutoPlayQuestion(200);
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The hint's action writes the full answer directly, bypassing the per-letter check,
            // and the text watcher then treats it as a match.
            case R.id.fabSuggestWriteTest:
                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content),
                        questionCurrent.getCorrectAnswer(), Snackbar.LENGTH_LONG)
                        .setAction(writeQuick, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                edResultWrite.setText(questionCurrent.getCorrectAnswer());
                            }
                        });
                // Changing message text color
                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                snackbar.show();
                break;
            case R.id.playSoundWriteTest:
                playSound(questionCurrent);
                break;
        }
    }
}
