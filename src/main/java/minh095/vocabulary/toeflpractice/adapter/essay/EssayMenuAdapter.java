/*
 * Reuses the category menu adapter but reports the same view type for every position, so all rows
 * use the no-margin sub-item layout.
 */
package minh095.vocabulary.toeflpractice.adapter.essay;

import android.content.Context;

import java.util.List;

import minh095.vocabulary.toeflpractice.ui_update.AppCategoryAdapter;
import minh095.vocabulary.toeflpractice.ui_update.AppCategoryItem;

public class EssayMenuAdapter extends AppCategoryAdapter {

    public EssayMenuAdapter(Context context, List<AppCategoryItem> items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        return LAYOUT_SUB_NOMARGIN;
    }
}
