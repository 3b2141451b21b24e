/*
 * Shows one card per reading test with its lesson number, score, a progress bar, the last learned
 * time and a status label, and opens the test screen when a card is tapped. The adapter keeps a
 * reference to the list it was given, and swap refills that same list before redrawing. Every
 * eighth row, starting with the first, also asks AppODealUtil for a large native ad in the row's
 * ad frame, while the other rows empty and hide that frame. The tap handler looks up the lesson by
 * the holder's current adapter position, so it reads the list as it stands at click time.
 */
package minh095.vocabulary.toeflpractice.adapter.test;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.test.TestViewReadActivity;
import minh095.vocabulary.toeflpractice.model.pojo.LessonRead;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

public class LessonReadAdapter extends RecyclerView.Adapter<LessonReadAdapter.LessonViewHolder> {

    /**
     * A row gets an ad when its position divides evenly by this value: with 8, positions 0, 8 and
     * 16 get one and positions 1 through 7 do not.
     */
    private static int ITEM_PER_ADS = 8;

    private List<LessonRead> listLessonNumber;

    private Activity context;

    public LessonReadAdapter(Activity activity, List<LessonRead> lessonListNumber) {
        this.context = activity;
        this.listLessonNumber = lessonListNumber;
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lesson, parent, false);
        return new LessonViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LessonViewHolder holder, final int position) {
        if (position % ITEM_PER_ADS == 0)
            AppODealUtil.showRandomNativeAdLarge(context, holder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
        else {
            // A row without an ad clears and hides the frame so that it takes no space in the
            // card.
            holder.frameNativeAdsInList.removeAllViews();
            holder.frameNativeAdsInList.setVisibility(View.GONE);
        }

        LessonRead lesson = listLessonNumber.get(position);

        holder.tvLesson.setText("Reading Test " + lesson.getLessonNumber());

        holder.tvScore.setText(lesson.getScore() + "/" + lesson.getTotalQues());
        holder.roundCornerProgressBar.setProgress(lesson.getScore());
        holder.roundCornerProgressBar.setMax(lesson.getTotalQues());

        String learnAt = lesson.getLearnAt();
        if (!TextUtils.isEmpty(learnAt))
            holder.tvLearnAt.setText(learnAt);

        // The status comes from comparing score with total: 10/10 gives GREAT, 3/10 gives LEARNING
        // and 0/10 gives WAITING. Because the test is >=, a lesson whose total is 0 shows GREAT.
        if (lesson.getScore() >= lesson.getTotalQues()) {
            holder.tvLearnStatus.setText("• GREAT");
            holder.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.green700));
        } else if (lesson.getScore() > 0) {
            holder.tvLearnStatus.setText("• LEARNING");
            holder.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            holder.tvLearnStatus.setText("• WAITING");
            holder.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
        }
    }

    /**
     * The held list is cleared before copying, so datas must be a different list object. The list
     * that was passed to the constructor is changed in place.
     */
    public void swap(List<LessonRead> datas) {
        listLessonNumber.clear();
        listLessonNumber.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listLessonNumber.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the position it was created for.
        return position;
    }

    class LessonViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLesson;
        private final TextView tvScore;
        private final TextView tvLearnAt;
        private final TextView tvLearnStatus;
        private final RoundCornerProgressBar roundCornerProgressBar;
        /**
         * Field initializers run after super(v), so itemView is already set when this lookup runs.
         */
        private final CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);
        private final CardView layoutLesson;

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
                public void onClick(View v) {
                    Intent intent = new Intent(context, TestViewReadActivity.class);
                    intent.putExtra("lesson_number", listLessonNumber.get(getAdapterPosition()).getLessonNumber());
                    // The test screen's result returns to the hosting activity's onActivityResult
                    // tagged with Constants.RESULT_SHOWADS.
                    context.startActivityForResult(intent, Constants.RESULT_SHOWADS);
                }
            });
        }
    }
}
