/*
 * Draws sticky section headers over a vocabulary category list using the NormalDecoration base
 * class. For each position it inflates an item_section view whose title is that category's
 * rootName in capitals, and it reports the same rootName as the header name.
 */
package minh095.vocabulary.toeflpractice.adapter.voca;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.pojo.VocaCategory;

import qdx.stickyheaderdecoration.NormalDecoration;

public class VocaCategoryStickyDecoration extends NormalDecoration {

    private final Context context;
    private final List<VocaCategory> listLesson;

    public VocaCategoryStickyDecoration(Context context, List<VocaCategory> listLesson) {
        this.context = context;
        this.listLesson = listLesson;
        initComponent();
    }

    private void initComponent() {
        setOnDecorationHeadDraw(new OnDecorationHeadDraw() {
            @Override
            public View getHeaderView(final int pos) {
                View item_view = LayoutInflater.from(context).inflate(R.layout.item_section, null, false);
                TextView title = item_view.findViewById(R.id.title_section);
                // Any error while filling the title, such as a position outside the list, is
                // swallowed, and the header keeps the layout's default text.
                try {
                    title.setText(listLesson.get(pos).rootName.toUpperCase());
                } catch (Exception ignored) {
                }
                return item_view;
            }
        });
    }

    @Override
    public String getHeaderName(int pos) {
        try {
            return listLesson.get(pos).rootName;
        } catch (Exception e) {
            // Any failure, for example a pos past the end of the list, returns this fixed label
            // instead of throwing.
            return "Category ...";
        }
    }
}
