/*
 * Runs a four-choice listening quiz inside a fragment. onCreateView builds the question list from
 * the host activity's vocabulary, and onViewCreated schedules the first question. Each answer
 * click grades the pick, highlights the buttons, records a TestResultItem and schedules the next
 * question one second later. setQuestionUI is the single step that advances numberQuestionCurrent
 * and either fills the buttons or, after the last question, shows the score and the result dialog.
 * Answer listeners are removed while feedback plays and put back by the next setQuestionUI run, so
 * only one click counts per question.
 */
package minh095.vocabulary.toeflpractice.fragment.vocabularies;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;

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

public class VocabularyFragmentListenTestTwo extends VocaBaseFragmentPractice implements View.OnClickListener {
    @BindView(R.id.imgQuestionSound)
    ImageView imgQuestionSound;
    @BindView(R.id.btnAnswerOne)
    Button btnAnswerOne;
    @BindView(R.id.btnAnswerTwo)
    Button btnAnswerTwo;
    @BindView(R.id.btnAnswerThree)
    Button btnAnswerThree;
    @BindView(R.id.btnAnswerFour)
    Button btnAnswerFour;
    @BindView(R.id.tvNumberQuestion)
    TextView tvNumberQuestion;
    private ArrayList<VocaQuestion> listQuestion;
    @BindString(R.string.complete_practice)
    String completePractice;
    @BindString(R.string.count_correct)
    String countCorrect;
    private ViewGroup nativeAdContainer;

    /**
     * Gains one entry per answered question, in answer order, and is passed whole to the result
     * dialog at the end.
     */
    List<TestResultItem> testResultItemList = new ArrayList<>();

    /**
     * Posts the advance step on a new Handler after time milliseconds, storing both in the shared
     * fields so that onDetach can cancel the latest one.
     */
    public void setQuestionUI(int time) {
        handlerSetUpUI = new Handler();
        rUI = () -> {
            // Advances only while a later question exists. With 10 questions and
            // numberQuestionCurrent at 3, 3 < 9, so the index becomes 4 and the label reads 5/10;
            // at 9 the test ends instead.
            if (numberQuestionCurrent < listQuestion.size() - 1) {
                // Restores the listeners removed by disableButtonAnswer and resets all four
                // backgrounds, clearing the previous question's correct/wrong highlighting.
                enableButtonAnswer(getActivity());
                // set question
                numberQuestionCurrent++;
                upDateNumberQuestion((numberQuestionCurrent + 1) + "/" + listQuestion.size());
                // questionCurrent is what onClick, both highlight methods and addResultItem
                // compare against, so it must be set before any button becomes clickable.
                questionCurrent = listQuestion.get(numberQuestionCurrent);

                // update answers
                btnAnswerOne.setText(questionCurrent.getAnswerSet().get(0).getAnswer());
                // Indexes 0 to 3 are read without a size check, so every answer set must hold at
                // least four entries.
                btnAnswerTwo.setText(questionCurrent.getAnswerSet().get(1).getAnswer());
                btnAnswerThree.setText(questionCurrent.getAnswerSet().get(2).getAnswer());
                btnAnswerFour.setText(questionCurrent.getAnswerSet().get(3).getAnswer());

                // play sound
                createPlayQuestionSound();
            } else {
                // Completion branch: the counter label is replaced by the completion text and no
                // further question is scheduled.
                tvNumberQuestion.setText(completePractice);
                Activity activity = getActivity();
                if (activity != null) {
                    // The indefinite snackbar shows count_correct followed by the score, for
                    // example 7/10, until the user takes its Back action.
                    Snackbar.make(activity.findViewById(android.R.id.content), countCorrect + numberCorrect
                            + "/" + listQuestion.size(), Snackbar.LENGTH_INDEFINITE)
                            .setAction("Back", v -> getActivity().onBackPressed()).show();
                }
                // show the test result
                openDialogResultPractice();
            }
            // Runs after both branches, so an ad is requested after every question and again at
            // the end.
            AppODealUtil.showRandomNativeAdLarge(getActivity(), nativeAdContainer,
                    getString(R.string.facebook_native_ad_all), true);
        };
        handlerSetUpUI.postDelayed(rUI, time);
    }


    /**
     * Plays the question audio 500 ms after the buttons update; like rUI, the runnable is kept in
     * a field so onDetach can cancel it.
     */
    private void createPlayQuestionSound() {
        handlerPlayQuestion = new Handler();
        rPlayQuestion = () -> playSound(questionCurrent);
        handlerPlayQuestion.postDelayed(rPlayQuestion, 500);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels pending work so that neither runnable touches views or the activity after
        // detachment. The null checks cover detaching before anything was posted.
        if (handlerPlayQuestion != null && rPlayQuestion != null) {
            handlerPlayQuestion.removeCallbacks(rPlayQuestion);
        }
        if (handlerSetUpUI != null && rUI != null) {
            handlerSetUpUI.removeCallbacks(rUI);
        }
    }

    /**
     * The context is used only to load the neutral button drawable.
     */
    public void enableButtonAnswer(Context context) {
        btnAnswerOne.setOnClickListener(this);
        btnAnswerTwo.setOnClickListener(this);
        btnAnswerThree.setOnClickListener(this);
        btnAnswerFour.setOnClickListener(this);
        imgQuestionSound.setOnClickListener(this);
        btnAnswerOne.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_circle));
        btnAnswerTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_circle));
        btnAnswerThree.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_circle));
        btnAnswerFour.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_circle));
    }

    /**
     * Also detaches the replay icon, so no second answer or replay is taken while feedback shows;
     * backgrounds keep their highlighting.
     */
    public void disableButtonAnswer() {
        btnAnswerOne.setOnClickListener(null);
        btnAnswerTwo.setOnClickListener(null);
        btnAnswerThree.setOnClickListener(null);
        btnAnswerFour.setOnClickListener(null);
        imgQuestionSound.setOnClickListener(null);
    }


    /**
     * Input is disabled before the base feedback runs, and the next question is queued one second
     * later; playMediaWrong follows the same order.
     */
    @Override
    public void playMediaCorrect() {
        disableButtonAnswer();
        super.playMediaCorrect();
        setQuestionUI(1000);
    }

    @Override
    public void playMediaWrong() {
        disableButtonAnswer();
        super.playMediaWrong();
        setQuestionUI(1000);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up before setQuestionUI because the runnable passes this container to the ad
        // utility. Even a zero delay still posts, so the first question fills only after this
        // method returns.
        nativeAdContainer = view.findViewById(R.id.native_ad_container);
        this.setQuestionUI(0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast assumes the host is a VocabularyTestBaseActivity; with no activity the list
        // stays empty.
        VocabularyTestBaseActivity activity = (VocabularyTestBaseActivity) getActivity();
        listQuestion = new ArrayList<>();
        if (activity != null) {
            listQuestion = ModelVocaQuestion.getAudioQuestion(activity.getListVocabulary());
        }
        return inflater.inflate(R.layout.fragment_listen_test_two, container, false);
    }


    @Override
    public void onClick(View view) {
        String answerClick = "";
        switch (view.getId()) {
            case R.id.btnAnswerOne:
            case R.id.btnAnswerTwo:
            case R.id.btnAnswerThree:
            case R.id.btnAnswerFour:
                // The four button cases share one branch: the clicked button's text is the answer,
                // compared with the correct answer by exact string equality.
                if (view.getId() == R.id.btnAnswerOne) {
                    answerClick = btnAnswerOne.getText().toString();
                } else if (view.getId() == R.id.btnAnswerTwo) {
                    answerClick = btnAnswerTwo.getText().toString();
                } else if (view.getId() == R.id.btnAnswerThree) {
                    answerClick = btnAnswerThree.getText().toString();
                } else {
                    answerClick = btnAnswerFour.getText().toString();
                }
                // The correct button is always highlighted first; on a wrong pick, showWrongAnswer
                // then marks the other three.
                showCorrectAnswer(getActivity());

                if (answerClick.equals(questionCurrent.getCorrectAnswer())) {
                    // The score is counted before playMediaCorrect schedules the next question, so
                    // the final snackbar and dialog include this answer.
                    numberCorrect++;
                    playMediaCorrect();
                    addResultItem(true, answerClick);
                } else {
                    showWrongAnswer(getActivity());
                    playMediaWrong();
                    addResultItem(false, answerClick);
                }
                break;
            // The speaker icon replays the current question's audio and does not count as an
            // answer.
            case R.id.imgQuestionSound:
                playSound(questionCurrent);
                break;
        }
    }

    /**
     * Locates the correct button by its text and paints the other three as wrong; the correct
     * button keeps the highlight from showCorrectAnswer.
     */
    private void showWrongAnswer(Context context) {
        if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
        }
        if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
        }
        if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
        }
        if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerFour.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button_check_wrong));
        }

    }

    /**
     * Compares each button's text with the correct answer, from button four down to one, and
     * paints every match as correct.
     */
    private void showCorrectAnswer(Context context) {
        if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer()))
            btnAnswerFour.setBackground(ContextCompat.getDrawable(context, R.drawable
                    .background_button_check_correct));
        if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer()))
            btnAnswerThree.setBackground(ContextCompat.getDrawable(context, R.drawable
                    .background_button_check_correct));
        if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer()))
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(context, R.drawable
                    .background_button_check_correct));
        if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer()))
            btnAnswerOne.setBackground(ContextCompat.getDrawable(context, R.drawable
                    .background_button_check_correct));

    }

    /**
     * Copies the question, the correct answer and all answer texts, in answer-set order, into a
     * result item. For a correct pick, yourAnswer takes the correct answer, which equals the
     * clicked text.
     */
    private void addResultItem(boolean isCorrect, String yourAnswer) {
        VocaQuestion vocaQuestion = questionCurrent;
        TestResultItem testResultItem = new TestResultItem();
        testResultItem.question = vocaQuestion.getQuestion();
        testResultItem.correctAnswer = vocaQuestion.getCorrectAnswer();
        String[] answers = new String[vocaQuestion.getAnswerSet().size()];
        int index = 0;
        for (VocaQuestion.AnswerSet as : vocaQuestion.getAnswerSet()) {
            answers[index++] = as.getAnswer();
        }
        testResultItem.answers = answers;

        if (isCorrect) {
            testResultItem.yourAnswer = vocaQuestion.getCorrectAnswer();
        } else {
            testResultItem.yourAnswer = yourAnswer;
        }
        testResultItemList.add(testResultItem);
    }


    public void openDialogResultPractice() {
        // The wrong count is the total minus the correct count; for example, 7 right out of 10
        // gives 3.
        getBaseActivity().showResultDialog(numberCorrect, listQuestion.size() - numberCorrect, 0, "Listening Test Result", testResultItemList);

    }


}
