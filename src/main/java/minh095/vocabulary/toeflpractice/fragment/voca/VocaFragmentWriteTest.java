/*
 * Runs a spelling exercise in which the learner builds each answer by tapping twelve letter
 * buttons, a space key and a delete key into a result text view. Every tap changes that view's
 * text, which fires afterTextChanged on this fragment. An exact match with the current question's
 * answer plays the correct sound, and once that sound is prepared setUpWriteTestUI schedules the
 * next question after the sound's duration. setUpWriteTestUI advances the question index inherited
 * from the base fragment, refills the buttons and replays the question audio, or shows a
 * completion message after the last question. onCreateView must build the question list before
 * onViewCreated posts the first question.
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
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.voca.VocaPracticeTestActivity;
import minh095.vocabulary.toeflpractice.model.ModelVocaQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.VocaQuestion;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.GetSound;

public class VocaFragmentWriteTest extends VocaBaseFragmentPractice implements TextWatcher, View.OnClickListener {

    @BindView(R.id.fabSuggestWriteTest)
    FloatingActionButton fabSuggestWriteTest;

    @BindView(R.id.edResultWrite)
    TextView edResultWrite;

    /**
     * The twelve letter buttons each show one entry of the current question's answer set;
     * setUpWriteTestUI fills them in order, entry 0 into btnWordOne through entry 11 into
     * btnWordTwelve.
     */
    @BindView(R.id.btnWordOne)
    Button btnWordOne; // one-> btnWordTwelve

    @BindView(R.id.btnWordTwo)
    Button btnWordTwo; // one-> btnWordTwelve

    @BindView(R.id.btnWordThree)
    Button btnWordThree; // one-> btnWordTwelve

    @BindView(R.id.btnWordFour)
    Button btnWordFour; // one-> btnWordTwelve

    @BindView(R.id.btnWordFive)
    Button btnWordFive; // one-> btnWordTwelve

    @BindView(R.id.btnWordSix)
    Button btnWordSix; // one-> btnWordTwelve

    @BindView(R.id.btnWordSeven)
    Button btnWordSeven; // one-> btnWordTwelve

    @BindView(R.id.btnWordEight)
    Button btnWordEight; // one-> btnWordTwelve

    @BindView(R.id.btnWordNine)
    Button btnWordNine; // one-> btnWordTwelve

    @BindView(R.id.btnWordTen)
    Button btnWordTen; // one-> btnWordTwelve

    @BindView(R.id.btnWordEleven)
    Button btnWordEleven; // one-> btnWordTwelve

    @BindView(R.id.btnWordTwelve)
    Button btnWordTwelve; // one-> btnWordTwelve

    @BindString(R.string.write_quick)
    String writeQuick;

    @BindString(R.string.complete_practice)
    String completePractice;

    /**
     * Questions for the whole session, built once in onCreateView from the host activity's
     * vocabulary and read by the inherited index numberQuestionCurrent.
     */
    private ArrayList<VocaQuestion> listQuestion;
    /**
     * Fetched again on every key press in updateResultWrite and used only for the short tap
     * feedback.
     */
    Vibrator vibe ;
    @OnClick({R.id.btnWordSeven, R.id.btnWordTen, R.id.btnWordEight,
            R.id.btnWordFour, R.id.btnWordThree, R.id.btnWordNine, R.id.btnWordEleven,
            R.id.btnWordTwo, R.id.btnWordSix, R.id.btnWordTwelve, R.id.btnWordFive, R.id.btnWordOne, R.id.btnSpace, R.id.btnDeleteWord})
    public void updateResultWrite(View view) { // add words one -> twelve
        String word = edResultWrite.getText().toString();
        switch (view.getId()) {
            case R.id.btnDeleteWord:
                // Delete acts only on non-empty text, because substring(0, -1) would throw.
                if (edResultWrite.getText().toString().length() > 0)
                    edResultWrite.setText(word.substring(0, word.length() - 1));
                break;
            case R.id.btnSpace:
                // Space appends a literal blank so multi-word answers can be built; since the
                // match is exact, a stray trailing space keeps the answer from matching.
                edResultWrite.setText(word + " ");
                break;
            case R.id.btnWordOne:
                edResultWrite.setText(word + btnWordOne.getText().toString());
                break;
            case R.id.btnWordTwo:
                edResultWrite.setText(word + btnWordTwo.getText().toString());

                break;
            case R.id.btnWordThree:
                edResultWrite.setText(word + btnWordThree.getText().toString());
                break;
            case R.id.btnWordFour:
                edResultWrite.setText(word + btnWordFour.getText().toString());

                break;
            case R.id.btnWordFive:
                edResultWrite.setText(word + btnWordFive.getText().toString());
                break;
            case R.id.btnWordSix:
                edResultWrite.setText(word + btnWordSix.getText().toString());

                break;
            case R.id.btnWordSeven:
                edResultWrite.setText(word + btnWordSeven.getText().toString());
                break;
            case R.id.btnWordEight:
                edResultWrite.setText(word + btnWordEight.getText().toString());

                break;
            case R.id.btnWordNine:
                edResultWrite.setText(word + btnWordNine.getText().toString());
                break;
            case R.id.btnWordTen:
                edResultWrite.setText(word + btnWordTen.getText().toString());

                break;
            case R.id.btnWordEleven:
                edResultWrite.setText(word + btnWordEleven.getText().toString());
                break;
            case R.id.btnWordTwelve:
                edResultWrite.setText(word + btnWordTwelve.getText().toString());

                break;
        }
        // Every key press, delete and space included, ends with a 25 ms vibration.
        vibe = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibe.vibrate(25);
    }

    /**
     * Container for the native ad that is refreshed each time a posted question step runs; it is
     * looked up in onViewCreated before the first step is posted.
     */
    private ViewGroup nativeAdContainer;

    /**
     * Builds the question list before the view exists, so it is ready when onViewCreated posts the
     * first question; the host must be a VocaPracticeTestActivity or the cast throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        listQuestion = ModelVocaQuestion.getWordFillQuestion(((VocaPracticeTestActivity) getActivity()).getListVocabulary());
        return inflater.inflate(R.layout.fragment_write_test, container, false);
    }

    /**
     * Plays the correct or wrong sound. Only a correct result moves on, with the next question
     * delayed by the sound's length so the switch waits for the sound to finish; in this fragment
     * it is only called with true.
     */
    private void playSoundCheck(final boolean resultTest) {
        MediaPlayer mediaPlayer;
        if (resultTest)
            mediaPlayer = GetSound.getMediaCorrect(getActivity());
        else mediaPlayer = GetSound.getMediaWrong(getActivity());

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                if (resultTest)
                    setUpWriteTestUI(mp.getDuration());
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is released when playback ends, so it is not used again after this
                // check.
                mp.release();
            }
        });

    }

    /**
     * Schedules the next question after timeDelay ms. The suggest button is detached first so no
     * hint is shown for a question that is about to be replaced; the posted step attaches it
     * again.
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
                // Advances only while the index is below the last position: with 10 questions,
                // index 8 moves to 9 and shows "10/10", while index 9 falls through to the
                // completion branch.
                if (numberQuestionCurrent < listQuestion.size() - 1) {
                    ++numberQuestionCurrent;
                    upDateNumberQuestion((numberQuestionCurrent + 1) +
                            "/" + listQuestion.size());
                    questionCurrent = listQuestion.get(numberQuestionCurrent);
                    // The answer view is reset before the buttons change, so earlier input never
                    // carries into the new question.
                    edResultWrite.setText("");
                    upDateQuestion(questionCurrent.getQuestion());
                    // update fill words in gridView
                    ArrayList<String> wordsSub = questionCurrent.getWriteTestAnswerSet();
                    btnWordOne.setText(wordsSub.get(0));
                    btnWordTwo.setText(wordsSub.get(1));
                    btnWordThree.setText(wordsSub.get(2));
                    btnWordFour.setText(wordsSub.get(3));
                    btnWordFive.setText(wordsSub.get(4));
                    btnWordSix.setText(wordsSub.get(5));
                    btnWordSeven.setText(wordsSub.get(6));
                    btnWordEight.setText(wordsSub.get(7));
                    btnWordNine.setText(wordsSub.get(8));
                    btnWordTen.setText(wordsSub.get(9));
                    btnWordEleven.setText(wordsSub.get(10));
                    btnWordTwelve.setText(wordsSub.get(11));

                    // The hint comes back only once the new question and its buttons are in place.
                    fabSuggestWriteTest.setOnClickListener(VocaFragmentWriteTest.this);
                    createAutoPlayQuestion();
                } else {
                    // After the last question, the counter shows the completion text and an
                    // indefinite snackbar stays until the learner taps Return, which acts like the
                    // back button.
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
                // The native ad refreshes on every step, both after a new question and on
                // completion.
                AppODealUtil.showRandomNativeAdLarge(getActivity(), nativeAdContainer, getString(R.string.facebook_native_ad_all), true);
            }
        };

        handlerSetUpUI.postDelayed(rUI, timeDelay);
    }

    /**
     * Replays the current question's audio 500 ms after it is shown, using the handler and
     * runnable fields inherited from the base fragment.
     */
    private void createAutoPlayQuestion() {
        handlerPlayQuestion = new Handler();
        rPlayQuestion = new Runnable() {
            @Override
            public void run() {
                playSound(questionCurrent);
            }
        };
        handlerPlayQuestion.postDelayed(rPlayQuestion, 500);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nativeAdContainer = view.findViewById(R.id.native_ad_container);
        // Posts the first question with no delay; it runs only after this method returns, so the
        // text watcher and click listeners set below are already in place when it does.
        setUpWriteTestUI(0);
        // event
        edResultWrite.addTextChangedListener(this);
        // This attaches the suggest button right away, ahead of the posted step that would also
        // attach it.
        fabSuggestWriteTest.setOnClickListener(this);
        view.findViewById(R.id.playSoundWriteTest).setOnClickListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an exact, case-sensitive match counts; the null check covers text changes before
        // the first question is loaded.
        if (questionCurrent != null && questionCurrent.getCorrectAnswer().equals(s.toString()))
            playSoundCheck(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The hint snackbar shows the answer, and its action writes the whole answer into the
            // result view, which the text watcher then accepts as a match, so the test advances.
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
            // Replays the current question's audio on demand.
            case R.id.playSoundWriteTest:
                playSound(questionCurrent);
                break;
        }
    }
}
