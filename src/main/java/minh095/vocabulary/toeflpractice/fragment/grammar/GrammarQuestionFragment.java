/*
 * Shows one multiple-choice grammar question taken from the host activity, which must be a
 * BaseGrammarQuestionActivity. newInstance stores the question's position and the total; onAttach
 * keeps the activity, and later steps fetch the question from it by position through getQuestion.
 * onViewCreated fills the counter, the question text and up to four answer buttons, then wires
 * read-aloud, translation and a native ad. A tap on an answer is checked against the correct
 * answer text, reported to the activity, saved and coloured, and after that the answer buttons no
 * longer respond. The activity can also call showBottomSheetDialog to show a hint and
 * requestHelp5050 to hide wrong answers.
 */
package minh095.vocabulary.toeflpractice.fragment.grammar;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.test.BaseGrammarQuestionActivity;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarQuestion;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class GrammarQuestionFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_Q_POSITION = "ARG_Q_POSITION";
    private static final String ARG_Q_TOTAL = "ARG_Q_TOTAL";
    /**
     * Zero-based index of this question in the activity; the counter shows it plus 1.
     */
    int questionPosition;
    private int questionTotal;
    TextView tvQuestion;
    private TextView tvQuestionNumber;
    Button btnAnswerOne;
    Button btnAnswerTwo;
    Button btnAnswerThree;
    Button btnAnswerFour;
    /**
     * Set in onAttach, so it is non-null in every listener created once the view exists.
     */
    BaseGrammarQuestionActivity activity;
    private TextView tvQuestionTranslate;
    private RelativeLayout indicatorTranslate;
    /**
     * The hint sheet that is currently open, or null after it has been dismissed.
     */
    private BottomSheetDialog mBottomSheetDialog;
    public GrammarQuestion question;
    /**
     * Behavior of the bottom_sheet view inside this fragment's own layout, not of the hint dialog.
     */
    private BottomSheetBehavior mBehavior;

    public GrammarQuestionFragment() {
        // Required empty public constructor
    }

    /**
     * Position and total travel in the arguments, so a recreated fragment gets them back in
     * onCreate.
     */
    public static GrammarQuestionFragment newInstance(int qPosition, int qTotal) {
        GrammarQuestionFragment fragment = new GrammarQuestionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_Q_POSITION, qPosition);
        args.putInt(ARG_Q_TOTAL, qTotal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay 0, and the counter reads "1/0".
        if (getArguments() != null) {
            questionPosition = getArguments().getInt(ARG_Q_POSITION);
            questionTotal = getArguments().getInt(ARG_Q_TOTAL);
        }
    }

    /**
     * Only finds views and sets listeners; the content is filled in onViewCreated, where
     * getQuestion can already reach the activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_test_flashcard, container, false);
        tvQuestion = rootView.findViewById(R.id.tvQuestion);
        tvQuestionNumber = rootView.findViewById(R.id.tvQuestionNumber);
        btnAnswerOne = rootView.findViewById(R.id.btnAnswerOne);
        btnAnswerTwo = rootView.findViewById(R.id.btnAnswerTwo);
        btnAnswerThree = rootView.findViewById(R.id.btnAnswerThree);
        btnAnswerFour = rootView.findViewById(R.id.btnAnswerFour);
        rootView.findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.screenShot();
            }
        });
        btnAnswerOne.setOnClickListener(this);
        btnAnswerTwo.setOnClickListener(this);
        btnAnswerThree.setOnClickListener(this);
        btnAnswerFour.setOnClickListener(this);
        mBehavior = BottomSheetBehavior.from(rootView.findViewById(R.id.bottom_sheet));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For example, position 4 of 20 shows "5/20".
        String quest = (questionPosition + 1) + "/" + questionTotal;
        tvQuestionNumber.setText(quest);
        // The bold label is part of the text, so reading aloud and translating the question also
        // include "Question: ".
        tvQuestion.setText(AppUtils.fromHtml("<b>Question</b>: " + getQuestion().getQuestion()));

        setupAnswer(getQuestion().getAnswersArray(), btnAnswerOne, btnAnswerTwo, btnAnswerThree, btnAnswerFour);
        setupVoiceSpeak(view);
        setupTranslator(view);
        updateIsCorrect();
        ViewGroup adLayout = view.findViewById(R.id.native_ad_container);
        AppODealUtil.showRandomNativeAdLarge(getActivity(), adLayout, getString(R.string.facebook_native_ad_all), true);

    }


    /**
     * Fills the buttons in order from answerArray. The HTML is rendered and then flattened to
     * plain text, so the button text that onClick compares with the correct answer carries no
     * markup. Any failure, such as an array of three answers for four buttons, hides that button
     * and the LinearLayout two levels above it.
     */
    public void setupAnswer(String[] answerArray, Button... btnArray) {
        for (int i = 0; i < btnArray.length; i++) {
            try {
                CharSequence spanned = AppUtils.fromHtml(answerArray[i]);
                btnArray[i].setText(String.valueOf(spanned));
            } catch (Exception e) {
                btnArray[i].setVisibility(View.GONE);
                ((LinearLayout) btnArray[i].getParent().getParent()).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each speaker reads the current text of its own view through the activity, so it always
     * speaks what is shown.
     */
    private void setupVoiceSpeak(View view) {
        ImageView btnSpeakVocabularyQuestion = view.findViewById(R.id.btnSpeakVocabularyQuestion);
        btnSpeakVocabularyQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(tvQuestion.getText().toString());
            }
        });
        ImageView btnSpeakVocabularyOne = view.findViewById(R.id.btnSpeakVocabularyOne);
        btnSpeakVocabularyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerOne.getText().toString());
            }
        });
        ImageView btnSpeakVocabularyTwo = view.findViewById(R.id.btnSpeakVocabularyTwo);
        btnSpeakVocabularyTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerTwo.getText().toString());
            }
        });
        ImageView btnSpeakVocabularyThree = view.findViewById(R.id.btnSpeakVocabularyThree);
        btnSpeakVocabularyThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerThree.getText().toString());
            }
        });
        ImageView btnSpeakVocabularyFour = view.findViewById(R.id.btnSpeakVocabularyFour);
        btnSpeakVocabularyFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playSound(btnAnswerFour.getText().toString());
            }
        });
    }


    /**
     * Not cached: each call asks the activity for the question at this position, so every check
     * reads what the activity holds at that moment.
     */
    public GrammarQuestion getQuestion() {
        return activity.getQuestion(questionPosition);
    }


    /**
     * One listener serves all five translate icons and picks the source view and target TextView
     * by view id. The target language is read on every tap. The shared indicator starts hidden and
     * is passed to each translateText call.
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
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String targetLanguage = AppUtils.getTargetLanguage(activity);

                switch (view.getId()) {
                    case R.id.btnTranslate:
                        AppUtils.translateText(tvQuestion.getText().toString(),
                                tvQuestionTranslate, targetLanguage, indicatorTranslate);
                        break;

                    case R.id.btnAnswerOneTranslate:
                        AppUtils.translateText(btnAnswerOne.getText().toString(),
                                tvAnswerOneTranslate, targetLanguage, indicatorTranslate);
                        break;

                    case R.id.btnAnswerTwoTranslate:
                        AppUtils.translateText(btnAnswerTwo.getText().toString(),
                                tvAnswerTwoTranslate, targetLanguage, indicatorTranslate);
                        break;

                    case R.id.btnAnswerThreeTranslate:
                        AppUtils.translateText(btnAnswerThree.getText().toString(),
                                tvAnswerThreeTranslate, targetLanguage, indicatorTranslate);
                        break;

                    case R.id.btnAnswerFourTranslate:
                        AppUtils.translateText(btnAnswerFour.getText().toString(),
                                tvAnswerFourTranslate, targetLanguage, indicatorTranslate);
                        break;
                }
            }
        };
        btnTranslate.setOnClickListener(l);
        btnAnswerOneTranslate.setOnClickListener(l);
        btnAnswerTwoTranslate.setOnClickListener(l);
        btnAnswerThreeTranslate.setOnClickListener(l);
        btnAnswerFourTranslate.setOnClickListener(l);

    }

    /**
     * Paints red every button except the one whose text equals the correct answer; each of the
     * four checks covers one possible position of that answer. If no button text matches, nothing
     * changes.
     */
    private void showWrongAnswer() {
        if (btnAnswerFour.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        }
        if (btnAnswerThree.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        }
        if (btnAnswerTwo.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        }
        if (btnAnswerOne.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_wrong));
        }
    }

    /**
     * Paints green each button whose text equals the correct answer. In onClick it runs after
     * showWrongAnswer, so a wrong pick ends with three red buttons and one green one, while a
     * right pick only turns the chosen button green.
     */
    private void showCorrectAnswer() {
        if (btnAnswerFour.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerFour.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
        }
        if (btnAnswerThree.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerThree.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
        }
        if (btnAnswerTwo.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerTwo.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));
        }
        if (btnAnswerOne.getText().toString().equals(getQuestion().getCorrectAnswer())) {
            btnAnswerOne.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_button_check_correct));

        }
    }

    /**
     * Removing the listeners, rather than disabling the buttons, is what makes a question
     * answerable once. The buttons stay enabled and keep the colours just painted.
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
        // Casts the host, so any activity other than a BaseGrammarQuestionActivity throws
        // ClassCastException here.
        activity = (BaseGrammarQuestionActivity) getActivity();

    }

    /**
     * Compares the plain button text with the correct answer string. A mismatch sends the chosen
     * text to setIncorrect; a match calls setCorrect.
     */
    @Override
    public void onClick(View v) {
        Button btn = (Button) v;
        String answerCorrectContent = getQuestion().getCorrectAnswer();
        String answer = btn.getText().toString();
        if (!answerCorrectContent.equals(answer)) {
            activity.playMediaWrong();
            showWrongAnswer();
            activity.setIncorrect(answer);

        } else {
            activity.playMediaCorrect();
            updateIsCorrect();
            activity.setCorrect();
        }
        // Saved after either outcome, before the colours are shown and the answers are locked.
        getQuestion().save();
        showCorrectAnswer();
        disableButtonAnswer();

    }

    public void updateIsCorrect() {

    }


    /**
     * No sheet opens when the hint is null or empty. An expanded sheet in the layout is collapsed
     * first, then a new BottomSheetDialog shows the hint. Its close button reads
     * mBottomSheetDialog at click time, and the dismiss listener sets it back to null.
     */
    public void showBottomSheetDialog() {
        if (TextUtils.isEmpty(getQuestion().getHint())) {
            return;
        }
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        final View view = getLayoutInflater().inflate(R.layout.sheet_basic, null);
        TextView content = view.findViewById(R.id.content);
        content.setText(getQuestion().getHint());
        view.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog = new BottomSheetDialog(activity);
        mBottomSheetDialog.setContentView(view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }


    /**
     * Hides two wrong answers with INVISIBLE, which keeps their space, leaving the correct answer
     * and one wrong one. The parity of the question id picks the scan order: an even id checks
     * buttons four, three, then two; an odd id checks one, two, then three, stopping once two are
     * hidden.
     */
    public void requestHelp5050() {
        int disable = 0;
        if (getQuestion().getId() % 2 == 0) {
            if (!btnAnswerFour.getText().toString().equals(getQuestion().getCorrectAnswer())) {
                btnAnswerFour.setVisibility(View.INVISIBLE);
                disable++;
            }
            if (!btnAnswerThree.getText().toString().equals(getQuestion().getCorrectAnswer())) {
                btnAnswerThree.setVisibility(View.INVISIBLE);
                disable++;
            }
            // For example, an even id with the correct answer on button four hides three but not
            // four, so disable is 1; button two is then hidden as well, leaving one and four.
            if (disable == 2) return;
            if (!btnAnswerTwo.getText().toString().equals(getQuestion().getCorrectAnswer())) {
                btnAnswerTwo.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!btnAnswerOne.getText().toString().equals(getQuestion().getCorrectAnswer())) {
                btnAnswerOne.setVisibility(View.INVISIBLE);
                disable++;
            }
            if (!btnAnswerTwo.getText().toString().equals(getQuestion().getCorrectAnswer())) {
                btnAnswerTwo.setVisibility(View.INVISIBLE);
                disable++;
            }
            // For example, an odd id with the correct answer on button one hides two but not one,
            // so three is hidden as well, leaving one and four.
            if (disable == 2) return;
            if (!btnAnswerThree.getText().toString().equals(getQuestion().getCorrectAnswer())) {
                btnAnswerThree.setVisibility(View.INVISIBLE);
            }
        }

    }
}
