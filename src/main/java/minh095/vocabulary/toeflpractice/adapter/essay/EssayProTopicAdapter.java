/*
 * Lists essay topics in a RecyclerView whose rows expand in place to show that topic's numbered
 * samples, and each sample opens the flash-card screen. The constructor's list is the full set,
 * while the filter and swap replace filteredItems, which is what getItemCount, binding and clicks
 * read. Each topic's open state lives in its own expanded flag, so toggleLayoutExpand and
 * onBindViewHolder together keep a topic open across view recycling. Title highlighting uses
 * searchText from setSearchText, which is stored apart from the filter query, so callers must set
 * both to keep highlights and results in step.
 */
package minh095.vocabulary.toeflpractice.adapter.essay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.essay.EssayProFlashCardActivity;
import minh095.vocabulary.toeflpractice.model.ModelEssaysPro;
import minh095.vocabulary.toeflpractice.model.pojo.EssaysProContent;
import minh095.vocabulary.toeflpractice.model.pojo.EssaysProTopic;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.ui_update.ViewAnimation;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.Constants;
import minh095.vocabulary.toeflpractice.util.ItemAnimation;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class EssayProTopicAdapter extends EssayProFilterableAbstract implements Filterable {

    /**
     * Row positions 0, 8, 16 and so on host a native ad card inside the row, and every other row
     * hides its card.
     */
    private static int ITEM_PER_ADS = 8;

    /**
     * Full, unfiltered topics, kept as the same list object so swap can refill it in place.
     */
    private final List<EssaysProTopic> lessonList;
    /**
     * Rows currently shown. It starts as the same list as lessonList and is later replaced by
     * filter results or by swap.
     */
    private List<EssaysProTopic> filteredItems;
    private final Context context;
    private EssaysProTopic currentExpand;
    /**
     * An empty value means titles are shown without highlighting.
     */
    private String searchText = "";


    /**
     * Both lists start as the caller's own list, so with no filter applied every topic is shown.
     */
    public EssayProTopicAdapter(Context context,
                              List<EssaysProTopic> items) {
        this.context = context;
        this.lessonList = items;
        this.filteredItems = items;
    }

    @Override
    public Filter getFilter() {
        // Returns the single filter field, so repeated calls reuse the same instance.
        return filter;
    }

    @Override
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }


    public class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ViewGroup lyt_expand;
        TextView tvNameTest;
        TextView tvLessonTest;
        private final TextView tvLessonTranslate;
        private final MaterialIconView bt_expand;
        private final ViewGroup lyt_content;
        /**
         * Field initializers run after super(v), so itemView is already set here.
         */
        private CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);

        LessonViewHolder(View v) {
            super(v);
            tvNameTest = v.findViewById(R.id.tvNameTest);
            tvLessonTranslate = v.findViewById(R.id.tvLessonTranslate);
            tvLessonTest = v.findViewById(R.id.tvLessonTest);
            bt_expand = v.findViewById(R.id.bt_expand);
            lyt_expand = v.findViewById(R.id.lyt_expand);
            lyt_content = v.findViewById(R.id.lyt_content);

            // Only the content area toggles expansion, and the sample rows inside lyt_expand get
            // their own listeners.
            lyt_content.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row tapped while the list is being updated has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            final EssaysProTopic p = filteredItems.get(getAdapterPosition());
            toggleLayoutExpand(p, lyt_expand, bt_expand);
        }
    }

    /**
     * Clears and refills the list passed to the constructor, so the caller's list changes too, and
     * shows it whole in place of the rows of an earlier query.
     */
    public void swap(List<EssaysProTopic> datas) {
        lessonList.clear();
        lessonList.addAll(datas);
        filteredItems = lessonList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_essay_pro_topic, parent, false);
        return new LessonViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, final int position) {
        final EssaysProTopic topic = filteredItems.get(position);
        LessonViewHolder holder = (LessonViewHolder) holderView;

        // Rows are recycled, so a non-ad position must clear and hide any ad that an earlier bind
        // left in the card.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(
                    context,
                    holder.frameNativeAdsInList,
                    context.getString(R.string.facebook_native_ad_all));
        } else {
            holder.frameNativeAdsInList.removeAllViews();
            holder.frameNativeAdsInList.setVisibility(View.GONE);
        }

        String title = topic.getTitle();
        if (searchText.length() > 0) {
            SpannableStringBuilder spannableContentText = new SpannableStringBuilder(title);
            // Pattern.quote makes characters such as '.' or '(' in the query match literally, and
            // lowercasing both sides lets 'ess' highlight 'Essay'.
            Pattern word = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
            Matcher match = word.matcher(title.toLowerCase());
            // Search all occurrences of the searchText in the title
            while (match.find()) {
                // One span per match: setting the same span again moves it.
                ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
                spannableContentText.setSpan(fcs, match.start(), match.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.tvNameTest.setText(spannableContentText);
        } else {
            holder.tvNameTest.setText(title);
        }

        // For a topic whose total is 12, this shows 'Total 12 sample'.
        holder.tvLessonTest.setText("Total " + topic.getTotalContent() + " sample");

        // A recycled holder does not hold this topic's sample rows, so an expanded topic is marked
        // closed and then toggled open again. That rebuilds its children and leaves expanded true.
        if (topic.expanded) {
            topic.expanded = false;
            toggleLayoutExpand(topic, holder.lyt_expand, holder.bt_expand);
        } else {
            holder.lyt_expand.setVisibility(View.GONE);
        }

        // Runs after any re-expansion, so the arrow follows the final expanded value.
        Tools.toggleArrow(topic.expanded, holder.bt_expand, false);

    }

    /**
     * Flips lesson.expanded and returns the new state. Opening clears the old children and
     * inflates one row per essay that ModelEssaysPro returns for the topic, in list order. Closing
     * only animates the existing rows away.
     */
    private boolean toggleLayoutExpand(final EssaysProTopic lesson, ViewGroup lyt_expand, MaterialIconView bt_expand) {

        boolean show = !lesson.expanded;
        Tools.toggleArrow(show, bt_expand);
        if (show) {
            lyt_expand.removeAllViews();
            List<EssaysProContent> essays = ModelEssaysPro.getEssaysByTopicId(lesson.getTopic());
            for (int i = 0; i < essays.size(); i++) {
                // Captured as final so each click listener keeps its own one-based number, and the
                // first essay reads 'Sample 1:' in bold.
                final int sampleNumber = i + 1;
                EssaysProContent content = essays.get(i);
                View child = LayoutInflater.from(context).inflate(R.layout.item_essay_pro_topic_expand, null, false);
                final TextView tvNameTest = child.findViewById(R.id.tvNameTest);
                tvNameTest.setText(AppUtils.fromHtml("<b>Sample " + sampleNumber + ":</b> " + content.getTitle()));
                lyt_expand.addView(child);

                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EssayProFlashCardActivity.class);
                        // Pairs the topic value with the sample number, so the third sample of a
                        // topic whose value is 7 gives '7_3'. The context must be an Activity for
                        // the cast below.
                        intent.putExtra("essay_id", lesson.getTopic() + "_" + sampleNumber);
                        ((Activity) context).startActivityForResult(intent, Constants.RESULT_SHOWADS);
                    }
                });
            }

            ViewAnimation.expand(lyt_expand);
        } else {
            ViewAnimation.collapse(lyt_expand);
        }

        lesson.expanded = show;
        return show;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // once the user scrolls, items animate without a position-based delay
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any scroll state change turns off the position-based delay for every later
                // animation.
                on_attach = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Animates a row only the first time its position is reached moving forward. With lastPosition
     * at 5, binding 3 does nothing, while binding 6 animates and moves the mark to 6.
     */
    private void setAnimation(View view, int position) {
        if (position > lastPosition) {
            int animation_id = 2;
            ItemAnimation.animate(view, on_attach ? position : -1, animation_id);
            lastPosition = position;
        }
    }

    /**
     * Highest position animated so far, and -1 lets position 0 animate.
     */
    private int lastPosition = -1;
    /**
     * True until the first scroll. While true, the row position is passed to ItemAnimation instead
     * of -1.
     */
    private boolean on_attach = true;

    /**
     * Filter runs performFiltering off the main thread and publishResults on it. Matching is a
     * case-insensitive substring test on the raw title, and an empty query returns lessonList
     * itself rather than a copy.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            String charString = charSequence.toString();
            List<EssaysProTopic> result;
            if (charString.isEmpty()) {
                result = lessonList;
            } else {
                List<EssaysProTopic> filteredList = new ArrayList<>();
                for (EssaysProTopic row : lessonList) {
                    if (row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                        filteredList.add(row);
                    }
                }

                result = filteredList;
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = result;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replacing the list and notifying in the same step keeps getItemCount and adapter
            // positions in step with the new rows.
            filteredItems = (List<EssaysProTopic>) filterResults.values;
            notifyDataSetChanged();
        }
    };

}
