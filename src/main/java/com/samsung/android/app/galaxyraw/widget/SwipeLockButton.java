/*
 * A swipe-to-unlock control that inflates its child views into itself and resets them to their
 * idle look on creation. Touches on the touch area go to a TouchHandler bound to this view. The
 * touch coordinates, swipe flags, binding and listener are public fields, shared with whatever
 * code handles the gesture. The guide text and the swipe listener are supplied by the caller.
 */
package com.samsung.android.app.galaxyraw.widget;

import app.crop.ui.TouchHandler;

import app.databinding.ProButtonBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import ui.widget.SwipeListener;

public class SwipeLockButton extends RelativeLayout {

    public static final int INITIAL_STATE = 0;

    public float touchDownX = 0f;
    public float touchDownY = 0f;
    public boolean swiping;

    public boolean swipeLocked = false;

    public SwipeListener swipeEventListener;

    public final ProButtonBinding binding;

    public SwipeLockButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing true attaches the inflated layout directly under this RelativeLayout.
        binding = ProButtonBinding.inflate(LayoutInflater.from(getContext()), this, true);

        resetViews();

        binding.touchArea.setOnTouchListener(new TouchHandler(this, 5));
    }

    /**
     * Restores the idle appearance. It shows the guide, resets each layer's alpha (big backgrounds
     * 0.3 unlock / 0.7 drag, small ones the reverse, lock icons fully opaque) and cancels any
     * running animations. The constructor calls it, and it can be called again to undo a swipe.
     */
    public final void resetViews() {
        binding.guideView.setVisibility(VISIBLE);

        binding.lockView.setAlpha(1f);

        binding.unlockBigBackground.setAlpha(0.3f);
        binding.dragBigBackground.setAlpha(0.7f);

        binding.unlockSmallBackground.setAlpha(0.7f);
        binding.dragSmallBackground.setAlpha(0.3f);

        binding.dragLockView.setAlpha(1f);

        binding.lockView.clearAnimation();

        binding.unlockBigBackground.clearAnimation();
        binding.dragBigBackground.clearAnimation();

        binding.unlockSmallBackground.clearAnimation();
        binding.dragSmallBackground.clearAnimation();

        binding.dragLockView.clearAnimation();
    }

    public void setSwipeButtonGuideText(String text) {
        binding.guideText.setText(text);
    }

    /**
     * The listener is only stored here; this class never calls it itself.
     */
    public void setSwipeEventListener(SwipeListener swipeEventListener) {
        this.swipeEventListener = swipeEventListener;
    }
}
