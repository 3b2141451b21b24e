/*
 * Lists grammar lessons in a RecyclerView. Each row shows a title coloured where it matches the
 * search text, a plain-text preview of up to 150 characters of content, and a heart that toggles
 * and saves the lesson's liked flag. getFilter narrows filteredItems by title, and setSearchText
 * separately supplies the highlight text. Tapping a row opens one of two content screens for a
 * result, chosen by whether the category equals the EXP type name. Every eighth row, starting at
 * 0, hosts a native ad, and rows animate only the first time they appear while scrolling down.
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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.grammar.GrammarContentActivity;
import minh095.vocabulary.toeflpractice.activity.grammar.GrammarExpContentActivity;
import minh095.vocabulary.toeflpractice.model.ModelGrammar;
import minh095.vocabulary.toeflpractice.model.pojo.Grammar;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.Constants;
import minh095.vocabulary.toeflpractice.util.ItemAnimation;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class GrammarTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Used only for highlighting. The filter's own constraint decides which rows are kept.
     */
    private String searchText = "";
    /**
     * Highest animated position. Rows at or below it are not animated again.
     */
    private int lastPosition = -1;
    /**
     * Cleared on the first scroll state change and never set back to true.
     */
    private boolean on_attach = true;
    private final Context context;
    private final List<Grammar> items;
    /**
     * Starts as the same instance as items. It must stay non-null, because getItemCount reads its
     * size directly.
     */
    private List<Grammar> filteredItems;
    /**
     * Decides which content screen a tap opens and is passed along to it.
     */
    private final String category;
    /**
     * Ad slots fall at positions 0, 8, 16 and so on.
     */
    private static int ITEM_PER_ADS = 8;

    public GrammarTopicAdapter(Context context, List<Grammar> items, String cat) {
        this.items = items;
        this.filteredItems = items;
        this.context = context;
        this.category = cat;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Case-insensitive substring match on the HTML-stripped title. For example, "cond"
                // keeps "<b>Conditionals</b>".
                String charString = charSequence.toString();
                List<Grammar> result;
                if (charString.isEmpty()) {
                    // An empty query gives back the full original list instance.
                    result = items;
                } else {
                    List<Grammar> temp = new ArrayList<>();
                    for (Grammar row : items) {
                        if (AppUtils.stripHtml(row.getTitle()).toLowerCase().contains(charString.toLowerCase())) {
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
                // Runs on the UI thread. It swaps in the result and redraws all rows, so later
                // click positions index this list.
                filteredItems = (List<Grammar>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_grammar_topic, parent, false);
        return new OriginalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Grammar item = filteredItems.get(position);
        OriginalViewHolder viewHolder_ = (OriginalViewHolder) holder;
        // Ad positions fill the frame. Others clear and hide it, because recycled holders may
        // still show an earlier ad.
        if (position % ITEM_PER_ADS==0){
            AppODealUtil.showRandomNativeAdLarge(context,viewHolder_.frameNativeAdsInList,context.getString(R.string.facebook_native_ad_all));
        }else{
            viewHolder_.frameNativeAdsInList.removeAllViews();
            viewHolder_.frameNativeAdsInList.setVisibility(View.GONE);
        }
        if (item != null) {
            // A null title shows as empty text with nothing highlighted.
            String titleStr = "";
            if (item.getTitle() != null)
                titleStr = AppUtils.stripHtml(item.getTitle());

            SpannableStringBuilder sps = new SpannableStringBuilder(titleStr);
            if (searchText.length() > 0) {

                // search text is matched literally, not as a regular expression
                Matcher m = Pattern.compile(Pattern.quote(searchText.toLowerCase())).matcher(titleStr.toLowerCase());
                // Offsets from the lowercase copy colour the original text. For example, "past" in
                // "Simple Past" colours characters 7 to 11.
                while (m.find()) {
                    // One span per match: setting the same span again moves it.
                    ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
                    sps.setSpan(fcs, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }

                viewHolder_.tvTitle.setText(sps);
            } else {
                viewHolder_.tvTitle.setText(titleStr);
            }
            // The text is cut to 150 characters before newlines become spaces, and that swap keeps
            // the length. So 400 characters of content become a 150-character single-line preview.
            String contentStr = AppUtils.stripHtml(item.getContent());
            if (contentStr.length() > 150){
                contentStr = contentStr.substring(0,150);
            }
            contentStr = contentStr.replace("\n"," ");
            viewHolder_.tvContent.setText(contentStr);

            // Only the value 1 shows a filled heart; any other value shows the outline.
            if (item.getLiked()==1){
                viewHolder_.icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART);
            }else{
                viewHolder_.icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART_OUTLINE);
            }
            // Animation runs only for non-null items.
            setAnimation(holder.itemView, position);
        }
    }

    public void setSearchText(String text) {
        searchText = text;
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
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
            // Passes the position before the first scroll and -1 after it, with a constant 2.
            ItemAnimation.animate(viewToAnimate, on_attach ? position : -1, 2);
            lastPosition = position;
        }
    }

    /**
     * Row root and bookmark icon share this listener, and onClick tells them apart by view id.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvLessonTranslate;
        private final MaterialIconView icBookmark;
        /**
         * The initializer runs after super(v) has set itemView, so the lookup finds the row's ad
         * frame.
         */
        public CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);

        OriginalViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvContent = v.findViewById(R.id.tvContent);
            tvLessonTranslate = v.findViewById(R.id.tvLessonTranslate);
            v.setOnClickListener(this);

            icBookmark = v.findViewById(R.id.icBookmark);
            icBookmark.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // A row tapped while the list is being updated has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Grammar item = filteredItems.get(getAdapterPosition());
            // The liked flag flips between 1 and 0, and any value other than 1 becomes 1. The icon
            // is updated directly rather than by rebinding, and item.save() writes the change.
            if (view.getId()==icBookmark.getId()){
                if (item.getLiked()==1){
                    item.setLiked(0);
                    icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART_OUTLINE);
                }else{
                    item.setLiked(1);
                    icBookmark.setIcon(MaterialDrawableBuilder.IconValue.HEART);
                }
                item.save();
            }else{
                if (item != null) {
                    Intent intent;
                    // category must be non-null for equals. The EXP screen gets only the id as a
                    // string, while the other screen also gets the category.
                    if (category.equals(ModelGrammar.TYPE.EXP.toString())){
                        intent = new Intent(context, GrammarExpContentActivity.class);
                        intent.putExtra("grammar_id", String.valueOf(item.getId()));
                    }else{
                        intent = new Intent(context, GrammarContentActivity.class);
                        intent.putExtra("grammar_id", String.valueOf(item.getId()));
                        intent.putExtra("grammar_category", category);
                    }
                    ((Activity) context).startActivityForResult(intent, Constants.RESULT_SHOWADS);
                }
            }


        }
    }

}
