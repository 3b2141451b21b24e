/*
 * A spelling practice screen that builds the question list from the host activity's vocabulary,
 * then shows one question at a time with a keyboard of letter buttons. Each tap is checked against
 * the next character of the correct answer: a match appends the letter and disables the button,
 * and a miss vibrates. When the written text equals the answer, the text watcher plays the correct
 * sound and schedules the next question through the inherited handler and runnable.
 * questionCurrent and numberQuestionCurrent are shared by the keyboard, the watcher, the hint
 * button and the delayed runnables.
 */
package minh095.vocabulary.toeflpractice.fragment.vocabularies;

import android.app.Activity;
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

import androidx.fragment.app.FragmentActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.vocabularies.VocabularyTestBaseActivity;
import minh095.vocabulary.toeflpractice.fragment.voca.VocaBaseFragmentPractice;
import minh095.vocabulary.toeflpractice.model.ModelVocaQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.VocaQuestion;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.GetSound;

public class VocabularyFragmentWriteTest extends VocaBaseFragmentPractice implements TextWatcher, View.OnClickListener {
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
    @BindString(R.string.write_quick)
    String writeQuick;
    @BindString(R.string.complete_practice)
    String completePractice;
    /**
     * Set only in onViewCreated, and only while the fragment has an activity.
     */
    Vibrator vibrator;
    /**
     * Filled in onCreateView, which runs before onViewCreated schedules the first question, so the
     * list exists before any question is read from it.
     */
    private ArrayList<VocaQuestion> listQuestion;
    private ViewGroup nativeAdContainer;

    @OnClick(R.id.btnTranslate)
    void translateQuestion() {

        // The target language comes from the saved app setting, with "en" as the default when none
        // is stored.
        String language = AppUtils.getAppSettings(getContext()).getString("CURRENT_LANG","en");
        AppUtils.translateText(tvQuestion.getText().toString(), tvQuestionTranslate, language, indicatorTranslate);

    }

    /**
     * One listener is shared by every letter button, and setUpWriteTestUI attaches it again to
     * each visible button for every question.
     */
    View.OnClickListener onKeyboardClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            updateResultWrite((Button) view);
        }
    };


    /**
     * Fills the answer strictly left to right. For the answer "cat" with "ca" already written,
     * index 2 is checked, so only a button whose whole text is "t" matches. The answer then
     * becomes "cat", and afterTextChanged moves the test on.
     */
    public void updateResultWrite(Button button) {
        String currentResult = edResultWrite.getText().toString();
        char[] answerChars = questionCurrent.getCorrectAnswer().toCharArray();
        // The answer is already complete; no further letter to check
        if (currentResult.length() >= answerChars.length) {
            return;
        }
        // The index equals the number of letters already written, and the length check above keeps
        // it inside the answer.
        char correctAnswer = answerChars[currentResult.length()];
        String strResult = button.getText().toString();
        // The whole button text is compared with a single character, so a button only matches when
        // it holds exactly one character.
        boolean comparePositionChar = strResult.equals(String.valueOf(correctAnswer));

        if (comparePositionChar) {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.playAlphabetSound(strResult);
            }

            strResult = currentResult + button.getText();
            edResultWrite.setText(strResult);
            // Disabling a used button stops the same letter from being tapped twice. A later
            // question enables it again.
            button.setEnabled(false);
        } else {
            vibrator.vibrate(100);
        }
    }

    /**
     * The player starts only once it reports that it is prepared, and it is released when playback
     * completes. A correct result uses the clip's length to time the next question.
     */
    private void playSoundCheck(final boolean resultTest) {
        FragmentActivity activity = getActivity();
        MediaPlayer mp = resultTest ? GetSound.getMediaCorrect(activity)
                : GetSound.getMediaWrong(activity);
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                if (resultTest) {
                    // Example: a 1500 ms clip delays the next question by 3500 ms, so the sound
                    // finishes before the screen changes.
                    setUpWriteTestUI(mediaPlayer.getDuration() + 2000);
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
    }

    /**
     * Loads the next question after time milliseconds, or shows the completion message once the
     * last question is done. Called with 0 from onViewCreated, so the first question appears on
     * the next pass of the main loop.
     */
    private void setUpWriteTestUI(int time) {

        // Hints are switched off while the change is pending. They are switched back on only after
        // a new question is loaded, and stay off after the last one.
        fabSuggestWriteTest.setOnClickListener(null);

        // A run still pending from an earlier match is dropped, so no question is skipped.
        if (handlerSetUpUI != null) handlerSetUpUI.removeCallbacks(rUI);
        handlerSetUpUI = new Handler();
        rUI = new Runnable() {
            @Override
            public void run() {

                // Example: with 10 questions, indexes 0 to 8 advance and show "n/10". At index 9
                // the else branch shows the completion message.
                if (numberQuestionCurrent < listQuestion.size() - 1) {
                    numberQuestionCurrent++;
                    upDateNumberQuestion((numberQuestionCurrent + 1) + "/" + listQuestion.size());
                    questionCurrent = listQuestion.get(numberQuestionCurrent);
                    // Clearing the text also fires afterTextChanged, but the compare runs against
                    // the new question's answer.
                    edResultWrite.setText("");
                    upDateQuestion(questionCurrent.getQuestion());
                    tvQuestionTranslate.setVisibility(View.GONE);

                    ArrayList<String> answerSet = questionCurrent.getWriteTestAnswerSet();

                    // Every child of the keyboard grid is cast to Button. Example: 6 answer
                    // letters on a 12-button grid show 6 buttons and hide the other 6.
                    for (int i = 0; i < layoutKeyboard.getChildCount(); i++) {
                        Button btnLetter = (Button) layoutKeyboard.getChildAt(i);
                        if (i < answerSet.size()) {
                            btnLetter.setVisibility(View.VISIBLE);
                            btnLetter.setText(answerSet.get(i));
                            btnLetter.setOnClickListener(onKeyboardClick);
                            btnLetter.setEnabled(true);
                        } else {
                            btnLetter.setVisibility(View.GONE);
                        }
                    }
                    fabSuggestWriteTest.setOnClickListener(VocabularyFragmentWriteTest.this);
                    // The new word is spoken half a second after it appears.
                    createAutoPlayQuestion(500);
                } else {
                    upDateNumberQuestion(completePractice);
                    Activity activity = getActivity();
                    if (activity != null)
                        Snackbar.make(activity.findViewById(android.R.id.content), completePractice, Snackbar.LENGTH_INDEFINITE)
                                .setAction("Return", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getActivity().onBackPressed();

                                    }
                                }).show();
                }

                // A native ad is requested after every run, in both branches.
                AppODealUtil.showRandomNativeAdLarge(getActivity(),
                        nativeAdContainer,
                        getString(R.string.facebook_native_ad_all),true);
            }
        };
        handlerSetUpUI.postDelayed(rUI, time);
    }

    /**
     * The runnable reads questionCurrent when it runs, not when it is posted, so it speaks
     * whatever question is current at that time.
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
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nativeAdContainer = view.findViewById(R.id.native_ad_container);
        // The view is wired up after this call, because the first question is only shown once the
        // posted runnable runs.
        setUpWriteTestUI(0);
        edResultWrite.addTextChangedListener(this);
        fabSuggestWriteTest.setOnClickListener(this);
        view.findViewById(R.id.playSoundWriteTest).setOnClickListener(this);
        Context activity = getActivity();
        if (activity != null)
            vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a VocabularyTestBaseActivity, or the cast fails.
        VocabularyTestBaseActivity activity = (VocabularyTestBaseActivity) getActivity();
        if (activity != null)
            listQuestion = ModelVocaQuestion.getWordFillQuestionNew(activity.getListVocabulary());
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_write_test_new, container, false);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Reached both from keyboard taps and from the hint's quick-write action. An exact,
     * case-sensitive match with the answer starts the correct-answer flow.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (questionCurrent != null)
            if (questionCurrent.getCorrectAnswer().equals(editable.toString())) {
                playSoundCheck(true);
                // This replays the word that was just completed, because the next question only
                // loads after the sound's delay.
                createAutoPlayQuestion(200);
            }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playSoundWriteTest:
                playSound(questionCurrent);
                break;
            case R.id.fabSuggestWriteTest:

                Activity activity = getActivity();
                if (activity != null) {
                    // The hint shows the answer text itself. Its action writes the whole answer,
                    // which finishes the question through afterTextChanged.
                    Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), questionCurrent.getCorrectAnswer(), Snackbar.LENGTH_LONG)
                            .setAction(writeQuick, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    edResultWrite.setText(questionCurrent.getCorrectAnswer());
                                }
                            });

                    View snackBarView = snackbar.getView();
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                }
                break;
        }
    }
}
