/*
 * Lists the lesson categories of one vocabulary table, chosen by the which code given at
 * construction. Each bind derives a title, a word count from ModelVocaQuestion.getTotalRows and
 * the text of a square tile icon. What the count uses and what the icon shows depend on the table,
 * as set in the switch. A tap reports an index in lessonList to the click callback. Rows at
 * positions that are multiples of 8 also request an ad.
 */
package minh095.vocabulary.toeflpractice.adapter.vocabularies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.LessonRecyclerClick;
import minh095.vocabulary.toeflpractice.model.ModelVocaQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.IdomsVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.LessonCategory;
import minh095.vocabulary.toeflpractice.model.pojo.PhrasalVerbVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.ProverbVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.SlangVocabulary;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;
import minh095.vocabulary.toeflpractice.util.ItemAnimation;

public class LessonVocabularyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static int ITEM_PER_ADS = 8;
    /**
     * Not copied or filtered, so adapter positions index this list directly.
     */
    private final List<LessonCategory> lessonList;
    private final LessonRecyclerClick lessonRecyclerClick;
    private final Context context;
    /**
     * The table code is fixed for the adapter's lifetime and read at each bind.
     */
    private final int which;

    public class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        private final TextView tvLessonTranslate;
        TextView tvTotal;
        private final ImageView imgTopic;
        /**
         * Field initialisers run after super(v) has set itemView, so this lookup finds the row's
         * card.
         */
        private final CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);

        LessonViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvLessonTranslate = v.findViewById(R.id.tvLessonTranslate);
            tvTotal = v.findViewById(R.id.tvTotal);
            imgTopic = v.findViewById(R.id.imgTopic);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (lessonRecyclerClick != null) {
                // indexOf of the item at this position returns the position itself, unless an
                // equal entry appears earlier, in which case the earlier index is reported.
                lessonRecyclerClick.showLesson(lessonList.indexOf(lessonList.get(getAdapterPosition())));
            }
        }
    }


    public LessonVocabularyAdapter(Context context, List<LessonCategory> lessonList,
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voc_category, parent, false);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, final int position) {
        final LessonCategory lesson = lessonList.get(position);
        LessonViewHolder holder = (LessonViewHolder) holderView;
        // Recycled holders may have shown an ad, so the other rows clear the card and hide it.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(context, holder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
        } else {
            holder.frameNativeAdsInList.removeAllViews();
            holder.frameNativeAdsInList.setVisibility(View.GONE);
        }
        String txTitle = lesson.getTitle().toUpperCase();
        String iconText = "";
        Class vocabularyClass = null;
        String whereCon = lesson.getTitle();
        // The phrasal verb and proverb branches keep this column and pass the lesson id; the other
        // branches switch to LessonName with the title.
        String column = "LessonNumber";
        // which selects the vocabulary table: 4 idioms, 5 slang, 6 phrasal verbs, 7 proverbs
        switch (which) {
            case Constants.VOCA_TABLE_IDOMS:
                vocabularyClass = IdomsVocabulary.class;
                column = "LessonName";
                // Takes the first two characters of the title, so every idiom title must have at
                // least two characters or substring throws; slang titles need at least one.
                iconText = whereCon.substring(0, 2);
                break;
            case Constants.VOCA_TABLE_SLANG:
                vocabularyClass = SlangVocabulary.class;
                column = "LessonName";
                iconText = whereCon.substring(0, 1);

                break;
            case Constants.VOCA_TABLE_PHRASAL_VERB:
                vocabularyClass = PhrasalVerbVocabulary.class;
                // The id becomes both the lookup value and the icon text. For example, id 12
                // passes "12" with column LessonNumber and draws "12" on the tile.
                whereCon = String.valueOf(lesson.getId());
                iconText = whereCon;
                break;
            case Constants.VOCA_TABLE_PROVERBS:
                vocabularyClass = ProverbVocabulary.class;
                whereCon = String.valueOf(lesson.getId());
                iconText = whereCon;
                break;
            default:
                // This leaves vocabularyClass as null and counts by title in LessonName.
                column = "LessonName";
                break;
        }
        // Called on every bind, so each row shown, including rebinds while scrolling, makes its
        // own call.
        long totalVoca = ModelVocaQuestion.getTotalRows(vocabularyClass, whereCon, column);

        String totalWord = "Total " + totalVoca + " words";

        holder.tvTitle.setText(txTitle);
        holder.tvTotal.setText(totalWord);
        // In the default case iconText stays empty, so the tile has colour but no text.
        TextDrawable textDrawable = TextDrawable.builder()
                .buildRect(iconText, ContextCompat.getColor(context, R.color.formulaePrimaryColor));
        holder.imgTopic.setImageDrawable(textDrawable);

        setAnimation(holder.itemView, position);
    }

    /**
     * Starts true and becomes false at the first scroll-state change, never back.
     */
    private boolean on_attach = true;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                on_attach = false;
                super.onScrollStateChanged(view, scrollState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Highest position animated so far; rows at or below it do not animate again.
     */
    private int lastPosition = -1;

    private void setAnimation(View view, int position) {
        if (position > lastPosition) {
            // Before any scroll, the position is passed so the rows first shown animate staggered;
            // after it, -1 is passed.
            ItemAnimation.animate(view, on_attach ? position : -1, 1);
            lastPosition = position;
        }
    }

}
