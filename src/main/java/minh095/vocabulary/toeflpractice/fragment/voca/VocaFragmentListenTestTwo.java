/*
 * Runs a four-choice listening quiz. Each question's sound plays, the player taps one of four
 * answer buttons, and the buttons are colored to show the correct and wrong choices. Questions
 * come from the host activity's vocabulary list in onCreateView, and setQuestionUI(0) in
 * onViewCreated loads the first one. Each tap disables the buttons, records a TestResultItem, and
 * schedules setQuestionUI one second later. That call loads the next question or, after the last
 * one, shows the score and the result dialog. onDetach removes pending handler callbacks so they
 * do not run against a detached fragment.
 */
package minh095.vocabulary.toeflpractice.fragment.voca;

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
import minh095.vocabulary.toeflpractice.model.ModelVocaQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.TestResultItem;
import minh095.vocabulary.toeflpractice.model.pojo.VocaQuestion;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;

public class VocaFragmentListenTestTwo extends VocaBaseFragmentPractice implements View.OnClickListener {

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

    /**
     * This field is not bound by ButterKnife; onViewCreated looks it up, and it is passed to the
     * ad helper each time a question step runs.
     */
    private ViewGroup nativeAdContainer;

	@BindView(R.id.tvNumberQuestion)
	TextView tvNumberQuestion;

	@BindString(R.string.complete_practice)
	String completePractice;

	@BindString(R.string.count_correct)
	String countCorrect;

	/**
	 * Built in onCreateView before the view exists, so it is set by the time setQuestionUI first
	 * runs.
	 */
	private ArrayList<VocaQuestion> listQuestion;

	/**
	 * Posts a step after duration milliseconds that either advances to the next question or
	 * finishes the test. The handler and runnable go into inherited fields so onDetach can cancel
	 * the latest pending step.
	 */
	public void setQuestionUI(int duration) {
		handlerSetUpUI = new Handler();
		rUI = new Runnable() {
			@Override
			public void run() {
				// The counter is incremented before it is used, so it must point at the question
				// just answered. With 10 questions, the last loads when it moves from 8 to 9, and
				// the next call takes the else branch.
				if (numberQuestionCurrent < listQuestion.size() - 1) {
					// Restores the click listeners and neutral backgrounds that the previous
					// answer removed or recolored.
					enableButtonAnswer();
					numberQuestionCurrent++;
					// Shows a one-based position, e.g. index 2 of 10 displays "3/10".
					upDateNumberQuestion((numberQuestionCurrent + 1) + "/" + listQuestion.size());
					questionCurrent = listQuestion.get(numberQuestionCurrent);

					// Each question needs at least four entries in its answer set, since indexes 0
					// to 3 are read here.
					btnAnswerOne.setText(questionCurrent.getAnswerSet().get(0).getAnswer());
					btnAnswerTwo.setText(questionCurrent.getAnswerSet().get(1).getAnswer());
					btnAnswerThree.setText(questionCurrent.getAnswerSet().get(2).getAnswer());
					btnAnswerFour.setText(questionCurrent.getAnswerSet().get(3).getAnswer());
					createPlayQuestionSound();

				} else {
					tvNumberQuestion.setText(completePractice);

					// The indefinite snackbar stays until the user taps Back, which leaves the
					// screen. Its text is countCorrect followed by e.g. "7/10".
					Snackbar.make(getActivity().findViewById(android.R.id.content), countCorrect + numberCorrect + "/"
							+ listQuestion.size(), Snackbar.LENGTH_INDEFINITE).setAction("Back", new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									getActivity().onBackPressed();
								}
							}).show();

					openDialogResultPractice();
				}
				
				// Runs after both branches, so an ad is requested for each new question and once
				// more on completion.
				AppODealUtil.showRandomNativeAdLarge(getActivity(), nativeAdContainer, getString(R.string.facebook_native_ad_all), true);
			}
		};
		handlerSetUpUI.postDelayed(rUI, duration);
	}

	/**
	 * Delays playback by 500 ms after the answers are set, replacing the previously stored handler
	 * and runnable.
	 */
	private void createPlayQuestionSound() { 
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
	public void onDetach() {
		super.onDetach();
		if (handlerPlayQuestion != null && rPlayQuestion != null) {
			handlerPlayQuestion.removeCallbacks(rPlayQuestion);
		}

		if (handlerSetUpUI != null && rUI != null) {
			handlerSetUpUI.removeCallbacks(rUI);
		}
	}
	/**
	 * Resets all four backgrounds, because answer coloring leaves the buttons marked correct or
	 * wrong.
	 */
	public void enableButtonAnswer() {
		btnAnswerOne.setOnClickListener(this);
		btnAnswerTwo.setOnClickListener(this);
		btnAnswerThree.setOnClickListener(this);
		btnAnswerFour.setOnClickListener(this);
		imgQuestionSound.setOnClickListener(this);

		btnAnswerOne.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_circle));
		btnAnswerTwo.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_circle));
		btnAnswerThree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_circle));
		btnAnswerFour.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_circle));

	}

	/**
	 * Removing the listeners blocks a second answer, or a replay tap, during the one-second pause
	 * before the next question.
	 */
	public void disableButtonAnswer() {
		btnAnswerOne.setOnClickListener(null);
		btnAnswerTwo.setOnClickListener(null);
		btnAnswerThree.setOnClickListener(null);
		btnAnswerFour.setOnClickListener(null);
		imgQuestionSound.setOnClickListener(null);
	}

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
        nativeAdContainer = view.findViewById(R.id.native_ad_container);
		// A zero delay loads the first question as soon as the view is ready. It relies on the
		// views bound and listQuestion built by this point.
		setQuestionUI(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Assumes the host is a VocabularyTestBaseActivity; any other host fails this cast.
		VocabularyTestBaseActivity activity = (VocabularyTestBaseActivity) getActivity();
		listQuestion = ModelVocaQuestion.getAudioQuestion(activity.getListVocabulary());
		return inflater.inflate(R.layout.fragment_listen_test_two, container, false);
	}

	@Override
	public void onClick(View view) {
		String selectAnswer;
		switch (view.getId()) {
		case R.id.btnAnswerOne:
		case R.id.btnAnswerTwo:
		case R.id.btnAnswerThree:
		case R.id.btnAnswerFour:
			if (view.getId() == R.id.btnAnswerOne) {
				selectAnswer = btnAnswerOne.getText().toString();
			} else if (view.getId() == R.id.btnAnswerTwo) {
				selectAnswer = btnAnswerTwo.getText().toString();
			} else if (view.getId() == R.id.btnAnswerThree) {
				selectAnswer = btnAnswerThree.getText().toString();
			} else {
				selectAnswer = btnAnswerFour.getText().toString();
			}
			// The correct button is colored before the comparison, so it is highlighted whether or
			// not the tap was right.
			showCorrectAnswer();
			if (selectAnswer.equals(questionCurrent.getCorrectAnswer())) {
				// Incremented before playMediaCorrect so the score shown at completion includes
				// this answer.
				numberCorrect++;
				playMediaCorrect();
				addResultItem(true, selectAnswer);
			} else {
				showWrongAnswer();
				playMediaWrong();
				addResultItem(false, selectAnswer);
			}

			break;
		case R.id.imgQuestionSound:
			// Replays the current question's sound without changing the score.
			playSound(questionCurrent);
			break;
		}
	}

	/**
	 * Marks every button whose text differs from the correct answer as wrong. Together with
	 * showCorrectAnswer, all four buttons end up colored. If no button text matches, nothing is
	 * colored.
	 */
	private void showWrongAnswer() {
		if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
			btnAnswerOne
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
			btnAnswerTwo
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
			btnAnswerThree
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
		}
		if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
			btnAnswerOne
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
			btnAnswerTwo
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
			btnAnswerFour
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
		}

		if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
			btnAnswerOne
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
			btnAnswerFour
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
			btnAnswerThree
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
		}
		if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
			btnAnswerFour
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
			btnAnswerTwo
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
			btnAnswerThree
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_wrong));
		}
	}

	/**
	 * Each button is checked on its own, so any button whose text matches the correct answer gets
	 * the correct background.
	 */
	private void showCorrectAnswer() {
		if (btnAnswerFour.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
			btnAnswerFour
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_correct));
		}

		if (btnAnswerThree.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
			btnAnswerThree
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_correct));
		}

		if (btnAnswerTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
			btnAnswerTwo
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_correct));
		}

		if (btnAnswerOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
			btnAnswerOne
					.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.background_button_check_correct));
		}
	}

	/**
	 * Holds one item per answered question, in answer order, and is passed whole to the result
	 * dialog.
	 */
	List<TestResultItem> testResultItemList = new ArrayList<>();

	private void addResultItem(boolean isCorrect, String yourAnswer) {
		// Copies the question text, the correct answer and all choices in their displayed order
		// into a new result item.
		VocaQuestion question = questionCurrent;
		String[] answers = new String[question.getAnswerSet().size()];
		TestResultItem item = new TestResultItem();
		item.question = question.getQuestion();
		item.correctAnswer = question.getCorrectAnswer();
		int count = 0;
		for (VocaQuestion.AnswerSet answerSet : question.getAnswerSet()) {
			answers[count] = answerSet.getAnswer();
			count++;
		}
		item.answers = answers;

		// For a right answer the stored text is the correct answer, which equals the selected text
		// because the two matched in onClick.
		if (isCorrect) {
			item.yourAnswer = question.getCorrectAnswer();
		} else {
			item.yourAnswer = yourAnswer;
		}
		testResultItemList.add(item);
	}

	// Open dialog Result
	public void openDialogResultPractice() {
		// The wrong count is total minus correct, e.g. 10 questions with 7 right gives 3.
		getBaseActivity().showResultDialog(numberCorrect, listQuestion.size() - numberCorrect, 0, "Listening Test Result", testResultItemList);
	}
}
