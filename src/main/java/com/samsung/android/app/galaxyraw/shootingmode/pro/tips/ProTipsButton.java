/*
 * An image button that fades in and out like ProFocalLengthTips. When clicked, it plays a press
 * animation that scales it to 0.9 and back while fading it out after a delay. It keeps reusable
 * show and hide fades plus a click set that is rebuilt on each click, and turns clickability off
 * while a fade is starting. A registered ProTipsButtonEventListener hears only the start and end
 * of the click set's fade-out. updateBackground chooses a background drawable from the preview
 * area and the layout state.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.tips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;

import com.samsung.android.compat.Sem;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import java.util.Optional;

public class ProTipsButton extends ImageButton implements View.OnClickListener {
    /**
     * May stay null; each use goes through Optional, so with no listener no events are sent.
     */
    private ProTipsButtonEventListener mEventListener;
    private final int mScaleDownDuration = getContext().getResources().getInteger(2131427405);
    private final int mScaleUpDuration = getContext().getResources().getInteger(2131427406);
    private final int mHideDelay = getContext().getResources().getInteger(2131427404);
    private final int mHideDuration = getContext().getResources().getInteger(2131427403);
    /**
     * These initializers read the duration fields above, which Java fills first because they are
     * declared earlier. Reordering the fields would leave the animators with zero durations.
     */
    private final Animator mShowAnimator = getShowAnimator();
    private final Animator mHideAnimator = getHideAnimator();
    /**
     * Replaced by a new set on every click, so hide and show act on the most recent one.
     */
    private AnimatorSet mOnClickAnimationSet = getOnClickAnimatorSet();
    private boolean mIsDarkMode = false;

    public interface ProTipsButtonEventListener {
        void onEvent(EventId eventId);

        public enum EventId {
            HIDE_ANIMATION_START,
            HIDE_ANIMATION_END
        }
    }

    /**
     * Both constructors wire the click handler and use the same string for the content description
     * and the tooltip.
     */
    public ProTipsButton(Context context) {
        super(context);
        setOnClickListener(this);
        setContentDescription(context.getString(2131953551));
        Sem.semSetHoverPopupType(this, 0);
        setTooltipText(context.getString(2131953551));
    }

    public ProTipsButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOnClickListener(this);
        setContentDescription(context.getString(2131953551));
        Sem.semSetHoverPopupType(this, 0);
        setTooltipText(context.getString(2131953551));
    }

    /**
     * The anonymous listeners in getOnClickAnimatorSet read mEventListener through this accessor
     * when an event fires, so a listener set after the set was built is still reached.
     */
    public static ProTipsButtonEventListener getEventListener(ProTipsButton proTipsButton) {
        return proTipsButton.mEventListener;
    }

    private Animator getHideAnimator() {
        ObjectAnimator objectAnimatorOfPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(ImageButton.ALPHA, 0.0f));
        objectAnimatorOfPropertyValuesHolder.setDuration((long) this.mHideDuration);
        objectAnimatorOfPropertyValuesHolder.setInterpolator(new LinearInterpolator());
        objectAnimatorOfPropertyValuesHolder.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter
            public void onAnimationEnd(Animator animator) {
                // Clickability comes back at the end, including after a cancel, because cancel
                // also reports end.
                super.onAnimationEnd(animator);
                ProTipsButton.this.setClickable(true);
                ProTipsButton.this.setVisibility(View.INVISIBLE);
            }

            @Override // android.animation.AnimatorListenerAdapter
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                ProTipsButton.this.setClickable(false);
            }
        });
        return objectAnimatorOfPropertyValuesHolder;
    }

    private AnimatorSet getOnClickAnimatorSet() {
        // The scale-down goes from 1.0 to 0.9 over mScaleDownDuration, then the scale-up from 0.9
        // to 1.0 over mScaleUpDuration, each with its own CustomPath curve.
        Animator animatorScaleAnimator = AnimationUtil.getScaleAnimator(this, 1.0f, 0.9f, this.mScaleDownDuration, new CustomPath(0.2f, 0.2f, 0.0f, 1.2f));
        Animator animatorScaleAnimator2 = AnimationUtil.getScaleAnimator(this, 0.9f, 1.0f, this.mScaleUpDuration, new CustomPath(0.4f, 0.6f, 0.0f, 1.6f));
        // A separate hide animator from mHideAnimator, so this set can add its own delay and
        // listeners without changing the fade used by hide().
        Animator hideAnimator = getHideAnimator();
        hideAnimator.setStartDelay((long) this.mHideDelay);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                // Once this fade is cancelled, every listener is stripped from it, including the
                // visibility, clickability and event callbacks.
                animator.removeAllListeners();
            }

            @Override // android.animation.AnimatorListenerAdapter
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                Optional.ofNullable(ProTipsButton.getEventListener(ProTipsButton.this)).ifPresent(
                        listener -> listener.onEvent(ProTipsButtonEventListener.EventId.HIDE_ANIMATION_END));
            }

            @Override // android.animation.AnimatorListenerAdapter
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                Optional.ofNullable(ProTipsButton.getEventListener(ProTipsButton.this)).ifPresent(
                        listener -> listener.onEvent(ProTipsButtonEventListener.EventId.HIDE_ANIMATION_START));
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // The fade-out runs alongside the scale-down; the scale-up follows the scale-down.
        animatorSet.playTogether(animatorScaleAnimator, hideAnimator);
        animatorSet.playSequentially(animatorScaleAnimator, animatorScaleAnimator2);
        // Resets scale to 1.0 when the set ends. A cancel during the shrink would otherwise leave
        // the button at a size between 0.9 and 1.0.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                ProTipsButton.this.setScaleX(1.0f);
                ProTipsButton.this.setScaleY(1.0f);
            }
        });
        return animatorSet;
    }

    private Animator getShowAnimator() {
        ObjectAnimator objectAnimatorOfPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(ImageButton.ALPHA, 1.0f));
        objectAnimatorOfPropertyValuesHolder.setDuration(200L);
        objectAnimatorOfPropertyValuesHolder.setInterpolator(new LinearInterpolator());
        objectAnimatorOfPropertyValuesHolder.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                ProTipsButton.this.setClickable(true);
            }

            @Override // android.animation.AnimatorListenerAdapter
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // VISIBLE is set at the start so the fade-in shows from its first frame; clicks
                // stay off until the end callback.
                ProTipsButton.this.setClickable(false);
                ProTipsButton.this.setVisibility(View.VISIBLE);
            }
        });
        return objectAnimatorOfPropertyValuesHolder;
    }

    /**
     * Returns early when the button is already INVISIBLE. Otherwise it cancels the click set and
     * any running fade-in before fading out, so only one alpha animation drives the button.
     */
    public void hide() {
        if (getVisibility() == View.INVISIBLE) {
            return;
        }
        if (this.mOnClickAnimationSet.isStarted()) {
            this.mOnClickAnimationSet.cancel();
        }
        if (this.mShowAnimator.isStarted()) {
            this.mShowAnimator.cancel();
        }
        this.mHideAnimator.start();
    }

    /**
     * A started press animation is cancelled first, and its end listener resets the scale. Then a
     * new set starts and an analytics event is logged.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.mOnClickAnimationSet.isStarted()) {
            this.mOnClickAnimationSet.cancel();
        }
        this.mOnClickAnimationSet = getOnClickAnimatorSet();
        this.mOnClickAnimationSet.start();
        SamsungAnalyticsLogUtil.sendSALog("1336");
    }

    public void setEventListener(ProTipsButtonEventListener proTipsButtonEventListener) {
        this.mEventListener = proTipsButtonEventListener;
    }

    public void show() {
        Animator animator;
        // Acts when the button is not VISIBLE or mHideAnimator is running. In that case it cancels
        // both the plain fade-out and any started click set before fading in.
        if (getVisibility() != View.VISIBLE || ((animator = this.mHideAnimator) != null && animator.isRunning())) {
            if (this.mHideAnimator.isStarted()) {
                this.mHideAnimator.cancel();
            }
            if (this.mOnClickAnimationSet.isStarted()) {
                this.mOnClickAnimationSet.cancel();
            }
            this.mShowAnimator.start();
        }
    }

    /**
     * Chooses between two drawables by whether previewAreaInfo.containsInArea accepts this button,
     * with a quarter of its width and height passed as the four margins. For a 100 by 40 button
     * these are 25, 10, 25 and 10.
     */
    public void updateBackground(PreviewAreaInfo previewAreaInfo, LayoutState layoutState) {
        int width = getWidth() / 4;
        int height = getHeight() / 4;
        int i = 2131233160;
        int backgroundId = previewAreaInfo.containsInArea(this, width, height, width, height) ? 2131233160 : 2131232490;
        // With reduced transparency on, the area-based choice is kept only in one layout. On fold
        // devices that is FLEX_VERTICAL in landscape; on other devices it is FLEX_HORIZONTAL with
        // the preview at the top. In every other layout a fold device gets a third drawable, and
        // other devices get the first, in-area drawable, whatever containsInArea returned.
        if (Util.isReduceTransparencyOn(getContext())) {
            if (FoldUtil.isDeviceTypeFold()) {
                if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(getContext())) {
                    i = backgroundId;
                } else {
                    i = 2131233161;
                }
            } else if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL && layoutState.isPreviewPositionTop()) {
                i = backgroundId;
            }
            backgroundId = i;
        }
        setBackgroundResource(backgroundId);
    }
}
