/*
 * Lists tests from other categories, titled by category name and test number. Each row shows the
 * score against that test's own question count, a progress bar, the last study time and a status,
 * plus a native ad slot in every eighth row. Tapping a card opens the other-test viewer with the
 * lesson number and category id as extras, started for a result. swap refills the constructor's
 * list in place and redraws.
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
import minh095.vocabulary.toeflpractice.activity.test.TestViewOtherActivity;
import minh095.vocabulary.toeflpractice.model.ModelLessonOther;
import minh095.vocabulary.toeflpractice.model.pojo.LessonOther;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

public class LessonOtherAdapter extends RecyclerView.Adapter<LessonOtherAdapter.LessonViewHolder> {

    private Activity context;
    private List<LessonOther> listLessonNumber;
    /**
     * Positions 0, 8, 16 and so on carry an ad.
     */
    private static int ITEM_PER_ADS = 8;

    public LessonOtherAdapter(Activity context, List<LessonOther> lessons) {
        this.context = context;
        this.listLessonNumber = lessons;
    }

    @Override
    public int getItemCount() {
        return listLessonNumber.size();
    }

    @NonNull
    @Override
    public LessonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lesson, viewGroup, false);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LessonViewHolder view, final int position) {
        // Other rows drop any leftover ad views and hide the frame, because a holder can be
        // rebound.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(context, view.frameNativeAdsInList,
                    context.getString(R.string.facebook_native_ad_all));
        } else {
            view.frameNativeAdsInList.removeAllViews();
            view.frameNativeAdsInList.setVisibility(View.GONE);
        }

        LessonOther lesson = listLessonNumber.get(position);

        // The title joins the category name looked up by catId with the lesson number, e.g. lesson
        // 2 reads as that name followed by " Test 2".
        view.tvLesson.setText(ModelLessonOther.getCatNameById(lesson.getCatId())
                + " Test " + lesson.getLessonNumber());

        // The score is out of getTotalQues, e.g. 15 of 20 shows "15/20" and fills the bar to 15 of
        // 20.
        view.tvScore.setText(lesson.getScore() + "/" + lesson.getTotalQues());
        view.roundCornerProgressBar.setProgress(lesson.getScore());
        view.roundCornerProgressBar.setMax(lesson.getTotalQues());
        // An empty or null learnAt leaves the previous text in tvLearnAt.
        if (!TextUtils.isEmpty(lesson.getLearnAt())) {
            view.tvLearnAt.setText(lesson.getLearnAt());
        }

        // The GREAT check comes first, so a score of 0 with 0 questions also counts as GREAT; 15
        // of 20 is LEARNING and 0 of 20 is WAITING.
        if (lesson.getScore() >= lesson.getTotalQues()) {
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
     * Refills the constructor's list object in place, so the caller's list sees the change.
     */
    public void swap(List<LessonOther> datas) {
        listLessonNumber.clear();
        listLessonNumber.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is reused only for its own position.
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
         * A field initializer runs after super(v) has set itemView.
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
                    // A missing adapter position makes get(-1) throw, and the catch turns the tap
                    // into a no-op.
                    try {
                        Intent intent = new Intent(context, TestViewOtherActivity.class);
                        LessonOther lessonOther = listLessonNumber.get(getAdapterPosition());
                        // The extras use the keys LESSON_NUMBER_KEY and CAT_ID_KEY, unlike
                        // LessonAdapter's "lesson_number".
                        intent.putExtra("LESSON_NUMBER_KEY", lessonOther.getLessonNumber());
                        intent.putExtra("CAT_ID_KEY", lessonOther.getCatId());
                        context.startActivityForResult(intent, Constants.RESULT_SHOWADS);
                    } catch (Exception ignored) {

                    }
                }
            });
        }
    }
}
