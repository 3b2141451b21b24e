/*
 * Animates a view's layout height frame by frame between 0 and its natural height, and slides a
 * floating button past the right edge and back by translation. expand and collapse share
 * animateHeight, which writes each animated value into the layout params and requests a layout.
 * Their end listeners then restore WRAP_CONTENT.
 */
package minh095.vocabulary.toeflpractice.ui_update;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Height animations that open and close an expandable part of a row, and sliding a floating
 * button out of and back into the right edge.
 */
public class ViewAnimation {
    private static final long DURATION = 200;

    public static void expand(final View v) {
        // Measures at the parent's current width with no height limit, so getMeasuredHeight gives
        // the height the content wants.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height is set to 0 before VISIBLE, so the view does not show at full size for a
        // frame before the animation begins.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = animateHeight(v, 0, v.getMeasuredHeight());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Switching to WRAP_CONTENT after the end lets the view resize if its content
                // changes later.
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                v.requestLayout();
            }
        });
        animator.start();
    }

    public static void collapse(final View v) {
        // The animation starts from the current laid-out height, so a view that has not been laid
        // out yet starts at 0.
        ValueAnimator animator = animateHeight(v, v.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
                // The height goes back to WRAP_CONTENT once the view is GONE, so its params are
                // not left at 0.
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });
        animator.start();
    }

    private static ValueAnimator animateHeight(final View v, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        return animator;
    }

    public static void hideFabRight(View fab) {
        int margin = 0;
        if (fab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            margin = ((ViewGroup.MarginLayoutParams) fab.getLayoutParams()).rightMargin;
        }
        // Moving the button by its width plus its right margin puts its left edge at the parent's
        // right edge when it sits that margin away from that edge.
        fab.animate().translationX(fab.getWidth() + margin).setDuration(DURATION).start();
    }

    public static void showFabRight(View fab) {
        fab.animate().translationX(0f).setDuration(DURATION).start();
    }
}
