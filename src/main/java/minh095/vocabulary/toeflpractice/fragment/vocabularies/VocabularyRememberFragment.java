/*
 * Runs a four-choice vocabulary quiz. onCreateView builds the question list from the hosting
 * activity's vocabulary, and onViewCreated schedules the first question. Each answer tap goes
 * through onClick, which colours the buttons and records a TestResultItem. It then calls
 * playMediaCorrect or playMediaWrong, which removes the button listeners and schedules
 * setQuestionUI one second later. That runnable either advances numberQuestionCurrent and fills
 * the question and four buttons, or, after the last question, shows a completion label, an
 * indefinite Snackbar and the result dialog. The score state (numberCorrect,
 * numberQuestionCurrent, questionCurrent) lives in inherited fields that all these steps share.
 */
package minh095.vocabulary.toeflpractice.fragment.vocabularies;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.vocabularies.VocabularyTestBaseActivity;
import minh095.vocabulary.toeflpractice.model.ModelVocaQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.TestResultItem;
import minh095.vocabulary.toeflpractice.model.pojo.VocaQuestion;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;

public class VocabularyRememberFragment extends VocabularyPracticeBaseFragment implements View.OnClickListener {
    @BindView(R.id.btnAnswerOne)
    Button btnAnswerOne;

    @BindView(R.id.btnAnswerTwo)
    Button btnAnswerTwo;

    @BindView(R.id.btnAnswerThree)
    Button btnAnswerThree;

    @BindView(R.id.btnAnswerFour)
    Button btnAnswerFour;

    @BindView(R.id.tvQuestionTranslate)
    TextView tvQuestionTranslate;

    @BindString(R.string.complete_practice)
    String completePractice;
    @BindString(R.string.count_correct)
    String countCorrect;

    /**
     * Built once in onCreateView, so it stays fixed while the fragment's view lives, and its size
     * is the total used for the counter label and the unanswered count.
     */
    private ArrayList<VocaQuestion> listQuestion;
    int typeRemember;
    private ViewGroup nativeAdContainer;
    /**
     * Gets one entry per answered question, in answer order, and is handed whole to the result
     * dialog when the practice ends.
     */
    List<TestResultItem> testResultItemList = new ArrayList<>();

    /**
     * Each call stores a fresh Handler and Runnable in the inherited handlerSetUpUI and rUI
     * fields, then posts the runnable on this thread's looper after timeDelayed milliseconds.
     * Because of that delay, questionCurrent keeps pointing at the answered question until the
     * runnable runs.
     */
    public void setQuestionUI(int timeDelayed) {
        handlerSetUpUI = new Handler();
        rUI = new Runnable() {
            @Override
            public void run() {
                // Advances only while a next question exists. With 10 questions and
                // numberQuestionCurrent at 8, it moves to 9 and shows "10/10". On the next call 9
                // < 9 fails, so the completion branch runs instead.
                if (numberQuestionCurrent < listQuestion.size() - 1) {
                    // Restores listeners and neutral backgrounds first, because the previous
                    // answer left them removed and coloured.
                    enableButtonAnswer();

                    numberQuestionCurrent++;
                    upDateNumberQuestion(numberQuestionCurrent + 1 + "/" + listQuestion.size());

                    questionCurrent = listQuestion.get(numberQuestionCurrent);
                    upDateQuestion(questionCurrent.getQuestion());
                    // Reads answer indexes 0 to 3 directly, so every question from
                    // ModelVocaQuestion must carry at least four answers or get() throws.
                    btnAnswerOne.setText(questionCurrent.getAnswerSet().get(0).getAnswer());
                    btnAnswerTwo.setText(questionCurrent.getAnswerSet().get(1).getAnswer());
                    btnAnswerThree.setText(questionCurrent.getAnswerSet().get(2).getAnswer());
                    btnAnswerFour.setText(questionCurrent.getAnswerSet().get(3).getAnswer());

                } else {
                    // show complete practice
                    upDateNumberQuestion(completePractice);

                    Activity activity = getActivity();
                    if (activity != null) {
                        View rootView = activity.findViewById(android.R.id.content);
                        // The Snackbar has blank text and stays until dismissed. Its only action
                        // leaves the screen through the activity's back handling.
                        Snackbar.make(rootView, " ", Snackbar.LENGTH_INDEFINITE).setAction("Back", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        }).show();

                        // Runs only when an activity is attached, so a runnable firing after
                        // detach skips both the Snackbar and the result dialog.
                        openDialogResultPractice();
                    }
                }
                // Runs after both branches, so a native ad is requested on every question change
                // and again at completion.
                AppODealUtil.showRandomNativeAdLarge(getActivity(), nativeAdContainer, getString(R.string.facebook_native_ad_all), true);

            }
        };
        handlerSetUpUI.postDelayed(rUI, timeDelayed); //1000 : 1 second

    }

    /**
     * Re-arms all four buttons with this fragment as listener and resets their backgrounds. The
     * reset is skipped when no activity is attached, though the listeners are still set.
     */
    public void enableButtonAnswer() {
        btnAnswerOne.setOnClickListener(this);
        btnAnswerTwo.setOnClickListener(this);
        btnAnswerThree.setOnClickListener(this);
        btnAnswerFour.setOnClickListener(this);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_circle));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_circle));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_circle));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_circle));
        }
    }

    /**
     * Clearing the listeners makes taps do nothing during the one-second delay, so one question
     * cannot be scored twice.
     */
    public void disableButtonAnswer() {
        btnAnswerOne.setOnClickListener(null);
        btnAnswerTwo.setOnClickListener(null);
        btnAnswerThree.setOnClickListener(null);
        btnAnswerFour.setOnClickListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nativeAdContainer = view.findViewById(R.id.native_ad_container);
        // A zero delay shows the first question right away on the next looper pass, using the list
        // already built in onCreateView.
        setQuestionUI(0);
        setupTranslator(view);
        setupVoiceSpeak(view);
    }

    private void setupTranslator(View view) {
        final RelativeLayout indicatorTranslate = view.findViewById(R.id.indicatorTranslate);
        indicatorTranslate.setVisibility(View.GONE);

        final ImageView btnTranslate = view.findViewById(R.id.btnTranslate);
        // The target language is read once, when the view is set up, so a later change to
        // CURRENT_LANG applies only after the view is recreated; "en" is used when nothing is
        // stored.
        final String currentLang = AppUtils.getAppSettings(getContext()).getString("CURRENT_LANG", "en");
        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.translateText(tvQuestion.getText().toString(), tvQuestionTranslate, currentLang, indicatorTranslate);
            }
        });
    }

    private void setupVoiceSpeak(View view) {

        // Each speaker button reads its view's text at click time, so it always speaks whatever
        // question or answer is currently shown.
        ImageView btnSpeakVocabulary = view.findViewById(R.id.btnSpeakVocabularyQuestion);
        btnSpeakVocabulary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSoundText(tvQuestion.getText().toString());
            }
        });

        ImageView btnSpeakVocabularyOne = view.findViewById(R.id.btnSpeakVocabularyOne);
        btnSpeakVocabularyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSoundText(btnAnswerOne.getText().toString());
            }
        });

        ImageView btnSpeakVocabularyTwo = view.findViewById(R.id.btnSpeakVocabularyTwo);
        btnSpeakVocabularyTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSoundText(btnAnswerTwo.getText().toString());
            }
        });

        ImageView btnSpeakVocabularyThree = view.findViewById(R.id.btnSpeakVocabularyThree);
        btnSpeakVocabularyThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSoundText(btnAnswerThree.getText().toString());
            }
        });

        ImageView btnSpeakVocabularyFour = view.findViewById(R.id.btnSpeakVocabularyFour);
        btnSpeakVocabularyFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSoundText(btnAnswerFour.getText().toString());
            }
        });

    }

    /**
     * Disables the buttons before the sound plays, then schedules the next question one second
     * later.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be a VocabularyTestBaseActivity; any other host throws
        // ClassCastException here.
        VocabularyTestBaseActivity activity = (VocabularyTestBaseActivity) getActivity();

        // build the questions from the activity's vocabulary list
        listQuestion = new ArrayList<>();

        // 0: English questions, otherwise Vietnamese questions
        typeRemember = getArguments().getInt("type_remember", 0);
        if (typeRemember == 0) {
            listQuestion.addAll(ModelVocaQuestion.getEnglishQuestion(activity.getListVocabulary()));
        } else {
            listQuestion.addAll(ModelVocaQuestion.getVietnameseQuestion(activity.getListVocabulary()));
        }

        // The layout is not attached here; the fragment manager adds it to the container.
        return inflater.inflate(R.layout.fragment_remember_voca, container, false);
    }

    @Override
    public void onClick(View v) {
        // select result
        String yourAnswer;
        // A view id that matches none of the four cases leaves the answer empty, so it can only be
        // scored as correct if the correct answer is itself empty.
        switch (v.getId()) {
            case R.id.btnAnswerOne:
                yourAnswer = btnAnswerOne.getText().toString();
                break;
            case R.id.btnAnswerTwo:
                yourAnswer = btnAnswerTwo.getText().toString();
                break;
            case R.id.btnAnswerThree:
                yourAnswer = btnAnswerThree.getText().toString();
                break;
            case R.id.btnAnswerFour:
                yourAnswer = btnAnswerFour.getText().toString();
                break;
            default:
                yourAnswer = "";
        }

        // Highlighting happens before the comparison, so the right answer is shown in both
        // outcomes.
        showCorrectAnswer();
        // check correctly or incorrectly
        if (yourAnswer.equals(questionCurrent.getCorrectAnswer())) {
            // Counted before recording, and openDialogResultPractice later derives the wrong count
            // from this and the list size.
            numberCorrect++;
            playMediaCorrect();
            //add your selected result to list
            addResultItem(true, yourAnswer);
        } else {
            // mark the other answers as wrong
            showWrongAnswer();
            playMediaWrong();
            addResultItem(false, yourAnswer);
        }
    }

    /**
     * Each check compares one button's text with the correct answer and paints the other three as
     * wrong. If no button matches, nothing is painted; if several match, their wrong marks can
     * overwrite the green highlight.
     */
    private void showWrongAnswer() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // mark every answer except the correct one as wrong
            if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
                btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
                btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
                btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            }

            if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
                btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
                btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
                btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            }

            if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
                btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
                btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
                btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            }

            if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
                btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
                btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
                btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            }
        }
    }

    /**
     * Paints every button whose text equals the correct answer, so the result depends on the shown
     * texts matching getCorrectAnswer exactly.
     */
    private void showCorrectAnswer() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // highlight the correct answer
            if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
                btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
            }

            if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
                btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
            }

            if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
                btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
            }

            if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
                btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
            }
        }
    }

    /**
     * Snapshots the current question into a result item: the question text, the correct answer,
     * every answer in answer-set order, and the chosen text.
     */
    private void addResultItem(boolean isCorrect, String yourAnswer) {
        VocaQuestion question = this.questionCurrent;

        TestResultItem resultItem = new TestResultItem();
        resultItem.question = question.getQuestion();
        resultItem.correctAnswer = question.getCorrectAnswer();

        // The array is sized from the answer set, so it copies all answers even when there are
        // more than the four shown.
        String[] answers = new String[question.getAnswerSet().size()];
        int i = 0;
        for ( VocaQuestion.AnswerSet answerSet : question.getAnswerSet()) {
            answers[i] = answerSet.getAnswer();
            i++;
        }
        resultItem.answers = answers;

        // On a correct pick the stored choice is the correct answer itself, which equals the
        // tapped text because equals matched it.
        if (isCorrect) {
            resultItem.yourAnswer = question.getCorrectAnswer();
        } else {
            resultItem.yourAnswer = yourAnswer;
        }

        testResultItemList.add(resultItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void openDialogResultPractice() {
        // The three counts are correct, wrong and unanswered. With 10 questions, 10 answered and 7
        // correct, this passes 7, 3 and 0; it is called only after the last question, so the
        // unanswered count is normally zero.
        getBaseActivity().showResultDialog(numberCorrect, (testResultItemList.size() - numberCorrect), (listQuestion.size() - testResultItemList.size()), "Remember Test Result", testResultItemList);
    }
}
