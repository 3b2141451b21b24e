/*
 * Shows listening topics as cards in a RecyclerView, with a native ad slot in every eighth row, a
 * title search that filters and highlights, and a tap that downloads the topic's audio and opens
 * its quiz. The constructor's list stays the full set. The Filter builds a narrowed list into
 * filteredItems, which binding, item count and clicks all read. Highlighting reads searchText from
 * setSearchText, not the filter's query, so both are set together for matches to show. Rows
 * animate once, the first time each higher position appears.
 */
package minh095.vocabulary.toeflpractice.adapter.listening;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.listen.ListeningNewActivity;
import minh095.vocabulary.toeflpractice.activity.listen.ListeningQuizActivity;
import minh095.vocabulary.toeflpractice.model.pojo.ListeningNew;
import minh095.vocabulary.toeflpractice.model.pojo.ListeningToefl;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.Constants;
import minh095.vocabulary.toeflpractice.util.ItemAnimation;

public class ListeningNewTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Full, unfiltered list; every filter query searches this, never filteredItems.
     */
    private final List<ListeningNew> items;
    /**
     * What is displayed: starts as the same list object as items and is replaced on each filter
     * publish.
     */
    private List<ListeningNew> filteredItems;
    /**
     * Sent to the quiz as the "category" extra; null until setCategory is called.
     */
    private String category;

    private final Context context;
    private final int VIEW_ITEM = 1;
    private final int VIEW_SECTION = 0;
    /**
     * A row whose position is a multiple of this gets an ad: positions 0, 8, 16 and so on.
     */
    private static int ITEM_PER_ADS = 8;

    public ListeningNewTopicAdapter(Context context, List<ListeningNew> items) {
        this.items = items;
        this.filteredItems = items;
        this.context = context;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; it reads items, so every query starts from the full
        // list.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ListeningNew> result;
                // An empty query restores the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<ListeningNew> filteredList = new ArrayList<>();
                    for (ListeningNew row : items) {
                        // Case-insensitive substring match on the title after AppUtils.stripHtml,
                        // e.g. query "RAIN" matches a stripped title "Rainforests".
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
                // Swaps in the filtered list and redraws every row; adapter positions now index
                // this list.
                filteredItems = (List<ListeningNew>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listening_new_topic, parent, false);
            vh = new OriginalViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listening_category, parent, false);
            vh = new SectionViewHolder(v);
        }
        return vh;
    }

    /**
     * Downloads the topic's audio in the background into the app's external "Audio" folder, named
     * by the full class name, "_" and the id, e.g. a ListeningToefl with id 12 is saved as that
     * class name followed by "_12". The call returns at once and the caller does not wait for the
     * file.
     */
    private void cacheAudio(ListeningNew listeningNew) {
        try {
            String idName = String.valueOf(listeningNew.getId());
            // ListeningToefl audio paths are joined to Constants.BASE_URL_LISTENING_TOEFL;
            // other topics carry a full URL.
            String audioUrl = listeningNew instanceof ListeningToefl
                    ? Constants.BASE_URL_LISTENING_TOEFL + listeningNew.getAudio() : listeningNew.getAudio();
            AsyncHttpClient client = new AsyncHttpClient();
            // BinaryHttpResponseHandler passes only bodies of these content types to onSuccess;
            // other types go to onFailure.
            String[] allowedTypes = new String[]{"audio/mpeg"};
            client.get(audioUrl, new BinaryHttpResponseHandler(allowedTypes) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                    String categoryName = listeningNew.getClass().getName();
                    // The class name in the file name keeps topics of different types that share
                    // an id from overwriting each other's file.
                    File file = new File(context.getExternalFilesDir("Audio"), categoryName + "_" + idName);

                    // try-with-resources closes the stream even when the write fails; errors are
                    // only printed.
                    try (OutputStream os = new FileOutputStream(file)) {
                        os.write(binaryData);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // A failed or rejected download is dropped silently and leaves no cached file.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ListeningNew data = filteredItems.get(position);

        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;

            // Rows at multiples of ITEM_PER_ADS load an ad; other rows clear and hide the ad
            // frame, since a recycled holder may still hold an ad from an earlier row.
            if (position % ITEM_PER_ADS == 0) {
                AppODealUtil.showRandomNativeAdLarge(context, view.frameNativeAdsInList,
                        context.getString(R.string.facebook_native_ad_all));
            } else {
                view.frameNativeAdsInList.removeAllViews();
                view.frameNativeAdsInList.setVisibility(View.GONE);
            }


            String title = AppUtils.stripHtml(data.getTitle());
            // Colors each occurrence of searchText, e.g. "the" in "The Theory" colors characters 0
            // to 3 and 4 to 7.
            if (searchText.length() > 0) {
                Spannable spannable = new SpannableStringBuilder(title);
                // the search text is matched literally, as in the filter
                Pattern pattern = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
                Matcher matcher = pattern.matcher(title.toLowerCase());

                while (matcher.find()) {
                    // A fresh span is needed per match, because setting the same span object again
                    // moves it instead of adding a second one.
                    ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
                    spannable.setSpan(color, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                view.tvTitle.setText(spannable);
            } else {
                view.tvTitle.setText(title);
            }

            // Turns the HTML body into plain text on one line, then keeps at most its first 150
            // characters, e.g. a 400-character body shows characters 0 to 149.
            String content = Html.fromHtml(data.getContent()).toString().replace("\n", " ");
            String preview = content.length() > 150 ? content.substring(0, 150) : content;
            view.tvContent.setText(preview);
        } else { //List Item Category
            SectionViewHolder view = (SectionViewHolder) holder;
            view.title_section.setText(data.getTitle());
        }
        // Runs for every bound row; setAnimation decides whether this position was already
        // animated.
        setAnimation(holder.itemView, position);
    }

    /**
     * Text to color in titles; the empty default means no highlighting.
     */
    private String searchText = "";

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any scroll-state change ends the initial phase, so rows that appear later are
                // animated with -1 instead of their position.
                on_attach = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView title_section;

        SectionViewHolder(View v) {
            super(v);
            title_section = v.findViewById(R.id.title_section);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_ITEM;
    }

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate first.
     */
    private int lastPosition = -1;
    /**
     * True until the list's first scroll-state change.
     */
    private boolean on_attach = true;

    private void setAnimation(View view, int position) {
        // Only positions past lastPosition animate, so scrolling back up does not replay
        // animations.
        if (position > lastPosition) {
            ItemAnimation.animate(view, on_attach ? position : -1, 2);
            lastPosition = position;
        }
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvTitle, tvContent, tvLessonTranslate;
        /**
         * A field initializer runs after super(v) has set itemView, so the lookup works here.
         */
        public CardView frameNativeAdsInList = itemView.findViewById(R.id.frameNativeAdsInList);


        OriginalViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvContent = v.findViewById(R.id.tvContent);
            tvLessonTranslate = v.findViewById(R.id.tvLessonTranslate);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row tapped while the list is being updated has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The index is into filteredItems, so it matches the row shown after a search.
            ListeningNew listeningNew = filteredItems.get(getAdapterPosition());
            if (listeningNew != null) {
                // The audio download runs alongside the quiz launch, not before it.
                cacheAudio(listeningNew);

                // main_category is true only for ListeningToefl topics. The context must be a
                // ListeningNewActivity, because it is cast to start the quiz for a result.
                Intent intent = new Intent(context, ListeningQuizActivity.class)
                        .putExtra("listening_id", String.valueOf(listeningNew.getId()))
                        .putExtra("category", category)
                        .putExtra("main_category", listeningNew instanceof ListeningToefl);
                ((ListeningNewActivity) context).startActivityForResult(intent, Constants.RESULT_SHOWADS);
            }
        }
    }
}
