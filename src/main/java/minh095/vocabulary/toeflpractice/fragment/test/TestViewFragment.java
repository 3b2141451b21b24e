/*
 * Shows one multiple-choice question, held by the hosting BaseTestViewActivity and picked by
 * position, with four answer buttons, speech and translation icons for each text, a share button
 * and a native ad. The fragment keeps no question data of its own: each lookup goes through
 * activity.getQuestion(questionPosition), so onAttach has to set activity before onViewCreated
 * fills the views. Tapping an answer compares that button's text with the question's answer,
 * reports the result to the activity, colours the buttons and then removes the answer listeners,
 * so only the first tap counts. requestHelp5050 hides wrong options using the same text
 * comparison.
 */
package minh095.vocabulary.toeflpractice.fragment.test;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.test.BaseTestViewActivity;
import minh095.vocabulary.toeflpractice.model.pojo.BaseQuestion;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class TestViewFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys under which newInstance stores the values that onCreate reads back.
     */
    private static final String ARG_Q_POSITION = "ARG_Q_POSITION";
    private static final String ARG_Q_TOTAL = "ARG_Q_TOTAL";

    /**
     * Zero-based index passed to activity.getQuestion; it is shown one-based in the counter.
     */
    int questionPosition;
    private int questionTotal;

    Button btnAnswerOne;
    Button btnAnswerTwo;
    Button btnAnswerThree;
    Button btnAnswerFour;
    TextView tvQuestion;
    BaseTestViewActivity activity;
    private TextView tvQuestionNumber;
    private RelativeLayout indicatorTranslate;
    private TextView tvQuestionTranslate;

    public TestViewFragment() {
    }

    /**
     * Values go into the arguments Bundle rather than constructor parameters because the framework
     * recreates fragments with the empty constructor and restores only their arguments.
     */
    public static TestViewFragment newInstance(int questionPosition, int questionTotal) {
        TestViewFragment fragment = new TestViewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_Q_POSITION, questionPosition);
        args.putInt(ARG_Q_TOTAL, questionTotal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both fields stay 0, so question 0 is shown and the counter reads
        // "1/0".
        if (getArguments() != null) {
            questionPosition = getArguments().getInt(ARG_Q_POSITION);
            questionTotal = getArguments().getInt(ARG_Q_TOTAL);
        }
    }

    /**
     * Looked up again on every call, so the answer checks below always see whatever question the
     * activity currently holds at this position.
     */
    public BaseQuestion getQuestion() {
        return activity.getQuestion(questionPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_test_flashcard, container, false);
        tvQuestion = view.findViewById(R.id.tvQuestion);
        tvQuestionNumber = view.findViewById(R.id.tvQuestionNumber);

        btnAnswerOne = view.findViewById(R.id.btnAnswerOne);
        btnAnswerTwo = view.findViewById(R.id.btnAnswerTwo);
        btnAnswerThree = view.findViewById(R.id.btnAnswerThree);
        btnAnswerFour = view.findViewById(R.id.btnAnswerFour);
        // Sharing is handled entirely by the activity's screenShot.
        view.findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.screenShot();
            }
        });

        // The fragment itself handles answer taps in onClick; disableButtonAnswer later removes
        // these listeners.
        btnAnswerOne.setOnClickListener(this);
        btnAnswerTwo.setOnClickListener(this);
        btnAnswerThree.setOnClickListener(this);
        btnAnswerFour.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For example, position 4 with 20 questions shows "5/20".
        tvQuestionNumber.setText((questionPosition + 1) + "/" + questionTotal);
        // The bold "Question: " prefix becomes part of tvQuestion's text, so it is also spoken and
        // sent for translation.
        tvQuestion.setText(AppUtils.fromHtml("<b>Question</b>: " + getQuestion().getQuestion()));

        // Options are rendered from HTML, and every later answer check compares the rendered
        // button text with getAnswer, so an answer only matches when it equals the option as
        // displayed.
        btnAnswerOne.setText(AppUtils.fromHtml(getQuestion().getOption1()));
        btnAnswerTwo.setText(AppUtils.fromHtml(getQuestion().getOption2()));
        btnAnswerThree.setText(AppUtils.fromHtml(getQuestion().getOption3()));
        btnAnswerFour.setText(AppUtils.fromHtml(getQuestion().getOption4()));

        setupVoiceSpeak(view);
        setupTranslator(view);

        updateIsCorrect();
        ViewGroup adContainer = view.findViewById(R.id.native_ad_container);

        AppODealUtil.showRandomNativeAdLarge(getActivity(), adContainer, getString(R.string.facebook_native_ad_all), true);
    }

    public void updateIsCorrect() {

    }

    /**
     * Each speaker icon reads the text of its view at click time and passes it to
     * activity.playSound, so it speaks exactly what is shown.
     */
    private void setupVoiceSpeak(View view) {
        ImageView btnSpeakQuestion = view.findViewById(R.id.btnSpeakVocabularyQuestion);
        btnSpeakQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(tvQuestion.getText().toString());
            }
        });

        ImageView btnAnswerOneSpeak = view.findViewById(R.id.btnSpeakVocabularyOne);
        btnAnswerOneSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerOne.getText().toString());
            }
        });

        ImageView btnAnswerTwoSpeak = view.findViewById(R.id.btnSpeakVocabularyTwo);
        btnAnswerTwoSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerTwo.getText().toString());
            }
        });

        ImageView btnAnswerThreeSpeak = view.findViewById(R.id.btnSpeakVocabularyThree);
        btnAnswerThreeSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerThree.getText().toString());
            }
        });

        ImageView btnAnswerFourSpeak = view.findViewById(R.id.btnSpeakVocabularyFour);
        btnAnswerFourSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerFour.getText().toString());
            }
        });
    }

    /**
     * Wires five translate icons to one shared listener that fills a separate result view for the
     * question and for each answer.
     */
    private void setupTranslator(View view) {
        indicatorTranslate = view.findViewById(R.id.indicatorTranslate);
        // Starts hidden; this one indicator is passed to every translateText call, whichever item
        // is being translated.
        indicatorTranslate.setVisibility(View.GONE);

        tvQuestionTranslate = view.findViewById(R.id.tvQuestionTranslate);

        MaterialIconView btnAnswerOneTranslate = view.findViewById(R.id.btnAnswerOneTranslate);
        MaterialIconView btnAnswerTwoTranslate = view.findViewById(R.id.btnAnswerTwoTranslate);
        MaterialIconView btnAnswerThreeTranslate = view.findViewById(R.id.btnAnswerThreeTranslate);
        MaterialIconView btnAnswerFourTranslate = view.findViewById(R.id.btnAnswerFourTranslate);
        MaterialIconView btnQuestionTranslate = view.findViewById(R.id.btnTranslate);


        final TextView tvAnswerOneTranslate = view.findViewById(R.id.tvAnswerOneTranslate);
        final TextView tvAnswerTwoTranslate = view.findViewById(R.id.tvAnswerTwoTranslate);
        final TextView tvAnswerThreeTranslate = view.findViewById(R.id.tvAnswerThreeTranslate);
        final TextView tvAnswerFourTranslate = view.findViewById(R.id.tvAnswerFourTranslate);


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String targetLang = AppUtils.getTargetLanguage(activity);
                // When the configured target language is "en", the tap does nothing and no
                // translation request is made.
                if (targetLang.equals("en")) {
                    return;
                }
                // The clicked icon's id selects which source text and which result view are used;
                // an id outside these five does nothing.
                switch (v.getId()) {
                    case R.id.btnTranslate:
                        AppUtils.translateText(tvQuestion.getText().toString(), tvQuestionTranslate, targetLang, indicatorTranslate);
                        break;
                    case R.id.btnAnswerOneTranslate:
                        AppUtils.translateText(btnAnswerOne.getText().toString(), tvAnswerOneTranslate, targetLang, indicatorTranslate);
                        break;
                    case R.id.btnAnswerTwoTranslate:
                        AppUtils.translateText(btnAnswerTwo.getText().toString(), tvAnswerTwoTranslate, targetLang, indicatorTranslate);
                        break;
                    case R.id.btnAnswerThreeTranslate:
                        AppUtils.translateText(btnAnswerThree.getText().toString(), tvAnswerThreeTranslate, targetLang, indicatorTranslate);
                        break;
                    case R.id.btnAnswerFourTranslate:
                        AppUtils.translateText(btnAnswerFour.getText().toString(), tvAnswerFourTranslate, targetLang, indicatorTranslate);
                        break;
                }
            }
        };
        btnQuestionTranslate.setOnClickListener(onClickListener);
        btnAnswerOneTranslate.setOnClickListener(onClickListener);
        btnAnswerTwoTranslate.setOnClickListener(onClickListener);
        btnAnswerThreeTranslate.setOnClickListener(onClickListener);
        btnAnswerFourTranslate.setOnClickListener(onClickListener);
    }

    /**
     * Finds the button whose text equals the answer and gives the other three the wrong-answer
     * background. If no button matches, nothing changes; if two buttons share the answer text,
     * both blocks run.
     */
    private void showWrongAnswer() {
        if (btnAnswerFour.getText().toString().equals(getQuestion().getAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        }
        if (btnAnswerThree.getText().toString().equals(getQuestion().getAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        }
        if (btnAnswerTwo.getText().toString().equals(getQuestion().getAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        }
        if (btnAnswerOne.getText().toString().equals(getQuestion().getAnswer())) {
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        }
    }

    /**
     * Gives the correct-answer background to every button whose text equals the answer; this runs
     * after both right and wrong taps.
     */
    private void showCorrectAnswer() {
        if (btnAnswerFour.getText().toString().equals(getQuestion().getAnswer())) {
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
        }
        if (btnAnswerThree.getText().toString().equals(getQuestion().getAnswer())) {
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
        }
        if (btnAnswerTwo.getText().toString().equals(getQuestion().getAnswer())) {
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
        }
        if (btnAnswerOne.getText().toString().equals(getQuestion().getAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
        }
    }

    /**
     * With the listeners cleared, later taps on the answers no longer reach onClick, so one
     * question cannot be answered twice.
     */
    public void disableButtonAnswer() {
        btnAnswerOne.setOnClickListener(null);
        btnAnswerTwo.setOnClickListener(null);
        btnAnswerThree.setOnClickListener(null);
        btnAnswerFour.setOnClickListener(null);
    }

    /**
     * Called when a fragment is first attached to its context.
     * {@link #onCreate(Bundle)} will be called after this.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseTestViewActivity, otherwise this cast throws; every call into
        // activity in this class depends on it.
        activity = (BaseTestViewActivity) getActivity();
    }

    /**
     * Handles a tap on any of the four answer buttons, using the tapped button's displayed text as
     * the chosen answer.
     */
    @Override
    public void onClick(View v) {
        String correctAnswer = getQuestion().getAnswer();
        String answer = ((Button) v).getText().toString();

        // On a wrong choice, the chosen text is passed to setIncorrect before the correct button
        // is highlighted below.
        if(!correctAnswer.equals(answer)) {
            activity.playMediaWrong();
            showWrongAnswer();
            activity.setIncorrect(answer);
        } else {
            activity.playMediaCorrect();
            updateIsCorrect();
            activity.setCorrect();
        }

        // Runs on both paths, so the right option is always revealed, and then answering is
        // locked.
        showCorrectAnswer();
        disableButtonAnswer();
    }

    /**
     * Hides two wrong options, using the parity of the question id to choose the scan direction.
     * An odd id scans buttons one to three, so button four is never hidden; an even id scans four
     * down to two, so button one is never hidden. Either way, exactly two options stay visible
     * when a single button holds the answer.
     */
    public void requestHelp5050() {
        boolean even = getQuestion().getId() % 2 == 0;
        if(!even) {
            int count = 0;
            // With an odd id and the answer on button two: button one is hidden (count 1), button
            // two is kept and button three is hidden, which leaves buttons two and four.
            if(!btnAnswerOne.getText().toString().equals(getQuestion().getAnswer())) {
                btnAnswerOne.setVisibility(View.INVISIBLE);
                count++;
            }
            if(!btnAnswerTwo.getText().toString().equals(getQuestion().getAnswer())) {
                btnAnswerTwo.setVisibility(View.INVISIBLE);
                count++;
                // Two wrong options are already hidden, so scanning stops. With the answer on
                // button three or four, only buttons one and two get hidden.
                if(count == 2) return;
            }
            if(!btnAnswerThree.getText().toString().equals(getQuestion().getAnswer())) {
                btnAnswerThree.setVisibility(View.INVISIBLE);
            }
        } else {
            // Mirror of the odd branch: with the answer on button one, buttons four and three are
            // hidden and the scan stops, which leaves buttons one and two.
            int count = 0;
            if(!btnAnswerFour.getText().toString().equals(getQuestion().getAnswer())) {
                btnAnswerFour.setVisibility(View.INVISIBLE);
                count++;
            }
            if(!btnAnswerThree.getText().toString().equals(getQuestion().getAnswer())) {
                btnAnswerThree.setVisibility(View.INVISIBLE);
                count++;
                if(count == 2) return;
            }
            if(!btnAnswerTwo.getText().toString().equals(getQuestion().getAnswer())) {
                btnAnswerTwo.setVisibility(View.INVISIBLE);
            }
        }
    }
}
