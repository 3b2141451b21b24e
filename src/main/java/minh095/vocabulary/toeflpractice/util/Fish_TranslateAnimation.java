package minh095.vocabulary.toeflpractice.util;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * TranslateAnimation that tells how far it has run, so the fish game can send the water back from
 * where it stands.
 */
public class Fish_TranslateAnimation extends TranslateAnimation {
    private long time;

    public Fish_TranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue,
                                   int fromYType, float fromYValue, int toYType, float toYValue) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        time = (long) (interpolatedTime * getDuration());
    }

    /**
     * The part of the duration, in ms, that the current position stands for.
     */
    public long getTime() {
        return time;
    }
}
