/*
 * Shows a list of AppCategoryItem rows in a RecyclerView, choosing among three row layouts by
 * position alone and reporting taps through an optional listener. getItemViewType maps a position
 * to a layout code, onCreateViewHolder inflates the matching layout into the shared
 * OriginalViewHolder, and onBindViewHolder fills in title, icon and colour from the item at that
 * position. The items list is the caller's own list, held by reference, and getItemCount reads its
 * size.
 */
package minh095.vocabulary.toeflpractice.ui_update;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.util.AppUtils;

public class AppCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Layout codes returned by getItemViewType; LAYOUT_SUB has no branch of its own in
     * onCreateViewHolder and is served by the final else.
     */
    protected static final int LAYOUT_NORMAL = 0;
    protected static final int LAYOUT_SUB = 1;
    protected static final int LAYOUT_SUB_NOMARGIN = 2;

    private List<AppCategoryItem> items = new ArrayList<>();

    private Context ctx;

    public interface OnItemClickListener {
        void onItemClick(View view, AppCategoryItem obj, int position);
    }

    /**
     * The list is stored as passed, so changes the caller makes to it show up here once the
     * adapter is notified.
     */
    public AppCategoryAdapter(Context context, List<AppCategoryItem> items) {
        this.items = items;
        ctx = context;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == LAYOUT_NORMAL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_category, parent, false);
            vh = new OriginalViewHolder(v);
        } else if (viewType == LAYOUT_SUB_NOMARGIN) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_category_sub_nomargin, parent, false);
            vh = new OriginalViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_category_sub, parent, false);
            vh = new OriginalViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            AppCategoryItem item = items.get(position);
            view.title.setText(item.title);
            // An image value of -1 hides the icon with GONE, so the row gives up that space
            // instead of leaving a blank gap.
            if (item.image != -1) {
                view.image.setVisibility(View.VISIBLE);
                view.image.setImageResource(item.image);
            } else {
                view.image.setVisibility(View.GONE);
            }

            // Item colours are applied to the text and the icon tint only outside dark mode; in
            // dark mode the layout's own colours stay.
            if (!AppUtils.isDarkMode(ctx)) {
                view.title.setTextColor(item.color);
                ImageViewCompat.setImageTintList(view.image, ColorStateList.valueOf(item.color));
            }

            // The listener gets the position captured when this row was bound, and that same
            // position is used to fetch the item.
            view.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 5 use the normal layout, 6 and 7 the sub layout, and 8 onward the sub
        // layout without margin; for example, position 9 fails the first test, passes 9 > 7 and
        // gets LAYOUT_SUB_NOMARGIN.
        if (position == 6 || position == 7) {
            return LAYOUT_SUB;
        }
        if (position > 7) {
            return LAYOUT_SUB_NOMARGIN;
        }
        return LAYOUT_NORMAL;
    }
}
