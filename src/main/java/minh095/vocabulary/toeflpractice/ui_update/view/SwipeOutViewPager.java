/*
 * Records where each touch starts and, on release, compares the horizontal travel with the touch
 * slop to report a drag beyond the last or the first page to its listener. Paging itself is left
 * to ViewPager, since both overrides always pass the event on to super.
 */
package minh095.vocabulary.toeflpractice.ui_update.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that tells its listener when the user drags on past the last page or back past the
 * first one.
 */
public class SwipeOutViewPager extends ViewPager {
    private FitHeightViewPager.OnSwipeOutListener onSwipeOutListener;
    private float startX;

    public SwipeOutViewPager(Context context) {
        super(context);
    }

    public SwipeOutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeOutListener(FitHeightViewPager.OnSwipeOutListener listener) {
        onSwipeOutListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The start is also recorded here because, when a child consumes the down event,
            // onTouchEvent may never see it.
            startX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && onSwipeOutListener != null
                && getAdapter() != null) {
            float dx = ev.getX() - startX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // A negative dx is a leftward drag. With a slop of 16 px, releasing 40 px left of the
            // start on the last page calls onSwipeOutAtEnd, while 10 px does nothing.
            if (dx < -slop && getCurrentItem() == getAdapter().getCount() - 1) {
                onSwipeOutListener.onSwipeOutAtEnd();
            } else if (dx > slop && getCurrentItem() == 0) {
                onSwipeOutListener.onSwipeOutAtStart();
            }
        }
        return super.onTouchEvent(ev);
    }
}
