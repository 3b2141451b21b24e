// Stand-in for com.github.qdxxxx:StickyHeaderDecoration (NormalDecoration), which the Maven
// registry doesn't serve. Items with the same header name form a group: the first item of each
// group gets room above it for the group's header view, and the header of the group at the top of
// the list stays pinned there until the next group's header pushes it up.
package qdx.stickyheaderdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public abstract class NormalDecoration extends RecyclerView.ItemDecoration {

    public interface OnDecorationHeadDraw {
        View getHeaderView(int pos);
    }

    private OnDecorationHeadDraw headDraw;
    /** Header views by group name. */
    private final Map<String, View> headers = new HashMap<>();

    public abstract String getHeaderName(int pos);

    public void setOnDecorationHeadDraw(OnDecorationHeadDraw headDraw) {
        this.headDraw = headDraw;
        headers.clear();
    }

    private boolean startsGroup(int pos) {
        return pos == 0 || !getHeaderName(pos).equals(getHeaderName(pos - 1));
    }

    /** The header view of the item's group, measured to the list's width and laid out. */
    private View header(RecyclerView parent, int pos) {
        View view = headers.get(getHeaderName(pos));
        if (view == null) {
            view = headDraw.getHeaderView(pos);
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(getHeaderName(pos), view);
        }
        return view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (headDraw != null && pos != RecyclerView.NO_POSITION && startsGroup(pos)) {
            outRect.top = header(parent, pos).getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (headDraw == null) {
            return;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(pos))) {
                continue;
            }
            View header = header(parent, pos);
            int height = header.getMeasuredHeight();
            // Right above its first item, but never above the top of the list (sticky) ...
            int bottom = Math.max(height, child.getTop());
            // ... and pushed up by the next group when this is the group's last item.
            if (pos + 1 < count && startsGroup(pos + 1) && child.getBottom() < bottom) {
                bottom = child.getBottom();
            }
            c.save();
            c.translate(parent.getPaddingLeft(), bottom - height);
            header.draw(c);
            c.restore();
        }
    }
}
