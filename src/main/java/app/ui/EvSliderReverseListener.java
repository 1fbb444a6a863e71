package app.ui;

import android.animation.ValueAnimator;

import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfGroup;

/** Moves an AE/AF group's EV slider from start toward end as the animation runs. */
public final class EvSliderReverseListener implements ValueAnimator.AnimatorUpdateListener {
    private final AeAfGroup mGroup;
    private final int mStart;
    private final int mEnd;

    public EvSliderReverseListener(AeAfGroup group, int start, int end, int kind) {
        mGroup = group;
        mStart = start;
        mEnd = end;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        AeAfGroup.applyEvSliderReverseProgress(mGroup, mStart, mEnd, animator);
    }
}
