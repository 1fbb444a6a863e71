/*
 * Inflates the swipe lock button layout straight into a parent, then collects its twenty views by
 * id lookup, with no data binding machinery. The layout has to be inflated before the private
 * constructor runs, because the lookups search the parent's tree and find the views only once they
 * have been added.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.R;

/**
 * Views of the swipe lock button. The layout binds no data, so it is inflated into the button and
 * its views are looked up by id.
 */
public final class ProButtonBinding {
    public final View touchArea;
    public final View guideView;
    public final TextView guideText;
    public final View lockView;
    public final View dragLockView;
    public final View lockIcon;
    public final View arrow;
    public final View unlockBigBackground;
    public final View dragBigBackground;
    public final View unlockSmallBackground;
    public final View dragSmallBackground;
    public final View swipeCircle;
    public final View knobView;
    public final View hintView;
    public final View dotOne;
    public final View dotTwo;
    public final View dotThree;
    public final View dotFour;
    public final View dotFive;
    public final View dotSix;

    /**
     * findViewById returns null for an id that is not in the tree, and the field keeps that null.
     * guideText is the only field typed narrower than View; its lookup is cast to TextView by
     * inference and throws if the view is another type.
     */
    private ProButtonBinding(ViewGroup root) {
        touchArea = root.findViewById(R.id.swipe_touch_area);
        guideView = root.findViewById(R.id.swipe_guide);
        guideText = root.findViewById(R.id.swipe_guide_text);
        lockView = root.findViewById(R.id.swipe_lock_view);
        dragLockView = root.findViewById(R.id.swipe_drag_lock_view);
        lockIcon = root.findViewById(R.id.swipe_lock_icon);
        arrow = root.findViewById(R.id.swipe_arrow);
        unlockBigBackground = root.findViewById(R.id.swipe_unlock_big_background);
        dragBigBackground = root.findViewById(R.id.swipe_drag_big_background);
        unlockSmallBackground = root.findViewById(R.id.swipe_unlock_small_background);
        dragSmallBackground = root.findViewById(R.id.swipe_drag_small_background);
        swipeCircle = root.findViewById(R.id.swipe_circle);
        knobView = root.findViewById(R.id.swipe_knob);
        hintView = root.findViewById(R.id.swipe_hint);
        dotOne = root.findViewById(R.id.swipe_dot_one);
        dotTwo = root.findViewById(R.id.swipe_dot_two);
        dotThree = root.findViewById(R.id.swipe_dot_three);
        dotFour = root.findViewById(R.id.swipe_dot_four);
        dotFive = root.findViewById(R.id.swipe_dot_five);
        dotSix = root.findViewById(R.id.swipe_dot_six);
    }

    /** The layout is a merge, so it is always attached to the given parent. */
    public static ProButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // A merge root has no view of its own, so it can only be inflated into a parent with true.
        // The caller's attachToRoot has no effect here.
        inflater.inflate(R.layout.swipe_lock_button, parent, true);
        // The parent, not a new root view, is the tree the constructor searches.
        return new ProButtonBinding(parent);
    }
}
