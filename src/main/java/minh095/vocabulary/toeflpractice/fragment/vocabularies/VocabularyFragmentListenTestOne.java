/*
 * Runs a four-choice listening quiz, one question at a time, and records each answer for a result
 * dialog. onCreateView builds the question list from the hosting activity's vocabulary, and
 * onViewCreated posts the first question with no delay. Each posted step re-enables the four
 * speaker buttons and shows the next question, or shows the score and result dialog once the last
 * one is done. A speaker tap records the chosen index and plays that option. Submit scores the
 * choice, locks the buttons, logs a result item and highlights the right option, then plays a
 * sound whose length sets the delay before the next step.
 */
package minh095.vocabulary.toeflpractice.fragment.vocabularies;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.vocabularies.VocabularyTestBaseActivity;
import minh095.vocabulary.toeflpractice.fragment.voca.VocaBaseFragmentPractice;
import minh095.vocabulary.toeflpractice.model.ModelVocaQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.TestResultItem;
import minh095.vocabulary.toeflpractice.model.pojo.VocaQuestion;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.GetSound;

public class VocabularyFragmentListenTestOne extends VocaBaseFragmentPractice implements View.OnClickListener {
    @BindView(R.id.btnSpeakOne)
    ImageView btnSpeakOne;
    @BindView(R.id.btnSpeakTwo)
    ImageView btnSpeakTwo;
    @BindView(R.id.btnSpeakThree)
    ImageView btnSpeakThree;
    @BindView(R.id.btnSpeakFour)
    ImageView btnSpeakFour;
    @BindView(R.id.fabSubmitTest)
    FloatingActionButton fabSubmitTest;
    @BindString(R.string.complete_practice)
    String completePractice;
    @BindString(R.string.count_correct)
    String countCorrect;
    /**
     * Container that the ad helper fills with a large native ad after every question step,
     * including the final one.
     */
    private ViewGroup nativeAdContainer;
    /**
     * Question on screen; set by the step runnable before any button has a listener, so onClick
     * can read it without a null check.
     */
    private VocaQuestion questionCurrent;
    @BindString(R.string.remind_pick_answer)
    String remindPickAnswer;
    /**
     * Questions for the whole session, filled once in onCreateView and read by index in the step
     * runnable.
     */
    private ArrayList<VocaQuestion> listQuestion;
    /**
     * One entry per submitted answer, in submission order; never cleared here, so its size equals
     * the number of submissions.
     */
    List<TestResultItem> testResultItemList = new ArrayList<>();

    /**
     * Plays one option's audio; when GetSound has no clip it speaks the word's text, and a clip is
     * started from its prepared callback and released when it finishes.
     */
    public void playSoundAnswer(VocaQuestion.AnswerSet answers) {
        MediaPlayer mp = GetSound.getSoundVocabulary(getActivity(), answers);
        if (mp == null) {
            playSoundText(answers.getVoiceWord());
        } else {
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();

                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
        }
    }

    /**
     * Plays the correct word after a wrong answer and schedules the next step from it: the clip's
     * duration in ms if a clip exists, or a fixed 1000 ms after text speech.
     */
    public void playCheckAnswer(VocaQuestion question) {
        MediaPlayer mp = GetSound.getSoundVocabulary(getActivity(), question);
        if (mp == null) {
            playSoundText(question.getVoiceWord());
            setUpListenTestUI(1000);
        } else {
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    setUpListenTestUI(mediaPlayer.getDuration());

                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
        }
    }

    /**
     * Selects option 0, shows its speaker as active and resets the other three. The three methods
     * below do the same for indices 1 to 3, and onClick must call one before indexing answers by
     * answerCurrent.
     */
    public void upDateAnswerOneCheck(Context mContext) {
        answerCurrent = 0;
        btnSpeakOne.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker_active));
        btnSpeakTwo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
        btnSpeakThree.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
    }

    public void upDateAnswerTwoCheck(Context mContext) {
        answerCurrent = 1;
        btnSpeakTwo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker_active));
        btnSpeakOne.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
        btnSpeakThree.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
    }

    public void upDateAnswerThreeCheck(Context mContext) {
        answerCurrent = 2;
        btnSpeakThree.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker_active));
        btnSpeakOne.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
        btnSpeakTwo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
    }

    public void upDateAnswerFourCheck(Context mContext) {
        answerCurrent = 3;
        btnSpeakOne.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
        btnSpeakTwo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
        btnSpeakThree.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker_active));
    }

    /**
     * Gives the four speakers and submit button their click listeners and clears every highlight
     * from the last question.
     */
    public void enableButtonSpeak(Context mContext) {
        btnSpeakOne.setOnClickListener(this);
        btnSpeakTwo.setOnClickListener(this);
        btnSpeakThree.setOnClickListener(this);
        btnSpeakFour.setOnClickListener(this);
        fabSubmitTest.setOnClickListener(this);

        btnSpeakOne.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
        btnSpeakTwo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
        btnSpeakThree.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
        btnSpeakFour.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_speaker));
    }

    /**
     * Removes all click listeners so nothing can be picked or submitted again while feedback
     * plays; backgrounds stay as they are, keeping the pick and the correct answer visible.
     */
    public void disableButtonSpeak() {
        btnSpeakOne.setOnClickListener(null);
        btnSpeakTwo.setOnClickListener(null);
        btnSpeakThree.setOnClickListener(null);
        btnSpeakFour.setOnClickListener(null);
        fabSubmitTest.setOnClickListener(null);
    }

    /**
     * Posts one question step after timeTest ms; handler and runnable are kept in fields rather
     * than locals.
     */
    private void setUpListenTestUI(int timeTest) {
        handlerSetUpUI = new Handler();
        rUI = new Runnable() {
            @Override
            public void run() {
                // Advances only while a later question exists; e.g. with 10 questions, a step at
                // index 8 moves to 9 and shows "10/10", and the step after that reports
                // completion.
                if (numberQuestionCurrent < listQuestion.size() - 1) {
                    enableButtonSpeak(getActivity());
                    // -1 means nothing picked yet, so submit shows a reminder instead of scoring.
                    answerCurrent = -1;
                    numberQuestionCurrent++;
                    upDateNumberQuestion((numberQuestionCurrent + 1) + "/" + listQuestion.size());
                    questionCurrent = listQuestion.get(numberQuestionCurrent);
                    upDateQuestion(questionCurrent.getQuestion());
                } else {
                    upDateNumberQuestion(completePractice);
                    Activity activity = getActivity();
                    if (null != activity) {
                        // Indefinite snackbar with the score, e.g. countCorrect followed by
                        // "7/10", shown alongside the result dialog.
                        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                                countCorrect + numberCorrect + "/" + listQuestion.size(), Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("Back", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getActivity().onBackPressed();
                            }
                        });
                        snackbar.show();
                    }
                    openDialogResultPractice();
                }
                AppODealUtil.showRandomNativeAdLarge(getActivity(), nativeAdContainer, getString(R.string.facebook_native_ad_all), true);
            }
        };
        handlerSetUpUI.postDelayed(rUI, timeTest);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nativeAdContainer = view.findViewById(R.id.native_ad_container);
        // Starts the quiz at once with a zero delay.
        setUpListenTestUI(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listQuestion = new ArrayList<>();
        // Questions come from the hosting activity's vocabulary list; with no activity the list
        // stays empty.
        VocabularyTestBaseActivity activity = (VocabularyTestBaseActivity) getActivity();
        if (activity != null) {
            listQuestion.addAll(ModelVocaQuestion.getVietnameseQuestion(activity.getListVocabulary()));
        }
        return inflater.inflate(R.layout.fragment_listen_test_one, container, false);
    }

    @Override
    public void onClick(View v) {
        // Options are indexed 0 to 3 in button order, matching the values set by the upDateAnswer
        // methods.
        ArrayList<VocaQuestion.AnswerSet> answerSets = questionCurrent.getAnswerSet();
        switch (v.getId()) {
            case R.id.btnSpeakOne:
                upDateAnswerOneCheck(getActivity());
                playSoundAnswer(answerSets.get(answerCurrent));
                break;
            case R.id.btnSpeakTwo:
                upDateAnswerTwoCheck(getActivity());
                playSoundAnswer(answerSets.get(answerCurrent));
                break;
            case R.id.btnSpeakThree:
                upDateAnswerThreeCheck(getActivity());
                playSoundAnswer(answerSets.get(answerCurrent));
                break;
            case R.id.btnSpeakFour:
                upDateAnswerFourCheck(getActivity());
                playSoundAnswer(answerSets.get(answerCurrent));
                break;
            case R.id.fabSubmitTest:
                // Scores only when an option was picked; a correct pick increments numberCorrect,
                // and either outcome locks the buttons and plays a sound that times the next step.
                if (answerCurrent != -1) {
                    String correctAnswer = questionCurrent.getCorrectAnswer();
                    if (answerSets.get(answerCurrent).getAnswer().equals(correctAnswer)) {
                        numberCorrect++;
                        disableButtonSpeak();
                        // The chime's prepared callback schedules the next step, so no separate
                        // call is needed here.
                        playSoundCheck();
                        addResultItem(true, answerSets.get(answerCurrent).getAnswer());
                    } else {
                        disableButtonSpeak();
                        playCheckAnswer(questionCurrent);
                        addResultItem(false, answerSets.get(answerCurrent).getAnswer());
                    }
                    // Runs after the answer sound starts, and highlights the correct button on top
                    // of whatever the user picked.
                    showCorrectAnswer();
                } else {
                    Activity activity = getActivity();
                    if (null != activity) {
                        Snackbar.make(activity.findViewById(android.R.id.content), remindPickAnswer, Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Plays the success sound and schedules the next step for the sound's duration in ms; with no
     * activity nothing plays and no next step is posted.
     */
    private void playSoundCheck() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MediaPlayer mediaPlayer = GetSound.getMediaCorrect(activity);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    setUpListenTestUI(mediaPlayer.getDuration());
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }
    }

    /**
     * Finds the correct option by string match, keeping the last match, or 0 if none match; e.g.
     * answers [a, b, c, d] with correct "c" give index 2 and mark btnSpeakThree.
     */
    private void showCorrectAnswer() {
        String correctAnswer = questionCurrent.getCorrectAnswer();
        int correctAnswerIndex = 0;
        for (int i = 0; i < questionCurrent.getAnswerSet().size(); i++) {
            if (correctAnswer.equals(questionCurrent.getAnswerSet().get(i).getAnswer())) {
                correctAnswerIndex = i;
            }
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Only indices 0 to 3 have buttons; any other index leaves every background unchanged.
            switch (correctAnswerIndex) {
                case 0:
                    btnSpeakOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_speaker_correct));
                    break;
                case 1:
                    btnSpeakTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_speaker_correct));
                    break;
                case 2:
                    btnSpeakThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_speaker_correct));
                    break;
                case 3:
                    btnSpeakFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_speaker_correct));
                    break;
            }
        }
    }

    /**
     * [description] -- add test result item
     * [param] [isCorrect]
     * [param] [yourAnswer]
     * [return] void
     **/
    private void addResultItem(boolean isCorrect, String yourAnswer) {
        VocaQuestion question = questionCurrent;
        TestResultItem item = new TestResultItem();
        item.question = question.getQuestion();
        item.correctAnswer = question.getCorrectAnswer();
        // Copies the option texts in their display order so the result screen can list all
        // choices.
        String[] answers = new String[question.getAnswerSet().size()];
        int i = 0;
        for (VocaQuestion.AnswerSet answerSet : question.getAnswerSet()) {
            answers[i] = answerSet.getAnswer();
            i++;
        }
        item.answers = answers;
        // A correct pick stores the correct answer text, which equals the chosen text since the
        // two matched in onClick.
        if (isCorrect)
            item.yourAnswer = question.getCorrectAnswer();
        else
            item.yourAnswer = yourAnswer;
        testResultItemList.add(item);
    }

    /**
     * Wrong count is derived as total minus correct, e.g. 10 questions with 7 correct give 7 and
     * 3.
     */
    public void openDialogResultPractice() {
        getBaseActivity().showResultDialog(numberCorrect, listQuestion.size() - numberCorrect, 0, "Listening Test Result", testResultItemList);
    }
}
