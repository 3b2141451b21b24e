/*
 * Binds a list of lesson key/value entries into cards, each showing a "LESSON" title, a word count
 * and a colored tile with the lesson label, with a native ad slot filled on every eighth row. The
 * which value picks the vocabulary table whose rows are counted for each lesson through
 * ModelVocaQuestion.getTotalRows, matching on the LessonNumber column. A row animates in when it
 * is bound at a position beyond any already shown, and the first scroll switches the animation to
 * its after-attach form. Clicks go back to the caller through LessonRecyclerClick.showLesson.
 */
package minh095.vocabulary.toeflpractice.adapter.vocabularies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.LessonRecyclerClick;
import minh095.vocabulary.toeflpractice.model.KeyValue;
import minh095.vocabulary.toeflpractice.model.ModelVocaQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.GMatVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.GreVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.IeltsVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.SatVocabulary;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;
import minh095.vocabulary.toeflpractice.util.ItemAnimation;

public class NoCategoryVocabularyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given, not copied, so changes the caller makes to the list show up once it notifies
     * this adapter.
     */
    private final List<KeyValue> lessonList;
    private final Context context;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    private final LessonRecyclerClick lessonRecyclerClick;
    /**
     * Table selector, compared against the Constants.VOCA_TABLE_* values in onBindViewHolder.
     */
    private final int which;
    private static int ITEM_PER_ADS = 8; //A native ad is shown once every this many items

    /**
     * True from construction until the attached RecyclerView reports its first scroll state
     * change; setAnimation passes the row position to ItemAnimation only while it is true, and -1
     * afterwards.
     */
    private boolean on_attach = true;


    public NoCategoryVocabularyAdapter(Context context, List<KeyValue> lessonList,
                                       LessonRecyclerClick lessonRecyclerClick, int which) {
        this.context = context;
        this.lessonList = lessonList;
        this.lessonRecyclerClick = lessonRecyclerClick;
        this.which = which;

    }

    @Override
    public int getItemCount() {
        return lessonList.size();
    }

    /**
     * Every row uses the same layout and holder whatever viewType is, which is why
     * onBindViewHolder can cast any holder to LessonViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_voc_category, parent, false);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderView, final int position) {
        final KeyValue keyValue = lessonList.get(position);
        // The value's string form is both the title suffix and the LessonNumber filter: a value of
        // 3 gives "LESSON 3" and counts the rows whose LessonNumber matches "3".
        final String lesson = String.valueOf(keyValue.getValue());
        LessonViewHolder holder = (LessonViewHolder) holderView;
        //Show native Ads
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(context, holder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));

        } else {
            holder.frameNativeAdsInList.removeAllViews();
            holder.frameNativeAdsInList.setVisibility(View.GONE);
        }

        String title = "LESSON " + lesson.toUpperCase();
        // A which value other than 8 to 11 leaves this null when it is passed to getTotalRows.
        Class<? extends LessonVocabulary> vocabularyClass = null;
        // which: 8 = GMAT, 9 = GRE, 10 = SAT, 11 = IELTS
        switch (which) {
            case Constants.VOCA_TABLE_GMAT:
                vocabularyClass = GMatVocabulary.class;
                break;
            case Constants.VOCA_TABLE_GRE:
                vocabularyClass = GreVocabulary.class;
                break;
            case Constants.VOCA_TABLE_SAT:
                vocabularyClass = SatVocabulary.class;
                break;
            case Constants.VOCA_TABLE_IELTS:
                vocabularyClass = IeltsVocabulary.class;
                break;
        }

        String total = "Total " + ModelVocaQuestion.getTotalRows(vocabularyClass, lesson, "LessonNumber") + " words";

        holder.tvTitle.setText(title);
        holder.tvTotal.setText(total);

        // The tile draws the lesson label itself, for example "3", on a rectangle in the formulae
        // primary color.
        TextDrawable drawable = TextDrawable.builder().buildRect(lesson, ContextCompat.getColor(context, R.color.formulaePrimaryColor));
        holder.imgTopic.setImageDrawable(drawable);


        //animation
        setAnimation(holder.itemView, position);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The listener is added on each attach, and any scroll state change, including the start
        // of the first drag, clears on_attach for good.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                on_attach = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            ItemAnimation.animate(viewToAnimate, on_attach ? position : -1, 1);
            lastPosition = position;
        }
    }

    public class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        private final TextView tvLessonTranslate;
        TextView tvTotal;
        private final ImageView imgTopic;
        private final CardView frameNativeAdsInList;

        LessonViewHolder(View v) {
            super(v);
            frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvLessonTranslate = v.findViewById(R.id.tvLessonTranslate);
            tvTotal = v.findViewById(R.id.tvTotal);
            imgTopic = v.findViewById(R.id.imgTopic);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (lessonRecyclerClick != null) {
                // indexOf returns the first entry equal to the clicked one, so the index passed on
                // is the adapter position unless an earlier entry compares equal. Nothing is
                // reported when no click listener was given.
                lessonRecyclerClick.showLesson(lessonList.indexOf(lessonList.get(getAdapterPosition())));

            }
        }
    }

}
