/*
 * Inflates the edit button's layout of background, image and text, and runs a one-time
 * expand-then-shrink sequence the first time show() is called. That first call sizes the
 * background to the whole button, then fades and scales in all three children. After a
 * resource-defined delay it shrinks the button: the text fades out and is removed, the
 * background's drawn width animates down to the button size, and the image slides right, then
 * scales back to full size. mExpand is only ever set here, never cleared, so later show() calls
 * just make the view visible again.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.databinding.KeyScreenShootingModeShortcutEditButtonBinding;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

public class ShootingModeEditButton extends RelativeLayout {
    /**
     * Latches after the first show() so the entry animation and the delayed shrink are scheduled
     * only once.
     */
    private boolean mExpand;
    private KeyScreenShootingModeShortcutEditButtonBinding mViewBinding;

    public ShootingModeEditButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void show() {
        if (mExpand) {
            setVisibility(View.VISIBLE);
        } else {
            mExpand = true;
            // Uses the current width and height, which are 0 before the first layout pass, so the
            // background would start at zero size if show() ran that early.
            mViewBinding.editButtonBackground.getLayoutParams().width = getWidth();
            mViewBinding.editButtonBackground.requestLayout();
            mViewBinding.editButtonBackground.setBackgroundWidth(getWidth());
            mViewBinding.editButtonBackground.setBackgroundHeight(getHeight());
            // The children are zeroed up front because the delayed show animations do not apply
            // their start alpha until the delay ends, and without this they would briefly appear
            // at full opacity.
            mViewBinding.editButtonBackground.setAlpha(0);
            mViewBinding.editButtonImage.setAlpha(0);
            mViewBinding.editButtonText.setAlpha(0);
            setVisibility(View.VISIBLE);
            startShowAnimation(mViewBinding.editButtonBackground, 0);
            startShowAnimation(mViewBinding.editButtonImage,
                    getResources().getInteger(R.integer.animation_duration_shooting_mode_edit_button_show_delay));
            startShowAnimation(mViewBinding.editButtonText,
                    getResources().getInteger(R.integer.animation_duration_shooting_mode_edit_button_show_delay));
            // The shrink runs on this view's handler after the delay, while the show animators may
            // still be running.
            postDelayed(this::shrinkAnimation,
                    getResources().getInteger(R.integer.animation_duration_shooting_mode_edit_button_shrink_delay));
        }
    }

    private void init(Context context) {
        mViewBinding = KeyScreenShootingModeShortcutEditButtonBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private void shrinkAnimation() {
        // ViewPropertyAnimator starts by itself on the next frame, so no start() call is needed;
        // GONE takes the text out of the layout once the fade ends.
        mViewBinding.editButtonText.animate()
                .alpha(0)
                .setDuration(getResources().getInteger(R.integer.animation_duration_shooting_mode_edit_button_text_shrink))
                .setInterpolator(new LinearInterpolator())
                .withEndAction(() -> mViewBinding.editButtonText.setVisibility(GONE));
        // The property name is resolved by reflection to set/getBackgroundWidth, and the animation
        // runs from the full width set in show() down to the button-size dimension.
        ObjectAnimator backgroundAnimator = ObjectAnimator.ofInt(mViewBinding.editButtonBackground, "BackgroundWidth",
                mViewBinding.editButtonBackground.getBackgroundWidth(),
                (int) getResources().getDimension(R.dimen.shooting_mode_shortcut_edit_button_size));
        backgroundAnimator.setInterpolator(new CustomPath(0.25f, 0f, 0f, 1));
        backgroundAnimator.setDuration(getResources().getInteger(R.integer.animation_duration_shooting_mode_edit_button_background_shrink));
        backgroundAnimator.start();
        // With width 300, left margin 20, size 100 and image width 40, the shift is 300 - 20 - 70
        // = 210, so an image whose left edge is at x = 20 ends with its centre at 250, the middle
        // of the right-most 100-wide square.
        mViewBinding.editButtonImage.animate()
                .withLayer()
                .setDuration(getResources().getInteger(R.integer.animation_duration_shooting_mode_edit_button_image_shrink))
                .translationX(getWidth()
                        - getResources().getDimension(R.dimen.shooting_mode_shortcut_edit_button_image_left_margin)
                        - (getResources().getDimension(R.dimen.shooting_mode_shortcut_edit_button_size) +
                        mViewBinding.editButtonImage.getWidth()) / 2f)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .setInterpolator(new CustomPath(0.25f, 0f, 0f, 1))
                .withEndAction(() -> mViewBinding.editButtonImage.animate()
                        .withLayer()
                        .setDuration(getResources().getInteger(R.integer.animation_duration_shooting_mode_edit_button_image_shrink))
                        .scaleX(1f)
                        .scaleY(1f)
                        .setInterpolator(new CustomPath(0.17f, 1.16f, 0.32f, 1.66f)));
    }

    /**
     * Alpha from 0 to 1 and scale from 0.75 to 1 on both axes run together with the same start
     * delay, and only the alpha uses a different duration.
     */
    private void startShowAnimation(View view, int startDelay) {
        ObjectAnimator scaleXShowAnimation = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.75f, 1f);
        scaleXShowAnimation.setInterpolator(new CustomPath(0, 0, 0.32f, 1.22f));
        scaleXShowAnimation.setDuration(getResources().getInteger(R.integer.animation_duration_shooting_mode_edit_button_size_show));
        scaleXShowAnimation.setStartDelay(startDelay);
        ObjectAnimator scaleYShowAnimation = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.75f, 1f);
        scaleYShowAnimation.setInterpolator(new CustomPath(0, 0, 0.32f, 1.22f));
        scaleYShowAnimation.setDuration(getResources().getInteger(R.integer.animation_duration_shooting_mode_edit_button_size_show));
        scaleYShowAnimation.setStartDelay(startDelay);
        ObjectAnimator alphaShowAnimation = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1f);
        alphaShowAnimation.setInterpolator(new LinearInterpolator());
        alphaShowAnimation.setDuration(getResources().getInteger(R.integer.animation_duration_shooting_mode_edit_button_alpha_show));
        alphaShowAnimation.setStartDelay(startDelay);
        AnimatorSet showAnimatorSet = new AnimatorSet();
        showAnimatorSet.playTogether(alphaShowAnimation, scaleXShowAnimation, scaleYShowAnimation);
        showAnimatorSet.start();
    }
}
