/*
 * Shows full essays as RecyclerView rows, each with an HTML-stripped, search-highlighted title, a
 * short text preview and a heart bookmark. getFilter narrows items into filteredItems by a
 * case-insensitive match on the stripped title, and binding, clicks and getItemCount all read
 * filteredItems. Highlighting uses searchText from setSearchText, which is held apart from the
 * filter query. Tapping the heart flips the item's liked value and calls save on it, and tapping
 * elsewhere opens the essay's flash cards. Rows animate in through setAnimation the first time
 * each position is reached while moving forward.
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
import minh095.vocabulary.toeflpractice.activity.essay.EssayFlashCardActivity;
import minh095.vocabulary.toeflpractice.model.pojo.EssaysFull;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.Constants;
import minh095.vocabulary.toeflpractice.util.ItemAnimation;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class EssayTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Positions 0, 8, 16 and so on show a native ad card inside the row.
     */
    private static int ITEM_PER_ADS = 8;

    /**
     * Full essay list passed to the constructor, and an empty query restores it.
     */
    private final List<EssaysFull> items;
    /**
     * Rows currently shown and indexed by adapter position, replaced whenever a filter publishes.
     */
    private List<EssaysFull> filteredItems;
    private final Context context;
    private String searchText = "";

    public EssayTopicAdapter(Context context,
                             List<EssaysFull> items) {
        this.items = items;
        this.filteredItems = items;
        this.context = context;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter, and every one of them writes the same filteredItems
        // field.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<EssaysFull> result;
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<EssaysFull> filteredList = new ArrayList<>();
                    for (EssaysFull row : items) {
                        // Tags are stripped before matching, so markup inside a title neither
                        // blocks nor causes a match.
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
                filteredItems = (List<EssaysFull>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvLessonTranslate;
        private final MaterialIconView icBookmark;
        public CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);


        OriginalViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvContent = v.findViewById(R.id.tvContent);
            tvLessonTranslate = v.findViewById(R.id.tvLessonTranslate);
            icBookmark = v.findViewById(R.id.icBookmark);

            // on item list clicked
            v.setOnClickListener(this);
            // The row and the heart share this listener, and onClick tells them apart by view id.
            icBookmark.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row tapped while the list is being updated has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            EssaysFull essaysFull = filteredItems.get(getAdapterPosition());

            // Liked is treated as 1 for bookmarked and anything else as not, so a tap always flips
            // it to the other value, changes the icon and then calls save on the item.
            if (v.getId() == icBookmark.getId()) {
                if (essaysFull.getLiked() == 1) {
                    essaysFull.setLiked(0);
                    icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART_OUTLINE);
                } else {
                    essaysFull.setLiked(1);
                    icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART);
                }
                essaysFull.save();
            } else {
                if (essaysFull != null) {
                    Intent intent = new Intent(context, EssayFlashCardActivity.class);
                    // The flash-card screen receives the numeric id as a string, for example "42".
                    // The context must be an Activity for the cast below.
                    intent.putExtra("essay_id", String.valueOf(essaysFull.getId()));
                    ((Activity) context).startActivityForResult(intent, Constants.RESULT_SHOWADS);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_essay_topic, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, final int position) {
        final EssaysFull essaysFull = filteredItems.get(position);
        OriginalViewHolder holder = (OriginalViewHolder) holderView;

        // Rows are recycled, so non-ad positions must clear and hide any ad left in the card by an
        // earlier bind.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(
                    context,
                    holder.frameNativeAdsInList,
                    context.getString(R.string.facebook_native_ad_all));
        } else {
            holder.frameNativeAdsInList.removeAllViews();
            holder.frameNativeAdsInList.setVisibility(View.GONE);
        }

        // The stripped title is both shown and searched, so match offsets line up with the visible
        // text.
        final String title = AppUtils.stripHtml(essaysFull.getTitle());
        SpannableStringBuilder spannableContentText = new SpannableStringBuilder(title);
        if (searchText.length() > 0) {
            // Pattern.quote keeps query characters such as '+' or '?' literal, and lowercasing
            // both sides makes matching case-insensitive.
            Pattern word = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
            Matcher match = word.matcher(title.toLowerCase());
            // Search all occurrences of the searchText in the title
            while (match.find()) {
                // One span per match: setting the same span again moves it.
                ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
                spannableContentText.setSpan(fcs, match.start(), match.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.tvTitle.setText(spannableContentText);
        } else {
            holder.tvTitle.setText(title);
        }

        // trim content, 150 characters will be shown
        String content = AppUtils.stripHtml(essaysFull.getContent());
        // Cut before newlines are replaced, so a 400-character essay shows its first 150
        // characters, while a shorter one is shown whole.
        String contentSmall = content.length() > 150 ? content.substring(0, 150) : content;
        contentSmall = contentSmall.replace("\n", " ");
        holder.tvContent.setText(contentSmall);

        // Set on every bind because a recycled holder may still show the previous item's heart.
        if (essaysFull.getLiked() == 1) {
            holder.icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART);
        } else {
            holder.icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART_OUTLINE);
        }

        // Only forward positions not yet reached animate, as setAnimation tracks with
        // lastPosition.
        setAnimation(holderView.itemView, position);

    }

    /**
     * Only affects highlighting on the next bind and does not run the filter.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // once the user scrolls, items animate without a position-based delay
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any scroll state change drops the position-based delay for all later animations.
                on_attach = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Animates only when position exceeds lastPosition. For example, with lastPosition 4, binding
     * 2 does nothing, and binding 5 animates and sets the mark to 5.
     */
    private void setAnimation(View view, int position) {
        if (position > lastPosition) {
            int animation_id = 2;
            ItemAnimation.animate(view, on_attach ? position : -1, animation_id);
            lastPosition = position;
        }
    }

    /**
     * Starts at -1 so position 0 is animated on first bind.
     */
    private int lastPosition = -1;
    /**
     * True until the first scroll, and while true the row position is passed as the animation
     * delay index instead of -1.
     */
    private boolean on_attach = true;
}
