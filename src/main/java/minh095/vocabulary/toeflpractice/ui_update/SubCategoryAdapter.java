/*
 * Works like AppCategoryAdapter in layout and binding, but the point where rows switch layout is
 * set by rootCount rather than by fixed positions, and an item's prefix, when set, goes in front
 * of its title. getItemViewType picks one of three layout codes, onCreateViewHolder inflates that
 * layout into an OriginalViewHolder, and onBindViewHolder fills in text, icon and colour. Taps go
 * to the optional listener with the holder's position at the moment of the click.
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

public class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private OnItemClickListener mOnItemClickListener;
    protected static final int LAYOUT_NORMAL = 0;
    protected static final int LAYOUT_SUB = 1;
    protected static final int LAYOUT_SUB_NOMARGIN = 2;

    private List<AppCategoryItem> items = new ArrayList<>();

    /**
     * Public so a caller can move the split; a change affects rows only when they are laid out
     * again.
     */
    public int rootCount = 4;
    private Context ctx;

    public interface OnItemClickListener {
        void onItemClick(View view, AppCategoryItem obj, int position);
    }

    public SubCategoryAdapter(Context context, List<AppCategoryItem> items) {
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
    public int getItemViewType(int position) {
        // With rootCount 4, positions 0 to 3 are normal, 4 and 5 are sub, and 6 onward are sub
        // without margin; position 5 matches rootCount + 1 first and so never reaches the >
        // rootCount test.
        if (position == rootCount || position == rootCount + 1) {
            return LAYOUT_SUB;
        }
        if (position > rootCount) {
            return LAYOUT_SUB_NOMARGIN;
        }
        return LAYOUT_NORMAL;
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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            AppCategoryItem item = items.get(position);
            if (item.prefix != null) {
                // The prefix is joined straight onto the title with no separator; for example,
                // prefix "1. " and title "Nouns" show "1. Nouns".
                String title = item.prefix + item.title;
                view.title.setText(title);
            } else {
                view.title.setText(item.title);
            }
            // -1 hides the icon with GONE; any other value is used as a drawable resource.
            if (item.image != -1) {
                view.image.setVisibility(View.VISIBLE);
                view.image.setImageResource(item.image);
            } else {
                view.image.setVisibility(View.GONE);
            }

            // Outside dark mode the item colour sets both the text and the icon tint.
            if (!AppUtils.isDarkMode(ctx)) {
                view.title.setTextColor(item.color);
                ImageViewCompat.setImageTintList(view.image, ColorStateList.valueOf(item.color));
            }

            view.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // getAdapterPosition is read at tap time, so the item matches the row's
                        // current place even after inserts or removals since binding.
                        mOnItemClickListener.onItemClick(v, items.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The count follows the caller's list, held by reference from the constructor.
        return items.size();
    }
}
