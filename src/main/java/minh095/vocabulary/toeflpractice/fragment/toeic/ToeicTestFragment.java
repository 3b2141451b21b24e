/*
 * Builds one TOEIC test page from the host activity's list of mini-parts. The part chosen by the
 * position argument supplies an optional image, a description shown only when there is no audio,
 * and a set of questions, each rendered as a question line with tappable answer buttons. Question
 * numbering continues across pages through a counter kept on the host activity, which is read and
 * advanced each time this page's answers are built. Tapping an answer reveals the correct choice
 * for that question, locks its buttons, and reports the outcome, the counts and a result record
 * back to the activity. The host must be a ToeicTestListActivity, and it must already hold the
 * questions when onCreate runs.
 */
package minh095.vocabulary.toeflpractice.fragment.toeic;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.toeic.ToeicTestListActivity;
import minh095.vocabulary.toeflpractice.model.pojo.TestResultItem;
import minh095.vocabulary.toeflpractice.model.toeic.ToeicTopic;
import minh095.vocabulary.toeflpractice.ui_update.Tools;

public class ToeicTestFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle key for the index of the mini-part this page shows.
     */
    private static final String ARG_Q_POSITION = "ARG_Q_POSITION";

    private ImageView image;
    private TextView tvQuestionDescription;
    private int questionPosition;
    private LinearLayout lytHolder;

    List<ToeicTopic.ListQuestion> listQuestion;
    List<ToeicTopic.ListMiniPart> listMiniPart;
    ToeicTestListActivity activity;
    ToeicTopic.ListMiniPart currentPart;

    public ToeicTestFragment() {

    }

    /**
     * The position travels in the arguments bundle, so it is still there when the framework
     * re-creates the fragment.
     */
    public static ToeicTestFragment newInstance(int questionPosition) {
        ToeicTestFragment fragment = new ToeicTestFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_Q_POSITION, questionPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so this reference is ready when onCreate reads the
        // question list from it.
        activity = (ToeicTestListActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionPosition = getArguments().getInt(ARG_Q_POSITION);
            // questionPosition indexes the mini-part list, not a single question; the part's own
            // questions are kept for initAnswers.
            listMiniPart = activity.getQuestions();
            currentPart = listMiniPart.get(questionPosition);
            listQuestion = currentPart.getListQuestion();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_toeic_test_item, container, false);
        lytHolder = v.findViewById(R.id.lytHolder);
        tvQuestionDescription = v.findViewById(R.id.tvQuestionDescription);
        image = v.findViewById(R.id.image);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Answers are added before the image and description are set. initAnswers also advances
        // the activity's shared question counter.
        initAnswers(listQuestion);

        if (currentPart.getImageLink() != null) {
            Tools.displayImageOriginal(getContext(), image, currentPart.getImageLink());
        } else {
            // With no image link, the image's parent, which must be a LinearLayout, is hidden so
            // no empty space is left.
            LinearLayout lytParent = (LinearLayout) image.getParent();
            if (lytParent != null) {
                lytParent.setVisibility(View.GONE);
            }
        }
        // Parts with audio hide the text description; parts without audio show it, parsed as HTML.
        if (currentPart.getAudioLink() == null) {
            tvQuestionDescription.setText(Html.fromHtml(currentPart.getPartDesc()));
            tvQuestionDescription.setVisibility(View.VISIBLE);
        } else {
            tvQuestionDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when the part has no audio, so callers can tell silent parts apart.
     */
    public Uri getAudioUri() {
        if (currentPart.getAudioLink() == null) {
            return null;
        } else {
            return Uri.parse(currentPart.getAudioLink());
        }
    }

    /**
     * Each question's number is the activity's running index plus one. After the loop the index
     * has grown by the count of questions, so the next page built continues from there.
     */
    private void initAnswers(List<ToeicTopic.ListQuestion> listQuestion) {
        int questionNumber = activity.getCurrentQuestionIndex();
        for (final ToeicTopic.ListQuestion listQuest : listQuestion) {
            List<ToeicTopic.ListAns> listAnswers = listQuest.getListAns();
            View lytQuestionAnswers = View.inflate(activity, R.layout.item_toeic_answer, null);
            LinearLayout lytAnswers = lytQuestionAnswers.findViewById(R.id.lytAnswers);
            TextView tvQuestion = lytQuestionAnswers.findViewById(R.id.tvQuestion);
            String questDesc = listQuest.getQuest();

            // First form: the whole text is digits followed by exactly one character, such as
            // "5.". With the running index at 11 and this being the part's first question, dot is
            // 1, substring gives ".", and the text becomes "12. (1)...".
            Pattern p = Pattern.compile("^\\d+.$");
            Matcher m = p.matcher(questDesc);

            try {
                if (m.lookingAt()) {
                    int dot = m.end() - 1;

                    int indexInPart = listQuestion.indexOf(listQuest);

                    questDesc = questDesc
                            .replaceFirst("^\\d+.$", questionNumber + 1
                                    + questDesc.substring(dot) + " (" + (indexInPart + 1) + ")" + "...");
                } else {
                    // Second form: digits, one character and optional spaces at the start, such as
                    // "3. Which word...". The matched "3. " loses its digits, leaving ". ", so
                    // with index 11 the text becomes "12. Which word...".
                    p = Pattern.compile("^\\d+.\\s*");
                    m = p.matcher(questDesc);
                    if (m.lookingAt()) {
                        questDesc = questDesc
                                .replaceFirst("^\\d+.\\s*", questionNumber + 1
                                        + m.group().replaceFirst("^\\d+", ""));
                    } else {
                        // Third form: "Question", a space, digits and any colons. For "Question 3:
                        // text" with index 11, the last matched character is ":", giving "Question
                        // 12: text".
                        p = Pattern.compile("^Question\\s\\d+:*");
                        m = p.matcher(questDesc);
                        if (m.lookingAt()) {
                            int dot = m.end() - 1;
                            questDesc = questDesc
                                    .replaceFirst(
                                            "^Question\\s\\d+:*",
                                            "Question " + (questionNumber + 1)
                                                    + questDesc
                                                    .substring(dot, m.end()));
                        }
                    }
                }
            } catch (Exception ignored) {
                // If any rewrite throws, the question is shown with its text unchanged.
                questDesc = listQuest.getQuest();
            }

            tvQuestion.setText(questDesc);
            for (int i = 0; i < listAnswers.size(); i++) {

                TextView tvAnswer = new TextView(activity);
                tvAnswer.setBackgroundResource(R.drawable.background_button_circle);
                tvAnswer.setPadding(35, 25, 35, 25);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 5, 5, 5);

                final ToeicTopic.ListAns listAns = listAnswers.get(i);
                tvAnswer.setText(listAns.getAns());
                tvAnswer.setTextColor(Color.WHITE);
                // tag_1 groups the answers of one question: the page position and the question
                // number joined by an underscore, which is unique per question in the test.
                // onClick collects the group by this key.
                tvAnswer.setTag(R.id.tag_1, questionPosition + "_" + questionNumber);
                // tag_2 holds whether this answer is correct. tag_3 holds the numbered question
                // text, which is stored in the result record.
                tvAnswer.setTag(R.id.tag_2, listAns.isCheck());
                tvAnswer.setTag(R.id.tag_3, questDesc);
                tvAnswer.setLayoutParams(params);
                tvAnswer.setOnClickListener(this);

                lytAnswers.addView(tvAnswer);
            }
            lytHolder.addView(lytQuestionAnswers);
            questionNumber++;
        }
        activity.setCurrentQuestionIndex(questionNumber);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }


    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }


    /**
     * Depth-first search: a child group's descendants are collected before the child itself is
     * checked. A view is kept only when its tag under keyTag equals the given string.
     */
    private static List<View> getViewsByTag(ViewGroup root, String tag, int keyTag) {
        List<View> views = new ArrayList<>();
        final int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                views.addAll(getViewsByTag((ViewGroup) child, tag, keyTag));
            }

            final Object tagObj = child.getTag(keyTag);
            if (tagObj != null && tagObj.equals(tag)) {
                views.add(child);
            }

        }
        return views;
    }

    @Override
    public void onClick(View v) {
        TextView tvChoose = (TextView) v;
        String mappingId = String.valueOf(tvChoose.getTag(R.id.tag_1));
        boolean isCheck = (boolean) tvChoose.getTag(R.id.tag_2);
        String correctAns = "";
        String questionDesc = String.valueOf(tvChoose.getTag(R.id.tag_3));
        // Every answer button of the tapped question, found by their shared group key.
        List<View> answerViews = getViewsByTag(lytHolder, mappingId, R.id.tag_1);
        String[] listAllAns = new String[answerViews.size()];
        String myAns = tvChoose.getText().toString();
        for (int i = 0; i < answerViews.size(); i++) {
            TextView tvAns = (TextView) answerViews.get(i);
            listAllAns[i] = tvAns.getText().toString();
            boolean isCorrect = (boolean) tvAns.getTag(R.id.tag_2);
            if (isCorrect) {
                tvAns.setBackgroundResource(R.drawable.background_button_check_correct);
                correctAns = tvAns.getText().toString();
            }
            // Removing the listeners locks the question, so each question is counted once.
            tvAns.setOnClickListener(null);
        }
        // Only a wrong choice gets the wrong background; the correct answer was already marked in
        // the loop.
        if (!isCheck) {
            tvChoose.setBackgroundResource(R.drawable.background_button_check_wrong);
            activity.wrong++;
            activity.playMediaWrong();
        } else {
            activity.right++;
            activity.playMediaCorrect();
        }
        // The record holds the question text, every option in display order, the correct answer's
        // text (empty if none was flagged) and the chosen text.
        TestResultItem testResultItem = new TestResultItem(questionDesc, listAllAns, correctAns, myAns);
        activity.testResultItemList.add(testResultItem);
        activity.finish++;
        activity.done();
    }
}
