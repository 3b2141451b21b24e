/*
 * Shows a searchable list of essays; each row has a highlighted title, a short content preview and
 * a liked heart, and every eighth row also holds a native ad. Filtering and highlighting are
 * separate: getFilter narrows the shown list by title, while setSearchText sets the text that
 * onBindViewHolder colors in titles, so both need the same query. Tapping a row opens the
 * flash-card screen for that essay and expects a result back. Each row animates once; rows bound
 * before the first scroll pass their position to ItemAnimation and later ones pass -1.
 */
package minh095.vocabulary.toeflpractice.adapter.essay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.essay.EssayProFlashCardActivity;
import minh095.vocabulary.toeflpractice.model.pojo.EssaysProContent;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.Constants;
import minh095.vocabulary.toeflpractice.util.ItemAnimation;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class EssayProFavoriteAdapter extends EssayProFilterableAbstract implements Filterable {

    /**
     * Full list that every filter run searches; filteredItems starts as this same list and holds
     * what the rows show.
     */
    private final List<EssaysProContent> items;
    private final Context context;
    /**
     * Rows at positions 0, 8, 16 and so on carry an ad; every other row clears and hides its ad
     * card.
     */
    private static int ITEM_PER_ADS = 8;
    private List<EssaysProContent> filteredItems;
    private String searchText = "";
    /**
     * Highest position animated so far. It is not reset when the filter changes, so after a new
     * filter only positions beyond it animate.
     */
    private int lastPosition = -1;
    /**
     * Stays true until the first scroll state change; after that, new rows pass -1 to
     * ItemAnimation instead of their position.
     */
    private boolean on_attach = true;

    public EssayProFavoriteAdapter(Context context, List<EssaysProContent> items) {
        this.items = items;
        this.filteredItems = items;
        this.context = context;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Case-insensitive substring match against the title with HTML stripped; for
                // example, the query "Tech" keeps the title "<b>Technology</b> today". An empty
                // query returns the full list itself, not a copy.
                String charString = charSequence.toString();
                List<EssaysProContent> result;
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<EssaysProContent> filteredList = new ArrayList<>();
                    for (EssaysProContent row : items) {
                        if (AppUtils.stripHtml(row.getTitle()).toLowerCase().contains(charString.toLowerCase())) {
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
                // publishResults runs on the main thread, so the shown list is swapped there and
                // then the view is refreshed.
                filteredItems = (List<EssaysProContent>) filterResults.values;

                notifyDataSetChanged();
            }
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_essay_topic, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EssaysProContent e = filteredItems.get(position);
        final OriginalViewHolder orHolder = (OriginalViewHolder) holder;
        // The ad slot follows the position in the filtered list, so the same essay can gain or
        // lose its ad when the filter changes.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(context, orHolder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
        } else {
            orHolder.frameNativeAdsInList.removeAllViews();
            orHolder.frameNativeAdsInList.setVisibility(View.GONE);
        }

        String title = AppUtils.stripHtml(e.getTitle());

        SpannableStringBuilder sb = new SpannableStringBuilder(title);

        // Titles are highlighted only when setSearchText has been given a non-empty query; the
        // filter alone never sets it.
        if (searchText.length() > 0) {
            // Search text is matched literally, as in the filter
            final Pattern p = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
            final Matcher m = p.matcher(title.toLowerCase());
            // Example: the title "Technology and Education" with the query "tion" gets one span
            // over characters 20 to 24. Matches are found on lowercased copies, and the offsets
            // are applied to the original title.
            while (m.find()) {
                // One span per match: setting the same span again moves it.
                final ForegroundColorSpan fcsRed = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
                sb.setSpan(fcsRed, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            orHolder.tvTitle.setText(sb);
        } else {
            orHolder.tvTitle.setText(title);
        }
        String content = e.getContent();
        // The preview is the first 150 characters of the raw content, or all of it when shorter,
        // parsed as HTML after cutting.
        orHolder.tvContent.setText(Html.fromHtml(content.substring(0, Math.min(150, content.length()))));
        // A liked value of 1 shows a filled heart; any other value shows the outline.
        if (e.getLiked() == 1) {
            orHolder.icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART);
        } else {
            orHolder.icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART_OUTLINE);
        }

        setAnimation(holder.itemView, position);
    }

    @Override
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Adds a listener each time the adapter is attached to a RecyclerView; any scroll state
        // change turns off on_attach.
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
        // Rows animate only when bound at a position beyond every earlier one, so scrolling back
        // up does not animate them again.
        if (position > lastPosition) {
            ItemAnimation.animate(viewToAnimate, on_attach ? position : -1, 2);
            lastPosition = position;
        }
    }


    public class OriginalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvTitle;
        public TextView tvContent;
        /**
         * Set from itemView, which super(v) has already assigned by the time field initializers
         * run.
         */
        public CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);
        public TextView tvLessonTranslate;
        private final MaterialIconView icBookmark;

        OriginalViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvContent = v.findViewById(R.id.tvContent);
            tvLessonTranslate = v.findViewById(R.id.tvLessonTranslate);
            icBookmark = v.findViewById(R.id.icBookmark);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row tapped while the list is being updated has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Reads from filteredItems, so the position maps to the essay shown in the current
            // filtered list.
            EssaysProContent essaysProContent = filteredItems.get(getAdapterPosition());
            if (essaysProContent != null) {
                // The essay's topicSub value is sent as the essay_id extra. The context must be an
                // Activity because the result is requested through it.
                Intent intent = new Intent(context, EssayProFlashCardActivity.class);
                intent.putExtra("essay_id", essaysProContent.getTopicSub());
                ((Activity) context).startActivityForResult(intent, Constants.RESULT_SHOWADS);
            }
        }
    }
}
