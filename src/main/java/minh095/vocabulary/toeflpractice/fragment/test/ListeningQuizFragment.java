/*
 * Shows one listening-quiz question with up to four answer buttons, and reads the question from
 * the hosting activity by its position. Android runs the steps in order: onAttach stores the host
 * activity, onCreate reads the position and total from the arguments, onCreateView finds the views
 * and wires the answer clicks, and onViewCreated fills in the text. A tap on an answer reports the
 * result to the activity, colours the buttons and then removes the answer listeners, so each shown
 * question takes one answer. requestHelp5050 hides wrong options, and the speak and translate
 * icons send whatever text is on screen at the moment of the click.
 */
package minh095.vocabulary.toeflpractice.fragment.test;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.test.BaseListeningQuizActivity;
import minh095.vocabulary.toeflpractice.model.pojo.ListenQuiz;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class ListeningQuizFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in onAttach by casting the host, so hosting this fragment in any activity that is
     * not a BaseListeningQuizActivity throws ClassCastException there.
     */
    BaseListeningQuizActivity activity;
    private static final String ARG_Q_POSITION = "ARG_Q_POSITION";
    private static final String ARG_Q_TOTAL = "ARG_Q_TOTAL";
    /**
     * Zero-based index into the activity's question list; the counter adds one, so position 0 of
     * 10 reads "1/10".
     */
    int questionPosition;
    private TextView tvQuestionNumber;
    private int questionTotal;
    TextView tvQuestion;
    Button btnAnswerOne, btnAnswerTwo, btnAnswerThree, btnAnswerFour;
    private TextView tvQuestionTranslate;
    private RelativeLayout indicatorTranslate;

    /**
     * Puts the values in the arguments bundle rather than in fields, so they survive when the
     * framework re-creates the fragment and onCreate reads them back.
     */
    public static ListeningQuizFragment newInstance(int questionPosition, int count) {
        ListeningQuizFragment fragment = new ListeningQuizFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_Q_POSITION, questionPosition);
        args.putInt(ARG_Q_TOTAL, count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both values stay 0, so the fragment asks for question 0 and shows
        // "1/0".
        if (getArguments() != null) {
            questionPosition = getArguments().getInt(ARG_Q_POSITION);
            questionTotal = getArguments().getInt(ARG_Q_TOTAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_test_flashcard, container, false);
        tvQuestion = rootView.findViewById(R.id.tvQuestion);
        tvQuestionNumber = rootView.findViewById(R.id.tvQuestionNumber);
        btnAnswerOne = rootView.findViewById(R.id.btnAnswerOne);
        btnAnswerTwo = rootView.findViewById(R.id.btnAnswerTwo);
        btnAnswerThree = rootView.findViewById(R.id.btnAnswerThree);
        btnAnswerFour = rootView.findViewById(R.id.btnAnswerFour);

        // Relies on activity already being set, which holds because onAttach runs before
        // onCreateView.
        rootView.findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.screenShot();
            }
        });

        // All four buttons share this fragment's onClick, which tells them apart by their
        // displayed text, not by their id.
        btnAnswerOne.setOnClickListener(this);
        btnAnswerTwo.setOnClickListener(this);
        btnAnswerThree.setOnClickListener(this);
        btnAnswerFour.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String strQuestionNumber = (questionPosition + 1) + "/" + questionTotal;
        tvQuestionNumber.setText(strQuestionNumber);

        // The bold "Question:" label becomes part of tvQuestion's text, so the speak and translate
        // icons for the question also send that label.
        tvQuestion.setText(AppUtils.fromHtml("<b>Question</b>: " + getQuestion().getQuestion()));

        // A null option hides its button and row; the first to fourth options map to the first to
        // fourth buttons.
        setupAnswer(btnAnswerOne, getQuestion().getOption1());
        setupAnswer(btnAnswerTwo, getQuestion().getOption2());
        setupAnswer(btnAnswerThree, getQuestion().getOption3());
        setupAnswer(btnAnswerFour, getQuestion().getOption4());

        setupVoiceSpeak(view);
        setupTranslator(view);
        updateIsCorrect();
        ViewGroup viewGroup = view.findViewById(R.id.native_ad_container);
        // Fills the native ad slot in this question's layout through the app's ad helper.
        AppODealUtil.showRandomNativeAdLarge(getActivity(), viewGroup, getString(R.string.facebook_native_ad_all), true);
    }

    /**
     * A null option hides both the button and its grandparent, which must be a LinearLayout or the
     * cast throws; non-null text goes through fromHtml first.
     */
    public void setupAnswer(Button btnAnswer, String text) {
        if (text != null) {
            btnAnswer.setText(AppUtils.fromHtml(text));
        } else {
            btnAnswer.setVisibility(View.GONE);
            ((LinearLayout) btnAnswer.getParent().getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Each speaker icon reads the button's text at click time, so it speaks the HTML-rendered
     * option and not the raw option string.
     */
    private void setupVoiceSpeak(View rootView) {
        ImageView btnSpeakQuestion = rootView.findViewById(R.id.btnSpeakVocabularyQuestion);
        btnSpeakQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(tvQuestion.getText().toString());
            }
        });

        ImageView btnSpeakVocabularyOne = rootView.findViewById(R.id.btnSpeakVocabularyOne);
        btnSpeakVocabularyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerOne.getText().toString());
            }
        });

        ImageView btnSpeakVocabularyTwo = rootView.findViewById(R.id.btnSpeakVocabularyTwo);
        btnSpeakVocabularyTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerTwo.getText().toString());
            }
        });

        ImageView btnSpeakVocabularyThree = rootView.findViewById(R.id.btnSpeakVocabularyThree);
        btnSpeakVocabularyThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerThree.getText().toString());
            }
        });

        ImageView btnSpeakVocabularyFour = rootView.findViewById(R.id.btnSpeakVocabularyFour);
        btnSpeakVocabularyFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerFour.getText().toString());
            }
        });
    }

    /**
     * Not cached: every call asks the activity again, so clicks and hints always use the
     * activity's current data for this position.
     */
    public ListenQuiz getQuestion() {
        return activity.getQuestion(questionPosition);
    }

    /**
     * The translation indicator starts hidden, and the same indicator goes to every translateText
     * call, whichever of the five texts is translated.
     */
    private void setupTranslator(View rootView) {
        indicatorTranslate = rootView.findViewById(R.id.indicatorTranslate);
        indicatorTranslate.setVisibility(View.GONE);
        tvQuestionTranslate = rootView.findViewById(R.id.tvQuestionTranslate);
        MaterialIconView btnAnswerOneTranslate = rootView.findViewById(R.id.btnAnswerOneTranslate);
        MaterialIconView btnAnswerTwoTranslate = rootView.findViewById(R.id.btnAnswerTwoTranslate);
        MaterialIconView btnAnswerThreeTranslate = rootView.findViewById(R.id.btnAnswerThreeTranslate);
        MaterialIconView btnAnswerFourTranslate = rootView.findViewById(R.id.btnAnswerFourTranslate);
        MaterialIconView btnTranslate = rootView.findViewById(R.id.btnTranslate);

        final TextView tvAnswerOneTranslate = rootView.findViewById(R.id.tvAnswerOneTranslate);
        final TextView tvAnswerTwoTranslate = rootView.findViewById(R.id.tvAnswerTwoTranslate);
        final TextView tvAnswerThreeTranslate = rootView.findViewById(R.id.tvAnswerThreeTranslate);
        final TextView tvAnswerFourTranslate = rootView.findViewById(R.id.tvAnswerFourTranslate);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on every click, so a change of target language applies to the next
                // translation without rebuilding the view.
                String targetLanguage = AppUtils.getTargetLanguage(activity);
                switch (v.getId()) {
                    case R.id.btnTranslate:
                        AppUtils.translateText(tvQuestion.getText().toString(), tvQuestionTranslate, targetLanguage, indicatorTranslate);
                        break;
                    case R.id.btnAnswerOneTranslate:
                        AppUtils.translateText(btnAnswerOne.getText().toString(), tvAnswerOneTranslate, targetLanguage, indicatorTranslate);
                        break;
                    case R.id.btnAnswerTwoTranslate:
                        AppUtils.translateText(btnAnswerTwo.getText().toString(), tvAnswerTwoTranslate, targetLanguage, indicatorTranslate);
                        break;
                    case R.id.btnAnswerThreeTranslate:
                        AppUtils.translateText(btnAnswerThree.getText().toString(), tvAnswerThreeTranslate, targetLanguage, indicatorTranslate);
                        break;
                    case R.id.btnAnswerFourTranslate:
                        AppUtils.translateText(btnAnswerFour.getText().toString(), tvAnswerFourTranslate, targetLanguage, indicatorTranslate);
                        break;
                }
            }
        };

        btnTranslate.setOnClickListener(onClickListener);
        btnAnswerOneTranslate.setOnClickListener(onClickListener);
        btnAnswerTwoTranslate.setOnClickListener(onClickListener);
        btnAnswerThreeTranslate.setOnClickListener(onClickListener);
        btnAnswerFourTranslate.setOnClickListener(onClickListener);
    }

    /**
     * Finds the button whose displayed text exactly equals the answer and paints the other three
     * as wrong. If no text matches, nothing is painted; if two buttons match, several blocks run
     * and each paints its own set.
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
     * Runs after both right and wrong picks, so the matching button is always shown as correct.
     * Because it runs after showWrongAnswer, it can repaint a button that an earlier block marked
     * wrong.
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
     * Clearing the listeners keeps the buttons' look unchanged but ignores further taps; a new
     * onCreateView attaches them again.
     */
    public void disableButtonAnswer() {
        btnAnswerOne.setOnClickListener(null);
        btnAnswerTwo.setOnClickListener(null);
        btnAnswerThree.setOnClickListener(null);
        btnAnswerFour.setOnClickListener(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes the host from getActivity() instead of the context parameter; both refer to the
        // same activity when the fragment is attached.
        activity = (BaseListeningQuizActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        // The answer is compared with the tapped button's displayed text by exact string equality;
        // a null answer would throw here.
        String strAnswer = getQuestion().getAnswer();
        // On a wrong pick, the tapped text is passed to setIncorrect so the activity receives the
        // chosen option; a right pick only calls setCorrect.
        if (!strAnswer.equals(((Button) v).getText().toString())) {
            activity.playMediaWrong();
            showWrongAnswer();
            activity.setIncorrect(((Button) v).getText().toString());
        } else {
            activity.playMediaCorrect();
            updateIsCorrect();
            activity.setCorrect();
        }
        // Runs in both branches, so the correct option is always highlighted, and the question is
        // then locked against more taps.
        showCorrectAnswer();
        disableButtonAnswer();
    }

    /**
     * Hides two options that don't hold the answer, using INVISIBLE so the layout keeps their
     * space. An even id checks buttons four, three, two in turn, and an odd or negative odd id
     * checks one, two, three. Example, even id with the answer on button three: four is hidden
     * (count 1), three is kept, two is hidden. The early return after the second check stops at
     * two hidden when neither of the first two holds the answer.
     */
    public void requestHelp5050() {
        int count = 0;
        if (getQuestion().getId() % 2 == 0) {
            if (!btnAnswerFour.getText().toString().equals(getQuestion().getAnswer())) {
                btnAnswerFour.setVisibility(View.INVISIBLE);
                count++;
            }
            if (!btnAnswerThree.getText().toString().equals(getQuestion().getAnswer())) {
                btnAnswerThree.setVisibility(View.INVISIBLE);
                count++;
                // Reached only if both the fourth and third buttons were hidden, so checking
                // button two would hide a third option.
                if (count == 2) return;
            }

            if (!btnAnswerTwo.getText().toString().equals(getQuestion().getAnswer())) {
                btnAnswerTwo.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!btnAnswerOne.getText().toString().equals(getQuestion().getAnswer())) {
                btnAnswerOne.setVisibility(View.INVISIBLE);
                count++;
            }
            if (!btnAnswerTwo.getText().toString().equals(getQuestion().getAnswer())) {
                btnAnswerTwo.setVisibility(View.INVISIBLE);
                count++;
                // Same stop as in the even branch: buttons one and two are both hidden, so button
                // three stays visible.
                if (count == 2) return;
            }

            if (!btnAnswerThree.getText().toString().equals(getQuestion().getAnswer())) {
                btnAnswerThree.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void updateIsCorrect() {

    }

}
