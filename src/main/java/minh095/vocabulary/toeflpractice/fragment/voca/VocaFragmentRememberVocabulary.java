/*
 * Runs a four-choice vocabulary quiz, building its questions in onCreateView from the host
 * activity's word list in English or Vietnamese form, chosen by the "type_remember" argument. Each
 * question is shown by a delayed runnable from setQuestionUI. A tap on an answer goes through
 * onClick, which colours the buttons and records a TestResultItem, and via the overridden
 * playMediaCorrect or playMediaWrong detaches the listeners and schedules the next question one
 * second later. After the last question the runnable shows a completion label, a Back snackbar and
 * the result dialog built from the recorded items.
 */
package minh095.vocabulary.toeflpractice.fragment.voca;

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

public class VocaFragmentRememberVocabulary extends VocaBaseFragmentPractice implements View.OnClickListener {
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
    /**
     * Resolved from resources when views are bound; shown in the question counter slot once every
     * question has been shown.
     */
    @BindString(R.string.complete_practice)
    String completePractice;
    @BindString(R.string.count_correct)
    String countCorrect;
    /**
     * Filled once in onCreateView; its size bounds how far setQuestionUI advances and is the total
     * used in the result dialog.
     */
    private ArrayList<VocaQuestion> listQuestion;
    /**
     * Zero selects English questions and any other value Vietnamese ones; read from the fragment
     * arguments with 0 as default.
     */
    int typeRemember;
    /**
     * Gets one entry per answered question, in answer order, and is passed whole to the result
     * dialog.
     */
    List<TestResultItem> testResultItemList = new ArrayList<>();
    private ViewGroup nativeAdContainer;


    /**
     * Posts, after timeSleep milliseconds, a runnable that either shows the next question or ends
     * the practice. The first call uses 0 and later calls use 1000, so the answer colours stay
     * visible for a second. Each call replaces the stored handler and runnable.
     */
    public void setQuestionUI(int timeSleep) {
        handlerSetUpUI = new Handler();
        rUI = new Runnable() {
            @Override
            public void run() {
                // The index is only incremented while it is below the last position, so with 5
                // questions it stops at 4 and the next run takes the else branch instead of
                // reading past the list.
                if (numberQuestionCurrent < listQuestion.size() - 1) {
                    // Reattaches the listeners that disableButtonAnswer removed after the previous
                    // answer and resets the colours.
                    enableButtonAnswer();
                    numberQuestionCurrent++;
                    upDateNumberQuestion(numberQuestionCurrent + 1 + "/" + listQuestion.size());
                    questionCurrent = listQuestion.get(numberQuestionCurrent);
                    upDateQuestion(questionCurrent.getQuestion());

                    // Expects at least four entries in the answer set; fewer would make get(2) or
                    // get(3) throw.
                    btnAnswerOne.setText(questionCurrent.getAnswerSet().get(0).getAnswer());
                    btnAnswerTwo.setText(questionCurrent.getAnswerSet().get(1).getAnswer());
                    btnAnswerThree.setText(questionCurrent.getAnswerSet().get(2).getAnswer());
                    btnAnswerFour.setText(questionCurrent.getAnswerSet().get(3).getAnswer());

                } else {
                    upDateNumberQuestion(completePractice);
                    // The snackbar has a blank message and stays until dismissed; its Back action
                    // forwards to the activity's back handling.
                    Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content),
                            " ", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("Back", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().onBackPressed();
                        }
                    }).show();
                    openDialogResultPractice();
                }

                // Runs after both branches, so an ad is requested on every question change and
                // also on the final summary.
                AppODealUtil.showRandomNativeAdLarge(getActivity(), nativeAdContainer, getString(R.string.facebook_native_ad_all), true);
            }
        };
        handlerSetUpUI.postDelayed(rUI, timeSleep);
    }

    public void enableButtonAnswer() {
        btnAnswerOne.setOnClickListener(this);
        btnAnswerTwo.setOnClickListener(this);
        btnAnswerThree.setOnClickListener(this);
        btnAnswerFour.setOnClickListener(this);
        btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_circle));
        btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_circle));
        btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_circle));
        btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_circle));
    }

    /**
     * Removing the listeners right after an answer keeps a second tap from being scored while the
     * next question is pending.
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
        // Must be looked up before setQuestionUI so the runnable has a container for the ad.
        nativeAdContainer = view.findViewById(R.id.native_ad_container);
        // Even with zero delay the first question is drawn on a later message pass, after the
        // translator and speaker buttons below are wired.
        setQuestionUI(0);
        setupTranslator(view);
        setupVoiceSpeak(view);
    }

    /**
     * The target language is read once here from app settings, defaulting to "en", so a settings
     * change takes effect only when the view is recreated. The loading indicator starts hidden and
     * is handed to translateText together with the output text view.
     */
    private void setupTranslator(View view) {
        final RelativeLayout indicatorTranslate = view.findViewById(R.id.indicatorTranslate);
        indicatorTranslate.setVisibility(View.GONE);
        ImageView btnTranslate = view.findViewById(R.id.btnTranslate);
        final String currentLang = AppUtils.getAppSettings(getContext()).getString("CURRENT_LANG", "en");
        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppUtils.translateText(tvQuestion.getText().toString(), tvQuestionTranslate, currentLang, indicatorTranslate);

            }
        });
    }

    /**
     * Each speaker reads the question or button text at tap time, so it speaks what is on screen
     * then rather than what was shown at setup.
     */
    private void setupVoiceSpeak(View view) {
        ImageView btnSpeakQuestion = view.findViewById(R.id.btnSpeakVocabularyQuestion);
        btnSpeakQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSoundText(tvQuestion.getText().toString());
            }
        });
        ImageView btnSpeakOne = view.findViewById(R.id.btnSpeakVocabularyOne);
        btnSpeakOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSoundText(btnAnswerOne.getText().toString());
            }
        });
        ImageView btnSpeakTwo = view.findViewById(R.id.btnSpeakVocabularyTwo);
        btnSpeakTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSoundText(btnAnswerTwo.getText().toString());
            }
        });
        ImageView btnSpeakThree = view.findViewById(R.id.btnSpeakVocabularyThree);
        btnSpeakThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSoundText(btnAnswerThree.getText().toString());
            }
        });
        ImageView btnSpeakFour = view.findViewById(R.id.btnSpeakVocabularyFour);
        btnSpeakFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSoundText(btnAnswerFour.getText().toString());
            }
        });
    }


    /**
     * Disabling before the sound and the delayed advance locks the answer as soon as it is scored.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Requires the host to be a VocabularyTestBaseActivity and the fragment to have arguments;
        // otherwise the cast or the getArguments() call fails.
        VocabularyTestBaseActivity practiceBaseActivity = (VocabularyTestBaseActivity) getActivity();
        listQuestion = new ArrayList<>();
        typeRemember = getArguments().getInt("type_remember", 0);
        if (typeRemember == 0) {
            listQuestion.addAll(ModelVocaQuestion.getEnglishQuestion(practiceBaseActivity.getListVocabulary()));
        } else {
            listQuestion.addAll(ModelVocaQuestion.getVietnameseQuestion(practiceBaseActivity.getListVocabulary()));

        }
        return inflater.inflate(R.layout.fragment_remember_voca, container, false);
    }


    @Override
    public void onClick(View view) {
        String yourAnswer = "";
        switch (view.getId()) {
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
        }

        // The correct button is highlighted in both outcomes; on a miss, showWrongAnswer then
        // paints the other three, leaving the correct one marked.
        showCorrectAnswer();
        if (yourAnswer.equals(questionCurrent.getCorrectAnswer())) {
            numberCorrect++;
            // The next question is posted with a delay on the same thread, so addResultItem below
            // still sees this question in questionCurrent.
            playMediaCorrect();
            addResultItem(true, yourAnswer);

        } else {
            showWrongAnswer();
            playMediaWrong();
            addResultItem(false, yourAnswer);

        }
    }

    /**
     * Compares each button's text with the correct answer and paints the other three buttons with
     * the wrong background; if no button matches, nothing changes.
     */
    private void showWrongAnswer() {
        if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
        }
        if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
        }
        if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
        }
        if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
        }
    }

    private void showCorrectAnswer() {
        if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_correct));
        }
        if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_correct));
        }
        if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_correct));
        }
        if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_correct));
        }
    }

    /**
     * Copies the question text, correct answer and every choice in answer-set order into a new
     * item; for a correct answer the stored choice is taken from the question itself.
     */
    private void addResultItem(boolean isCorrect, String yourAnswer) {
        VocaQuestion vocaQuestion = questionCurrent;
        TestResultItem item = new TestResultItem();
        item.question = vocaQuestion.getQuestion();
        item.correctAnswer = vocaQuestion.getCorrectAnswer();
        String[] answers = new String[vocaQuestion.getAnswerSet().size()];
        int i = 0;
        for (VocaQuestion.AnswerSet answer : vocaQuestion.getAnswerSet()) {
            answers[i] = answer.getAnswer();
            i++;
        }
        item.answers = answers;
        if (isCorrect) {
            item.yourAnswer = vocaQuestion.getCorrectAnswer();
        } else {
            item.yourAnswer = yourAnswer;
        }
        testResultItemList.add(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Wrong is answered minus correct, and unanswered is total minus answered; for example 10
     * questions with 8 answered and 6 correct gives 6, 2 and 2. The title is a fixed English
     * string.
     */
    public void openDialogResultPractice() {
        getBaseActivity().showResultDialog(numberCorrect, testResultItemList.size() - numberCorrect, listQuestion.size() - testResultItemList.size(), "Remember Test Result", testResultItemList);
    }

}
