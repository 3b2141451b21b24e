/*
 * Shows grammar test topics in a RecyclerView using one of two row layouts, picked once for the
 * whole adapter by whether a sub-category was given. With no sub-category, each KeyValue value is
 * a string title: it is shown with search matches coloured, and tapping it opens the test screen
 * for that title. With a sub-category, each value is a GrammarTopic: its row shows score,
 * progress, last-learned text and a status label, and tapping it opens the topic content screen
 * for a result. getFilter narrows filteredItems, which every bind and click indexes, while
 * setSearchText separately sets the highlight text. Every eighth row, starting at 0, hosts a
 * native ad, and rows animate only the first time they appear while scrolling down.
 */
package minh095.vocabulary.toeflpractice.adapter.grammar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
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

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.grammar.GrammarTestActivity;
import minh095.vocabulary.toeflpractice.activity.grammar.GrammarTestContentActivity;
import minh095.vocabulary.toeflpractice.model.KeyValue;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarTopic;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.Constants;
import minh095.vocabulary.toeflpractice.util.ItemAnimation;

public class GrammarTestTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Used only for highlighting. Filtering uses the constraint passed to the Filter, so callers
     * must set both to keep the colouring and the list in step.
     */
    private String searchText = "";
    /**
     * Highest position animated so far. Rows at or below it are not animated again, so scrolling
     * back up shows no animation.
     */
    private int lastPosition = -1;
    /**
     * Stays true until the list first changes scroll state, and is never set back to true
     * afterwards.
     */
    private boolean on_attach = true;
    private final Context context;
    private final List<KeyValue> items;
    /**
     * Starts as the same list instance as items, not a copy. It is later replaced by whatever the
     * filter publishes.
     */
    private List<KeyValue> filteredItems;
    private final String category;
    /**
     * A null value makes every row a title row. Any non-null value makes every row a lesson row.
     */
    private final String subCategory;
    private final int VIEW_CATEGORY = 0;
    private final int VIEW_SUB_CATEGORY = 1;
    /**
     * Ad slots fall at positions 0, 8, 16 and so on.
     */
    private static int ITEM_PER_ADS = 8;

    public GrammarTestTopicAdapter(Context context, List<KeyValue> items, String cat, String subCat) {
        this.items = items;
        this.filteredItems = items;
        this.context = context;
        this.category = cat;
        this.subCategory = subCat;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is a case-insensitive substring test on the HTML-stripped value, which
                // is cast to String. For example, "PAST" keeps a row whose stripped value is
                // "Simple past tense".
                String charString = charSequence.toString();
                List<KeyValue> result;
                if (charString.isEmpty()) {
                    // An empty query gives back the full original list itself.
                    result = items;
                } else {
                    List<KeyValue> temp = new ArrayList<>();
                    for (KeyValue row : items) {
                        if (AppUtils.stripHtml((String) row.getValue()).toLowerCase().contains(charString.toLowerCase())) {
                            temp.add(row);
                        }
                    }
                    result = temp;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. It swaps in the whole result and redraws every row, so
                // later positions refer to the new list.
                filteredItems = (List<KeyValue>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, because the choice depends only on the adapter-wide
        // sub-category.
        if (subCategory == null) {
            return VIEW_CATEGORY;
        } else {
            return VIEW_SUB_CATEGORY;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_CATEGORY) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_grammar_test_topic, parent, false);
            holder = new OriginalViewHolder(view);
        } else {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_grammar_sub_topic, parent, false);
            holder = new SubViewHolder(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        // Position indexes the filtered list, not the full one.
        KeyValue item = filteredItems.get(position);
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder viewHolder_ = (OriginalViewHolder) holder;
            // Ad positions ask AppODealUtil to fill the frame. Other positions empty and hide it,
            // since a recycled holder may still hold an ad from an earlier position.
            if (position % ITEM_PER_ADS==0){
                AppODealUtil.showRandomNativeAdLarge(context,viewHolder_.frameNativeAdsInList,context.getString(R.string.facebook_native_ad_all));
            }else{
                viewHolder_.frameNativeAdsInList.removeAllViews();
                viewHolder_.frameNativeAdsInList.setVisibility(View.GONE);
            }
            if (item != null) {
                // The title is stripped of HTML first, so highlight offsets refer to the plain
                // text that is shown.
                String titleStr = AppUtils.stripHtml((String) item.getValue());
                SpannableStringBuilder sps = new SpannableStringBuilder(titleStr);
                if (searchText.length() > 0) {

                    // search text is matched literally, not as a regular expression
                    Matcher m = Pattern.compile(Pattern.quote(searchText.toLowerCase())).matcher(titleStr.toLowerCase());
                    // Offsets found in the lowercase copy are applied to the original-case text.
                    // For example, a search of "past" in "Simple Past" finds 7 to 11 and colours
                    // "Past".
                    while (m.find()) {
                        // One span per match: setting the same span again moves it.
                        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
                        sps.setSpan(fcs, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                    viewHolder_.tvTitle.setText(sps);
                } else {
                    viewHolder_.tvTitle.setText(titleStr);
                }
            }

        } else if (holder instanceof SubViewHolder) {
            SubViewHolder viewHolder_ = (SubViewHolder) holder;
            // In lesson mode the value is read as a GrammarTopic, not a string.
            GrammarTopic grammarTopic = (GrammarTopic) item.getValue();

            if (position % ITEM_PER_ADS==0){
                AppODealUtil.showRandomNativeAdLarge(context,viewHolder_.frameNativeAdsInList,context.getString(R.string.facebook_native_ad_all));
            }else{
                viewHolder_.frameNativeAdsInList.removeAllViews();
                viewHolder_.frameNativeAdsInList.setVisibility(View.GONE);
            }

            // Shown as "score/total", for example "7/10".
            String scoreStr = grammarTopic.getScore() + "/" + grammarTopic.getTotalQues();
            // A topic that was never learned shows "Not yet".
            String learnAt = grammarTopic.getLearnAt() == null ? "Not yet" : grammarTopic.getLearnAt();
            int currentScore = grammarTopic.getScore();

            viewHolder_.tvLesson.setText(grammarTopic.getTitle());
            viewHolder_.tvScore.setText(scoreStr);
            viewHolder_.roundCornerProgressBar.setProgress(currentScore);
            viewHolder_.roundCornerProgressBar.setMax(grammarTopic.getTotalQues());
            viewHolder_.tvLearnAt.setText(learnAt);

            // For example, 10/10 gives GREAT, 3/10 gives LEARNING and 0/10 gives WAITING. A 0/0
            // topic gives GREAT, because 0 >= 0 is checked first.
            if (grammarTopic.getScore() >= grammarTopic.getTotalQues()) {
                viewHolder_.tvLearnStatus.setText("• GREAT");
                viewHolder_.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.green700));
            } else if (grammarTopic.getScore() > 0) {
                viewHolder_.tvLearnStatus.setText("• LEARNING");
                viewHolder_.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } else {
                viewHolder_.tvLearnStatus.setText("• WAITING");
                viewHolder_.tvLearnStatus.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
            }

        }
        // Runs for both row kinds, and also when a title item is null.
        setAnimation(holder.itemView, position);
    }

    /**
     * Only stores the text, without redrawing anything. The new highlight shows once the rows are
     * rebound, for example after a filter publishes.
     */
    public void setSearchText(String text) {
        searchText = text;
    }

    @Override
    public int getItemCount() {
        // A null filtered list counts as zero rows.
        return filteredItems == null ? 0 : filteredItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any scroll state change, including the first drag, turns off the staggered animation
        // start. A new listener is added each time the adapter is attached.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                on_attach = false;
                super.onScrollStateChanged(rv, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            // Before any scroll, the position is passed, so row 3 passes 3. After scrolling, -1 is
            // passed. The last argument is always 2.
            ItemAnimation.animate(viewToAnimate, on_attach ? position : -1, 2);
            lastPosition = position;
        }
    }

    /**
     * Holder for title rows. The whole row is the click target.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvTitle;
        private final TextView tvLessonTranslate;
        /**
         * The initializer runs after super(v) has set itemView, so the lookup finds the row's ad
         * frame.
         */
        public CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);

        OriginalViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvLessonTranslate = v.findViewById(R.id.tvLessonTranslate);
            v.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            try {
                // A position of NO_POSITION (-1) or a value that is not a string makes this throw.
                // The catch turns that into a tap that does nothing.
                KeyValue item = filteredItems.get(getAdapterPosition());
                if (item != null) {
                    // Passes the row's title string on as sub_category, together with the
                    // adapter's category.
                    Intent intent = new Intent(context, GrammarTestActivity.class);
                    intent.putExtra("category", category);
                    intent.putExtra("sub_category", (String) item.getValue());
                    context.startActivity(intent);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Holder for lesson rows. The score text, the date text and the lesson card all route to
     * callClick, while the row root has no listener of its own.
     */
    public class SubViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvLesson;
        private final TextView tvScore;
        private final TextView tvLearnAt;
        private final RoundCornerProgressBar roundCornerProgressBar;
        private final CardView layoutLesson;
        private final TextView tvLearnStatus;
        private final CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);

        SubViewHolder(View v) {
            super(v);
            tvLesson = v.findViewById(R.id.tvLesson);
            tvScore = v.findViewById(R.id.tvScore);
            tvLearnAt = v.findViewById(R.id.tvLearnAt);
            tvLearnStatus = v.findViewById(R.id.tvLearnStatus);
            roundCornerProgressBar = v.findViewById(R.id.roundProgress);
            layoutLesson = v.findViewById(R.id.layoutLesson);

            tvScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callClick();
                }
            });

            tvLearnAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callClick();
                }
            });

            layoutLesson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callClick();
                }
            });
        }

        /**
         * Sends the KeyValue key as topic_id and starts the screen for a result with
         * RESULT_SHOWADS. This needs context to be an Activity; otherwise the cast throws and the
         * catch swallows it.
         */
        void callClick() {
            try {
                KeyValue item = filteredItems.get(getAdapterPosition());
                if (item != null) {
                    Intent intent = new Intent(context, GrammarTestContentActivity.class);
                    intent.putExtra("topic_id", item.getKey());
                    intent.putExtra("topic_category", category);
                    ((Activity) context).startActivityForResult(intent, Constants.RESULT_SHOWADS);
                }
            } catch (Exception ignored) {
            }
        }
    }

}
