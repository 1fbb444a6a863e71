/*
 * Tracks which keyframe of an ordered list covers a progress value, and reports whether the
 * keyframe or the progress changed since the last check. The list constructor picks the keyframe
 * for progress 0. updateProgress moves the current keyframe when progress leaves its [start, end)
 * range. isUnchanged compares the current keyframe and progress against the last pair it recorded.
 * The Context constructor fills the same fields with a context, its ActivityManager and a
 * FeatureSupport instead.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;

import animation.KeyframeSource;

import app.view.FeatureSupport;

import java.util.List;

import timeline.Keyframe;

public final class KeyframeTracker implements KeyframeSource {
    public Object currentKeyframe;
    public final Object keyframes;
    public Object previousKeyframe;
    public float progress;

    public KeyframeTracker(List list) {
        this.previousKeyframe = null;
        this.progress = -1.0f;
        this.keyframes = list;
        // currentKeyframe is still null here, so the scan in findKeyframe excludes no list entry.
        this.currentKeyframe = findKeyframe(0.0f);
    }

    /**
     * The list must be non-empty. When no candidate matches, the method falls back to index 0.
     * Entries from index size-2 down to 1 are checked only if the first test fails, and the
     * current keyframe is skipped.
     */
    public Keyframe findKeyframe(float f) {
        List list = (List) this.keyframes;
        Keyframe keyframe = (Keyframe) androidx.appcompat.view.a_2.i(1, list);
        if (f >= keyframe.getStartProgress()) {
            return keyframe;
        }
        for (int size = list.size() - 2; size >= 1; size--) {
            keyframe = (Keyframe) list.get(size);
            if (this.currentKeyframe != keyframe && f >= keyframe.getStartProgress() && f < keyframe.getEndProgress()) {
                return keyframe;
            }
        }
        return (Keyframe) list.get(0);
    }

    @Override
    public final boolean isUnchanged(float f) {
        Object obj = this.previousKeyframe;
        Object obj2 = this.currentKeyframe;
        // The first call always returns false, because previousKeyframe starts null while
        // currentKeyframe does not.
        if (obj == obj2 && this.progress == f) {
            return true;
        }
        this.previousKeyframe = obj2;
        this.progress = f;
        return false;
    }

    @Override
    public Keyframe getCurrentKeyframe() {
        return (Keyframe) this.currentKeyframe;
    }

    @Override
    public boolean updateProgress(float f) {
        Object obj = this.currentKeyframe;
        // For example, with a current range of [0, 0.5) and f = 0.3, the keyframe stays and the
        // result is true unless it is a hold keyframe. With f = 0.5, a new keyframe is searched
        // for.
        boolean inRange = f >= ((Keyframe) obj).getStartProgress() && f < ((Keyframe) obj).getEndProgress();
        if (inRange) {
            return !((Keyframe) this.currentKeyframe).isHold();
        } else {
            this.currentKeyframe = findKeyframe(f);
            return true;
        }
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public float getStartProgress() {
        return ((Keyframe) ((List) this.keyframes).get(0)).getStartProgress();
    }

    @Override
    public float getEndProgress() {
        return ((Keyframe) androidx.appcompat.view.a_2.i(1, (List) this.keyframes)).getEndProgress();
    }

    public KeyframeTracker(Context context) {
        this.progress = 1;
        this.keyframes = context;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        this.currentKeyframe = activityManager;
        this.previousKeyframe = new FeatureSupport(context.getResources().getDisplayMetrics(), 8);
        // progress doubles as a flag here: it is 1, or 0 on low-RAM devices.
        if (activityManager.isLowRamDevice()) {
            this.progress = 0.0f;
        }
    }
}
