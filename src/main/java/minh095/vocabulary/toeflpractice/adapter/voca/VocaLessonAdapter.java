/*
 * Lists vocabulary lessons, each with an image, its name in capitals, a word count and, for
 * languages other than English, a translated name, and lets a search on the English name narrow
 * the list. Two lists are kept: lessonList holds every lesson and filteredItems holds what is
 * shown. The filter and swap reassign filteredItems, and binding and clicks read from it. The
 * highlight text is held apart from the filter, so callers must call setSearchText as well as
 * getFilter().filter() for the highlighting to match the rows. A tap saves the time the lesson was
 * opened and then reports the lesson's index in the full list.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.LessonRecyclerClick;
import minh095.vocabulary.toeflpractice.model.ModelTranslate;
import minh095.vocabulary.toeflpractice.model.pojo.VocaLesson;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;

public class VocaLessonAdapter extends RecyclerView.Adapter<VocaLessonAdapter.LessonViewHolder> implements Filterable {

    /**
     * Rows at positions 0, 8, 16 and so on show an ad, and every other row hides its ad frame.
     */
    private static int ITEM_PER_ADS = 8;
    private final List<VocaLesson> lessonList;
    private final Context context;
    private final LessonRecyclerClick lessonRecyclerClick;
    private List<VocaLesson> filteredItems;
    private String searchText = "";


    public VocaLessonAdapter(Context context, List<VocaLesson> datas, LessonRecyclerClick lessonRecyclerClick) {
        this.context = context;
        this.lessonList = datas;
        // Both fields start as the same list, and swap points filteredItems back at it.
        this.filteredItems = datas;
        this.lessonRecyclerClick = lessonRecyclerClick;
    }

    /**
     * lessonList is the caller's list and is cleared and refilled in place, so datas must be a
     * different list object. Any active filter is dropped because filteredItems points back at the
     * full list.
     */
    public void swap(List<VocaLesson> datas) {
        lessonList.clear();
        lessonList.addAll(datas);
        filteredItems = lessonList;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * This only changes the highlighting and triggers neither a redraw nor any filtering.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_voca_topic, parent, false);
        return new LessonViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LessonViewHolder holder, final int position) {
        if (position % ITEM_PER_ADS == 0)
            AppODealUtil.showRandomNativeAdLarge(context, holder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
        else {
            holder.frameNativeAdsInList.removeAllViews();
            holder.frameNativeAdsInList.setVisibility(View.GONE);
        }

        VocaLesson lesson = filteredItems.get(position);
        String lessonResult = lesson.getLessonNameEn();

        // Names are shown upper-cased, so the search text is upper-cased too before matching.
        String word = lessonResult.toUpperCase();
        if (searchText.length() > 0) {
            // Highlight every occurrence of the search text in the lesson name
            SpannableStringBuilder builder = new SpannableStringBuilder(word);
            int highlightColor = ContextCompat.getColor(context, R.color.colorPrimary);
            // Pattern.quote makes characters such as '.' or '+' in the search text match
            // literally. For example, the name "Animals" with the search "al" becomes "ANIMALS",
            // and the "AL" spanning indices 4 to 6 is coloured.
            Pattern wordToMatch = Pattern.compile(Pattern.quote(searchText.toUpperCase()));
            Matcher match = wordToMatch.matcher(word);
            while (match.find()) {
                builder.setSpan(new ForegroundColorSpan(highlightColor), match.start(), match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.tvNameTest.setText(builder);
        } else
            holder.tvNameTest.setText(word);

        holder.tvLessonTest.setText("Total " + lesson.getTotal() + " words");
        // The context must be a BaseActivity, because its currentLanguage decides whether a
        // translation line is shown; for "en" the line is hidden.
        String languageHelp = ((BaseActivity) context).currentLanguage;
        if (!languageHelp.equals("en")) {
            String translate = ModelTranslate.getTranslateText(lesson.getLessonNameEn(), languageHelp);
            // When no translation is found, the line is hidden rather than left empty.
            if (!TextUtils.isEmpty(translate)) {
                holder.tvLessonTranslate.setText(Tools.toCamelCase(translate));
                holder.tvLessonTranslate.setVisibility(View.VISIBLE);
            } else
                holder.tvLessonTranslate.setVisibility(View.GONE);
        } else
            holder.tvLessonTranslate.setVisibility(View.GONE);

        Tools.displayImageOriginal(context, holder.imgTopic, lesson.getImageUrl());
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is only reused for its own row.
        return position;
    }

    /**
     * Android's Filter runs performFiltering on a background thread and publishResults on the main
     * thread, so filteredItems is only reassigned on the main thread. Matching ignores case, so
     * "ani" matches "Animals".
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String charString = constraint.toString();
            List<VocaLesson> result;
            if (charString.isEmpty()) {
                // An empty query shows the full list object itself, not a copy.
                result = lessonList;
            } else {

                List<VocaLesson> filteringList = new ArrayList<>();
                for (VocaLesson lesson : lessonList) {
                    if (lesson.getLessonNameEn().toLowerCase().contains(charString.toLowerCase())) {
                        filteringList.add(lesson);
                    }
                }
                result = filteringList;
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = result;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredItems = (List<VocaLesson>) results.values;
            notifyDataSetChanged();
        }

    };

    public class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvNameTest;
        private final TextView tvLessonTranslate;
        TextView tvLessonTest;
        private final ImageView imgTopic;
        /**
         * Field initializers run after super(v), so itemView is already set when this lookup runs.
         */
        private final CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);

        LessonViewHolder(View v) {
            super(v);
            tvNameTest = v.findViewById(R.id.tvNameTest);
            tvLessonTranslate = v.findViewById(R.id.tvLessonTranslate);
            tvLessonTest = v.findViewById(R.id.tvLessonTest);
            imgTopic = v.findViewById(R.id.imgTopic);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Nothing happens when no click listener was given, or for a row tapped while the list
            // is being updated (no position yet).
            if (lessonRecyclerClick != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                VocaLesson lesson = filteredItems.get(getAdapterPosition());
                // The lesson is stamped with month, day, 12-hour time and an AM/PM marker and
                // saved before the listener is told the lesson's position in the full list.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d, hh:mm a");
                lesson.setLearnAt(simpleDateFormat.format(new Date()));
                lesson.save();
                // While a filter is active, the row position and this index can differ: the first
                // filtered row might be lesson 5 in the full list.
                lessonRecyclerClick.showLesson(lessonList.indexOf(lesson));
            }
        }
    }
}
