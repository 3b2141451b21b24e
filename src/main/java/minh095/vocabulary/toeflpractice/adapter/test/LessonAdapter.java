/*
 * Lists the practice tests with each one's score out of 10, a progress bar, the last study time
 * and a status label, with a native ad slot in every eighth row. Tapping a card opens the test
 * viewer for that lesson number, started for a result. swap replaces the contents of the
 * constructor's list in place and redraws.
 */
package minh095.vocabulary.toeflpractice.adapter.test;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.test.TestViewActivity;
import minh095.vocabulary.toeflpractice.model.pojo.BaseLesson;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.LessonViewHolder> {

    private final Activity context;
    private final List<BaseLesson> listLessonNumber;

    /**
     * Positions 0, 8, 16 and so on carry an ad.
     */
    private static int ITEM_PER_ADS = 8;

    public LessonAdapter(Activity context, List<BaseLesson> lessons) {
        this.context = context;
        this.listLessonNumber = lessons;
    }

    @Override
    public int getItemCount() {
        return listLessonNumber.size();
    }

    @NonNull
    @Override
    public LessonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson, parent, false);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LessonViewHolder view, final int position) {
        // Other rows drop any ad views left in the frame and hide it, since holders can be
        // rebound.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(context, view.frameNativeAdsInList,
                    context.getString(R.string.facebook_native_ad_all));
        } else {
            view.frameNativeAdsInList.removeAllViews();
            view.frameNativeAdsInList.setVisibility(View.GONE);
        }

        BaseLesson lesson = listLessonNumber.get(position);

        // e.g. lesson number 3 reads "Practice test 3".
        view.tvLesson.setText("Practice test " + lesson.getLessonNumber());

        // Scores are out of a fixed 10, e.g. score 7 shows "7/10" and fills the bar to 7 of 10.
        view.tvScore.setText(lesson.getScore() + "/10");
        view.roundCornerProgressBar.setProgress(lesson.getScore());
        view.roundCornerProgressBar.setMax(10);
        // An empty or null learnAt leaves tvLearnAt with whatever text it already had.
        if (!TextUtils.isEmpty(lesson.getLearnAt())) {
            view.tvLearnAt.setText(lesson.getLearnAt());
        }

        // 10 or more is GREAT, 1 to 9 LEARNING, and 0 or below WAITING; e.g. score 7 gives
        // LEARNING in the primary dark color.
        if (lesson.getScore() >= 10) {
            view.tvLearnStatus.setText("• GREAT");
            view.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.green700));
        } else if (lesson.getScore() > 0) {
            view.tvLearnStatus.setText("• LEARNING");
            view.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            view.tvLearnStatus.setText("• WAITING");
            view.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
        }
    }

    /**
     * Empties and refills the list object the constructor received, so the caller's list changes
     * too.
     */
    public void swap(List<BaseLesson> datas) {
        listLessonNumber.clear();
        listLessonNumber.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    class LessonViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLesson;
        private final TextView tvScore;
        private final TextView tvLearnAt;
        private final TextView tvLearnStatus;
        private final RoundCornerProgressBar roundCornerProgressBar;
        private final CardView layoutLesson;
        /**
         * A field initializer runs after super(v), so itemView is already set.
         */
        private final CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);

        LessonViewHolder(View v) {
            super(v);
            tvLesson = v.findViewById(R.id.tvLesson);
            tvScore = v.findViewById(R.id.tvScore);
            tvLearnAt = v.findViewById(R.id.tvLearnAt);
            tvLearnStatus = v.findViewById(R.id.tvLearnStatus);
            roundCornerProgressBar = v.findViewById(R.id.roundProgress);
            layoutLesson = v.findViewById(R.id.layoutLesson);
            layoutLesson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no adapter position, get(-1) throws and the catch turns the tap into a
                    // no-op.
                    try {
                        Intent intent = new Intent(context, TestViewActivity.class)
                                .putExtra("lesson_number", listLessonNumber.get(getAdapterPosition()).getLessonNumber());

                        // Constants.RESULT_SHOWADS is the request code the activity receives when
                        // the test returns.
                        context.startActivityForResult(intent, Constants.RESULT_SHOWADS);
                    } catch (Exception ignored) {

                    }
                }
            });
        }
    }
}
