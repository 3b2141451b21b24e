/*
 * Shows irregular verbs, one per row, with their forms and a definition in a section that expands
 * and collapses on tap. The filter keeps verbs whose base form, with HTML stripped, contains the
 * query regardless of case. A separate setSearchText colours matches in the base, simple past and
 * past participle forms. The open or closed state is kept on each IVerb as its expanded field, so
 * it survives holder recycling and filtering. The row layout is picked for dark or light mode when
 * a holder is created.
 */
package minh095.vocabulary.toeflpractice.adapter.vocabularies;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.pojo.IVerb;
import minh095.vocabulary.toeflpractice.ui_update.ViewAnimation;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.ItemAnimation;

public class IVerbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Rows at shown positions 0, 8, 16 and so on get an ad slot.
     */
    private static int ITEM_PER_ADS = 8;
    private final Context context;
    /**
     * The filter reads this full list and never changes it; filteredItems starts as the same
     * object.
     */
    private final List<IVerb> items;
    private List<IVerb> filteredItems;
    /**
     * The highlight text, kept apart from the filter query; empty means no colouring.
     */
    private String searchText = "";

    public class LessonViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initialisers run after super(v) has set itemView, so every view lookup happens
         * here and the constructor body has nothing more to do.
         */
        private final CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);
        /**
         * This table is the part that expands and collapses.
         */
        private final TableLayout lyt_expand = itemView.findViewById(R.id.lyt_expand);
        private final TextView textViewBase = itemView.findViewById(R.id.textViewBase);
        private final TextView textViewSimplePast = itemView.findViewById(R.id.textViewSimplePast);
        private final TextView textViewPastParticiple = itemView.findViewById(R.id.textViewPastParticiple);
        private final TextView textViewPerson3rd = itemView.findViewById(R.id.textViewPerson3rd);
        private final TextView textViewGerund = itemView.findViewById(R.id.textViewGerund);
        private final TextView textViewDefinition = itemView.findViewById(R.id.textViewDefinition);

        LessonViewHolder(View v) {
            super(v);
        }
    }

    public IVerbAdapter(Context context, List<IVerb> items) {
        this.context = context;
        this.items = items;
        this.filteredItems = this.items;
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The mode is read per holder at creation, so a mode change only reaches holders created
        // afterwards.
        if (AppUtils.isDarkMode(context)) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_i_verb_item_dark, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_i_verb_item, parent, false);
        }

        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderView, int position) {
        LessonViewHolder holder = (LessonViewHolder) holderView;
        IVerb iVerb = filteredItems.get(position);
        String txBase, txSimpleP, txPastParticiple;
        // Only the base form is checked for null; when it is null, all three forms show as empty
        // text. The forms go through stripHtml, so match offsets below refer to the plain text
        // that is displayed.
        if (iVerb.getBaseForm() != null) {
            txBase = AppUtils.stripHtml(iVerb.getBaseForm());
            txSimpleP = AppUtils.stripHtml(iVerb.getPastSimple());
            txPastParticiple = AppUtils.stripHtml(iVerb.getPastPart());
        } else {
            txBase = "";
            txSimpleP = "";
            txPastParticiple = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(txBase);
        SpannableStringBuilder sbSimplePast = new SpannableStringBuilder(txSimpleP);
        SpannableStringBuilder sbPastParticiple = new SpannableStringBuilder(txPastParticiple);
        if (searchText.length() > 0) {
            // Matching runs on lowercased copies and the offsets are applied to the original text.
            // For example, the query "GO" becomes "go" and colours 0..2 of "Go".
            Pattern pattern = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
            Matcher matcher = pattern.matcher(txBase.toLowerCase());
            Matcher matcherSimplePast = pattern.matcher(txSimpleP.toLowerCase());
            Matcher matcherParticiplePast = pattern.matcher(txPastParticiple.toLowerCase());
            // One span per match: setting the same span again moves it.
            while (matcher.find()) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
                builder.setSpan(foregroundColorSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.textViewBase.setText(builder);
            while (matcherSimplePast.find()) {
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
                sbSimplePast.setSpan(foregroundColorSpan1, matcherSimplePast.start(), matcherSimplePast.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.textViewSimplePast.setText(sbSimplePast);
            while (matcherParticiplePast.find()) {
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
                sbPastParticiple.setSpan(foregroundColorSpan2, matcherParticiplePast.start(), matcherParticiplePast.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.textViewPastParticiple.setText(sbPastParticiple);
        } else {
            holder.textViewBase.setText(txBase);
            holder.textViewSimplePast.setText(txSimpleP);
            holder.textViewPastParticiple.setText(txPastParticiple);
        }
        // A recycled holder may have shown an ad before, so rows without one clear the card and
        // hide it.
        if (position % ITEM_PER_ADS == 0) {
            AppODealUtil.showRandomNativeAdLarge(context, holder.frameNativeAdsInList, context.getString(R.string.facebook_native_ad_all));
        } else {
            holder.frameNativeAdsInList.removeAllViews();
            holder.frameNativeAdsInList.setVisibility(View.GONE);
        }
        holder.textViewGerund.setText(iVerb.getGerund());
        holder.textViewPerson3rd.setText(iVerb.getPerson3rd());
        // Unlike the three forms above, the definition is rendered from HTML rather than stripped.
        holder.textViewDefinition.setText(AppUtils.fromHtml(iVerb.getDefinition()));
        // Each bind sets a new listener on this holder. It reads the holder's current adapter
        // position at tap time rather than the bound position, so it stays correct after rows
        // move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tapped while the list is being updated has no position yet.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                IVerb i = filteredItems.get(holder.getAdapterPosition());
                // The new state is written back to the item, so a later bind reproduces it.
                i.expanded = toggleLayoutExpand(!i.expanded, v, holder.lyt_expand);
            }
        });
        // At bind time the state is applied without animation, so a recycled holder matches its
        // item at once.
        if (iVerb.expanded) {
            holder.lyt_expand.setVisibility(View.VISIBLE);
        } else {
            holder.lyt_expand.setVisibility(View.GONE);
        }
        setAnimation(holder.itemView, position);
    }

    /**
     * Returns show so the caller can animate and store the new state in one expression; view is
     * not used.
     */
    private boolean toggleLayoutExpand(boolean show, View view, View lyt_expand) {
        if (show) {
            ViewAnimation.expand(lyt_expand);
        } else {
            ViewAnimation.collapse(lyt_expand);
        }
        return show;
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter, and all state lives in the adapter fields.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<IVerb> result;
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<IVerb> filteredList = new ArrayList<>();
                    int l = items.size();
                    for (int i = 0; i < l; i++) {
                        IVerb row = items.get(i);
                        // Only the base form is matched. A query of "went" finds nothing unless a
                        // base form contains it.
                        if (AppUtils.stripHtml(row.getBaseForm()).toLowerCase().contains(charString.toLowerCase())) {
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
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always stores a List<IVerb>. When the
                // query is empty, the result is items itself.
                filteredItems = (List<IVerb>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Highest position animated so far; only rows beyond it animate, so scrolling back does not
     * replay.
     */
    private int lastPosition = -1;
    /**
     * Becomes false at the first scroll-state change and stays false.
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

    private void setAnimation(View view, int position) {
        if (position > lastPosition) {
            // Before any scroll, the position is passed so the first rows animate staggered; after
            // it, -1 is passed.
            ItemAnimation.animate(view, on_attach ? position : -1, 1);
            lastPosition = position;
        }
    }

}
