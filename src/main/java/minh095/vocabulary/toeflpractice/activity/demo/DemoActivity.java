/*
 * Runs a grammar quiz that reveals one shuffled question at a time in a RecyclerView: answering
 * the newest question records the choice, scores it and appends the next question at the bottom.
 * The activity holds the shared state, which the adapter reads and writes: the full shuffled pool,
 * the answers in selectedList (one per shown position, in order) and the running score. Each bind
 * locks and colours answered rows, while a freshly bound unanswered row blocks all touches for a
 * second through inProgress and dispatchTouchEvent. The submit button shows the score against the
 * number of questions answered so far.
 */
package minh095.vocabulary.toeflpractice.activity.demo;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.KeyValue;
import minh095.vocabulary.toeflpractice.model.ModelGrammarQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarQuestion1;

public class DemoActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Full shuffled question pool. The adapter's own list holds only the prefix shown so far, so
     * position p means the same question in both lists.
     */
    private List<GrammarQuestion> grammarQuestionList;

    private LinearLayoutManager linearLayoutManager;
    /**
     * True while a newly bound question row is settling; dispatchTouchEvent drops every touch
     * while it is set.
     */
    private boolean inProgress = false;

    /**
     * Count of recorded answers that matched their question's correct answer; it only ever
     * increments, at most once per answer.
     */
    int totalCorrect = 0;
    /**
     * One entry per answered question, in answer order. The key is the chosen button's text and
     * the value is its view id.
     */
    List<KeyValue> selectedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        recyclerView = findViewById(R.id.recyclerView);
        FloatingActionButton fabSubmit = findViewById(R.id.fabSubmit);
        grammarQuestionList = ModelGrammarQuestion.getAll(GrammarQuestion1.class);
        // The shuffle runs in every onCreate, so each new activity instance asks the questions in
        // a new order.
        Collections.shuffle(grammarQuestionList);

        List<GrammarQuestion> questionList = new ArrayList<>();
        // Only the first question is shown at start. getAll must return at least one question, or
        // get(0) throws.
        questionList.add(grammarQuestionList.get(0));
        CustomAdapter customAdapter = new CustomAdapter(this, R.layout.animation_content_item,
                questionList);
        linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest question at the bottom, where the previous one
        // was just answered.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The 500 ms add animation ends before the 1000 ms touch lock set in onBindViewHolder.
        // Turning change animations off makes rebinding answered rows swap their content in place.
        // The cast on the next line relies on the default animator being a DefaultItemAnimator.
        recyclerView.getItemAnimator().setAddDuration(500);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(customAdapter);

        fabSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scores against the answers given so far, not against the pool size; for example,
                // 3 right out of 5 answered shows "Correct : 3/5".
                String msg = "Correct : " + totalCorrect + "/" + selectedList.size();
                new AlertDialog.Builder(DemoActivity.this)
                        .setTitle("Test Result")
                        .setMessage(msg)

                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // Both buttons only close the dialog, which AlertDialog does on any
                            // button click.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })

                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .show();

            }
        });
    }

    /*-------------------------------------------------------------------------------------------*
     *                                   ------->ADAPTER<--------
     *-------------------------------------------------------------------------------------------*/
    public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<GrammarQuestion> list;
        private Context context;
        private int resId;
        /**
         * Number of questions revealed so far, starting at 1 for the initial one. After each
         * recorded answer it equals selectedList.size() + 1, so it is also the 1-based index of
         * the question awaiting an answer.
         */
        int shownCount = 1;

        CustomAdapter(Context context, int resId, List<GrammarQuestion> list) {
            this.list = list;
            this.context = context;
            this.resId = resId;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(resId, parent, false);
            return new OriginalViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;
            final GrammarQuestion grammarQuestion = list.get(position);
            originalViewHolder.textViewQuestion.setText(grammarQuestion.getQuestion());
            // The hint listener is set again on every bind, so a recycled row opens the hint of
            // the question it now shows.
            originalViewHolder.textViewHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    originalViewHolder.showBottomSheetDialog(grammarQuestion);
                }
            });
            displayAnswers(grammarQuestion,
                    originalViewHolder.check_1, originalViewHolder.check_2,
                    originalViewHolder.check_3, originalViewHolder.check_4,
                    originalViewHolder.check_5, originalViewHolder.check_6);

            // A position still without an answer is the active question. Every answered position
            // p shows the answer stored at selectedList index p, so each recorded answer must line
            // up with the list position it was given for.
            if (position < selectedList.size()) {
                String ans = selectedList.get(position).getKey();
                if (grammarQuestion.getCorrectAnswer().equals(ans))
                    originalViewHolder.ivCorrect.setImageResource(R.drawable.ic_bagge_correct);
                else originalViewHolder.ivCorrect.setImageResource(R.drawable.ic_bagge_wrong);

                // Answered rows take no more choices: their listeners are removed here, and
                // disableRadios turns clickable off.
                originalViewHolder.bindOnClick(false);
                // Re-checks the stored button by its view id. When getSelectedId falls back to -1,
                // RadioGroup.check clears the selection instead.
                originalViewHolder.groupRadio.check(getSelectedId(position));
                int correctIndex = grammarQuestion.getCorrectIndex();

                disableRadios(originalViewHolder.groupRadio, correctIndex, getSelectedId(position),
                        false);
                originalViewHolder.ivCorrect.setVisibility(View.VISIBLE);
            } else {
                // block touches until the new item's animation has settled
                inProgress = true;
                originalViewHolder.bindOnClick(false);
                // The Handler is created on the binding main thread, so run() executes there one
                // second later, attaching this row's listeners and lifting the touch block.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        originalViewHolder.bindOnClick(true);
                        inProgress = false;
                    }
                }, 1000);

                // Clears any check left from the row's earlier use; the -1 arguments select the
                // grey, clickable branch of disableRadios.
                originalViewHolder.groupRadio.clearCheck();
                disableRadios(originalViewHolder.groupRadio, -1, -1,
                        true);
                originalViewHolder.ivCorrect.setVisibility(View.GONE);
            }

        }

        /**
         * Fills the buttons in order from the answers array, so answer i goes to the i-th button
         * passed in, here check_1 to check_6.
         */
        void displayAnswers(GrammarQuestion grammarQuestion, RadioButton... radioButtons) {
            int answerNumber = grammarQuestion.getAnswersArray().length;
            for (int i = 0; i < radioButtons.length; i++) {
                // Buttons beyond the number of answers are hidden; with 4 answers, check_5 and
                // check_6 are set to GONE. The others are shown again, for a row that showed a
                // question with fewer answers before.
                if (answerNumber > i) {
                    radioButtons[i].setText(grammarQuestion.getAnswersArray()[i]);
                    radioButtons[i].setVisibility(View.VISIBLE);
                } else
                    radioButtons[i].setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Returns the view id stored for that answer, or -1 when pos has no answer yet or its
         * value is not an Integer.
         */
        int getSelectedId(int pos) {
            try {
                return (Integer) selectedList.get(pos).getValue();
            } catch (Exception e) {
                return -1;
            }
        }

        /**
         * Sets clickable on every RadioButton child and colours it. With correctIndex -1 all of
         * them turn grey. Otherwise the chosen button, matched by view id, is given the
         * wrong-answer colour first, and then the child at correctIndex, matched by child
         * position, gets the right-answer colour. For example, choosing child 1 when 2 is correct
         * marks both, while choosing child 2 has its wrong colour overwritten by the right one.
         */
        void disableRadios(RadioGroup viewGroup, int correctIndex, int selectedId, boolean clickable) {
            int childCount = viewGroup.getChildCount();
            if (childCount > 0)
                for (int i = 0; i < childCount; i++) {
                    View view = viewGroup.getChildAt(i);
                    if (view instanceof RadioButton) {
                        view.setClickable(clickable);
                        if (correctIndex != -1) {
                            if (view.getId() == selectedId)
                                ((RadioButton) view).setTextColor(getResources()
                                        .getColor(R.color.colorQuestionFalse));
                            if (i == correctIndex)
                                ((RadioButton) view).setTextColor(getResources().getColor(R.color.colorQuestionTrue));
                        } else {
                            ((RadioButton) view).setTextColor(Color.GRAY);
                        }
                    }
                }
        }

        /**
         * Holds one question row. The holder itself is the click listener for its six answer
         * buttons, and it also owns the row's hint bottom sheet.
         */
        class OriginalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView textViewQuestion, textViewHint;
            RadioGroup groupRadio;
            ImageView ivCorrect;
            RadioButton check_1, check_2, check_3, check_4, check_5, check_6;
            BottomSheetBehavior mBehavior;
            BottomSheetDialog mBottomSheetDialog;

            OriginalViewHolder(View view) {
                super(view);
                textViewQuestion = view.findViewById(R.id.textViewQuestion);
                textViewHint = view.findViewById(R.id.textViewHint);
                groupRadio = view.findViewById(R.id.groupRadio);
                ivCorrect = view.findViewById(R.id.ivCorrect);
                check_1 = view.findViewById(R.id.check_1);
                check_2 = view.findViewById(R.id.check_2);
                check_3 = view.findViewById(R.id.check_3);
                check_4 = view.findViewById(R.id.check_4);
                check_5 = view.findViewById(R.id.check_5);
                check_6 = view.findViewById(R.id.check_6);
                // Listeners start attached; onBindViewHolder then removes them or restores them
                // later, depending on whether the row is answered.
                bindOnClick(true);

                // Behavior of the row's own bottom_sheet view, which is collapsed before a hint
                // dialog opens.
                mBehavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet));
            }

            /**
             * Attaches this holder as the listener on all six buttons, or removes it from all of
             * them.
             */
            void bindOnClick(boolean enabled) {
                if (enabled) {
                    check_1.setOnClickListener(this);
                    check_2.setOnClickListener(this);
                    check_3.setOnClickListener(this);
                    check_4.setOnClickListener(this);
                    check_5.setOnClickListener(this);
                    check_6.setOnClickListener(this);
                } else {
                    check_1.setOnClickListener(null);
                    check_2.setOnClickListener(null);
                    check_3.setOnClickListener(null);
                    check_4.setOnClickListener(null);
                    check_5.setOnClickListener(null);
                    check_6.setOnClickListener(null);
                }
            }

            @Override
            public void onClick(final View v) {
                // Clicks are ignored while the list is animating, so a quick double tap cannot
                // record two answers or insert two items. The last question's answer is recorded
                // too; after it no further question is added, and later taps are ignored.
                if (!recyclerView.isAnimating() && shownCount <= grammarQuestionList.size()) {
                    // Keeps the tapped button's text for scoring and its view id for re-checking
                    // the button on rebind.
                    KeyValue selectedItem = new KeyValue(((RadioButton) v).getText().toString(), v.getId());
                    selectedList.add(selectedItem);
                    if (shownCount > 0) {
                        // Scores against the question at shownCount - 1, which is the newest row
                        // shown, the one whose buttons were tapped.
                        boolean isCorrect = grammarQuestionList.get(shownCount - 1).getCorrectAnswer().equals(selectedItem.getKey());
                        if (isCorrect) {
                            totalCorrect++; //for submit button
                        }
                    }
                    // With a pool of 10, answering the 10th question finds shownCount at 10. No
                    // row is added, shownCount becomes 11, and the guard above then rejects
                    // further taps.
                    if (shownCount < grammarQuestionList.size()) {
                        GrammarQuestion grammarQuestion = grammarQuestionList.get(shownCount);
                        list.add(grammarQuestion);
                        // The new row is inserted before the range rebind below; its position
                        // equals selectedList.size(), so it binds as unanswered.
                        notifyItemInserted(list.size() - 1);
                        linearLayoutManager.scrollToPosition(list.size() - 1);
                    }
                    // Rebinds every answered item, so the question just answered switches to its
                    // locked, coloured state with its badge.
                    notifyItemRangeChanged(0, selectedList.size());
                    shownCount++;
                }
            }

            void showBottomSheetDialog(GrammarQuestion grammarQuestion) {
                // Nothing happens for a question whose hint is null or empty.
                if (!TextUtils.isEmpty(grammarQuestion.getHint())) {
                    if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    // A fresh sheet and dialog are built on every tap. The close button dismisses
                    // whatever dialog the field holds at the moment it is tapped.
                    View view = getLayoutInflater().inflate(R.layout.sheet_basic, null);
                    ((TextView) view.findViewById(R.id.content)).setText(grammarQuestion.getHint());

                    view.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBottomSheetDialog.dismiss();
                        }
                    });

                    mBottomSheetDialog = new BottomSheetDialog(DemoActivity.this);

                    mBottomSheetDialog.setContentView(view);
                    // The translucent status flag is applied only on API 21 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Objects.requireNonNull(mBottomSheetDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                    mBottomSheetDialog.show();
                    // Clearing the field on dismiss drops the reference to the closed dialog until
                    // the next hint tap builds a new one.
                    mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            mBottomSheetDialog = null;
                        }
                    });
                }
            }


        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without passing the event on blocks every tap and scroll in the window
        // while a new row settles.
        if (inProgress)
            return true;
        else
            return super.dispatchTouchEvent(ev);
    }
}
