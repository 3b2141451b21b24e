/*
 * Binds one graded question per row of a result list: the question text, the answer given and the
 * expected answer, each rendered through AppUtils.fromHtml. A row counts as right only when the
 * given answer equals the expected one. That single test picks the badge icon, the answer color
 * and the status bar color together.
 */
package minh095.vocabulary.toeflpractice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.pojo.TestResultItem;
import minh095.vocabulary.toeflpractice.util.AppUtils;

public class TestResultAdapter extends RecyclerView.Adapter<TestResultAdapter.ResultPracticeViewHolder> {

    private final Context context;
    private List<TestResultItem> testResultItemList;

    public TestResultAdapter(Context context, List<TestResultItem> testResultItemList) {
        this.context = context;
        this.testResultItemList = testResultItemList;
    }

    @Override
    public int getItemCount() {
        return testResultItemList.size();
    }

    @Override
    public ResultPracticeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_test_result, viewGroup, false);
        return new ResultPracticeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ResultPracticeViewHolder holder, final int position) {
        TestResultItem testResultItem = testResultItemList.get(position);
        holder.tvQuestion.setText(AppUtils.fromHtml(testResultItem.getQuestion()));
        // Exact string comparison, so any difference in case or spacing counts as wrong; a null
        // correct answer throws here.
        if (testResultItem.getCorrectAnswer().equals(testResultItem.getYourAnswer())) {
            holder.ivCorrect.setImageResource(R.drawable.ic_bagge_correct);
            // Each branch uses the same color value for the answer text and the status bar, so the
            // two always agree.
            holder.tvYourAnswer.setText(AppUtils.fromHtml("<b>Your Answer:</b> <font color='#1F8A43'>" + testResultItem.getYourAnswer() + "</font>"));
            holder.viewStatusColor.setBackgroundColor(Color.parseColor("#1F8A43"));
        } else {
            holder.ivCorrect.setImageResource(R.drawable.ic_bagge_wrong);
            holder.tvYourAnswer.setText(AppUtils.fromHtml("<b>Your Answer:</b> <font color='#DF1D25'>" + testResultItem.getYourAnswer() + "</font>"));
            holder.viewStatusColor.setBackgroundColor(Color.parseColor("#DF1D25"));
        }
        // The expected answer is shown in the matching-answer color whether the row is right or
        // wrong.
        holder.tvCorrectAnswer.setText(AppUtils.fromHtml("<b>True Answer:</b> <font color='#1F8A43'>" + testResultItem.getCorrectAnswer() + "</font>"));
        // Numbers start at 1: the row at position 0 shows "1".
        holder.tvNumberOfQuestion.setText(String.valueOf(position + 1));
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding only sets content.
     */
    public class ResultPracticeViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvQuestion;
        private final TextView tvCorrectAnswer;
        private final TextView tvYourAnswer;
        private final TextView tvNumberOfQuestion;
        private final ImageView ivCorrect;
        private final View viewStatusColor;

        public ResultPracticeViewHolder(View v) {
            super(v);
            tvQuestion = v.findViewById(R.id.tvQuestion);
            tvCorrectAnswer = v.findViewById(R.id.tvCorrectAnswer);
            tvYourAnswer = v.findViewById(R.id.tvYourAnswer);
            tvNumberOfQuestion = v.findViewById(R.id.tvNumberOfQuestion);
            ivCorrect = v.findViewById(R.id.ivCorrect);
            viewStatusColor = v.findViewById(R.id.viewStatusColor);
        }
    }
}
