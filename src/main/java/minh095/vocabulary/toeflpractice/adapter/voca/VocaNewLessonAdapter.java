/*
 * Shows vocabulary categories in a RecyclerView, with a text filter that narrows the rows shown
 * and a highlight of the query inside each title. Two lists work together: lessonList holds every
 * category and filteredItems holds the rows on screen, and both start as the same object. The
 * filter swaps filteredItems for a new list, or back to lessonList, while swap refills lessonList
 * in place. setSearchText only sets the highlight, so the caller sets it and also runs
 * getFilter().filter with the query for both to match. A tapped row is mapped back to its index in
 * the full list for the click callback.
 */
package minh095.vocabulary.toeflpractice.adapter.voca;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.LessonRecyclerClick;
import minh095.vocabulary.toeflpractice.model.ModelTranslate;
import minh095.vocabulary.toeflpractice.model.pojo.VocaCategory;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.ItemAnimation;

public class VocaNewLessonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Rows whose shown position is a multiple of this get an ad slot: 0, 8, 16 and so on. Because
     * it is the shown position, filtering changes which categories carry the ad.
     */
    private static int ITEM_PER_ADS = 8;
    /**
     * The same object the caller passed in, so swap also changes the caller's list.
     */
    private List<VocaCategory> lessonList;

    public class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvNameTest;
        private final TextView tvLessonTranslate;
        TextView tvLessonTest;
        private final ImageView imgTopic;
        /**
         * Field initialisers run after super(v) has set itemView, so this lookup finds the row's
         * card.
         */
        private final CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);

        LessonViewHolder(View v) {
            super(v);
            tvNameTest = v.findViewById(R.id.tvNameTest);
            tvLessonTranslate = v.findViewById(R.id.tvLessonTranslate);
            tvLessonTest = v.findViewById(R.id.tvLessonTest);
            imgTopic = v.findViewById(R.id.imgTopic);
            // The holder is its own click listener, so each row view gets one listener when it is
            // created rather than a new one at each bind.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The shown row is mapped back to its index in the full list with indexOf. For
            // example, filtered row 0 that is the fifth entry of lessonList reports 4. With
            // duplicate entries, the first match wins. A row tapped while the list is being
            // updated has no position yet and does nothing.
            if (lessonRecyclerClick != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                lessonRecyclerClick.showLesson(lessonList.indexOf(filteredItems.get(getAdapterPosition())));
            }
        }
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread. An
     * empty query yields lessonList itself, not a copy, so a later swap also changes the rows
     * shown.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            String charString = charSequence.toString();
            List<VocaCategory> result;
            if (charString.isEmpty()) {
                result = lessonList;
            } else {
                List<VocaCategory> filteredList = new ArrayList<>();
                int l = lessonList.size();
                for (int i = 0; i < l; i++) {
                    VocaCategory row = lessonList.get(i);
                    // Both sides are lowercased, so the query "ANI" keeps "Animals" and also
                    // "Mechanics".
                    if (row.name.toLowerCase().contains(charString.toLowerCase())) {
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
            // The cast holds because performFiltering always stores a List<VocaCategory> in
            // values.
            filteredItems = (List<VocaCategory>) filterResults.values;
            notifyDataSetChanged();
        }
    };

    /**
     * Adapter positions index this list, never lessonList directly.
     */
    private List<VocaCategory> filteredItems;
    private LessonRecyclerClick lessonRecyclerClick;
    private Context context;
    /**
     * Empty means titles are shown without highlight.
     */
    private String searchText = "";

    public VocaNewLessonAdapter(Context context, List<VocaCategory> lessonList, LessonRecyclerClick lessonRecyclerClick) {
        this.context = context;
        this.lessonList = lessonList;
        // Until a filter result is published, every category is shown.
        this.filteredItems = this.lessonList;
        this.lessonRecyclerClick = lessonRecyclerClick;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * This refills the list passed to the constructor in place and shows it whole in place of the
     * rows of an earlier query.
     */
    public void swap(List<VocaCategory> datas) {
        lessonList.clear();//lessonList is old list
        lessonList.addAll(datas);
        // searchText is left as it was, so titles still highlight the old query until the caller
        // changes it.
        filteredItems = lessonList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voca_topic, parent, false);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, final int position) {
        final VocaCategory lesson = filteredItems.get(position);
        LessonViewHolder holder = (LessonViewHolder) holderView;
        // Holders are recycled, so the else branch must clear and hide the card; otherwise a
        // holder that showed an ad at position 8 would keep it when rebound to position 3.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(context, holder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
        }else {
            holder.frameNativeAdsInList.removeAllViews();
            holder.frameNativeAdsInList.setVisibility(View.GONE);
        }
        // The title and the query are both uppercased, so the highlight ignores case, and
        // Pattern.quote makes characters such as "." match literally. For "an" on "BANANA" the
        // matches are 1..3 and 3..5; find does not return overlapping matches.
        String title = lesson.name.toUpperCase();
        if (searchText.length() > 0) {
            SpannableStringBuilder sb = new SpannableStringBuilder(title);
            Pattern pattern = Pattern.compile(Pattern.quote(searchText.toUpperCase()));
            Matcher matcher = pattern.matcher(title);
            while (matcher.find()) {
                // One span per match: setting the same span again moves it.
                ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));//set color
                sb.setSpan(fcs, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.tvNameTest.setText(sb);
        } else {
            holder.tvNameTest.setText(title);
        }
        // lesson.total is shown as it is stored on the category, so it is not computed here.
        holder.tvLessonTest.setText("Total " + lesson.total + " words");
        Tools.displayImageOriginal(context, holder.imgTopic, lesson.getImageUrl());
        // This cast requires the adapter's context to be a BaseActivity. Its currentLanguage
        // decides whether a translated name line is shown; for "en" the line is hidden.
        String lang = ((BaseActivity) context).currentLanguage;
        if (!lang.equals("en")) {
            // The lookup uses the English name. A null or empty result hides the line, since
            // TextUtils.isEmpty covers both cases.
            String lessonTranslate = ModelTranslate.getTranslateText(lesson.name, lang);
            if (!TextUtils.isEmpty(lessonTranslate)) {
                holder.tvLessonTranslate.setText(Tools.toCamelCase(lessonTranslate));
                holder.tvLessonTranslate.setVisibility(View.VISIBLE);
            } else {
                holder.tvLessonTranslate.setVisibility(View.GONE);
            }
        } else {
            holder.tvLessonTranslate.setVisibility(View.GONE);
        }
    }

    /**
     * Starts true and becomes false at the first scroll-state change, never back. setAnimation
     * staggers rows by position only before the user has scrolled.
     */
    private boolean on_attach = true;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // A listener is added on each attach.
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
     * Highest position animated so far. Only rows past it animate, so scrolling back up does not
     * replay the animation.
     */
    private int lastPosition = -1;

    private void setAnimation(View view, int position) {
        // Example: after rows 0 to 5 are shown, lastPosition is 5, so rebinding row 3 skips the
        // animation and row 6 plays it.
        if (position > lastPosition) {
            ItemAnimation.animate(view, on_attach ? position : -1, 2);
            lastPosition = position;
        }
    }

}
