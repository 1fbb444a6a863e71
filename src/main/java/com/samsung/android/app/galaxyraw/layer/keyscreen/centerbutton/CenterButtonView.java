/*
 * Draws the camera's center shutter button and turns touches and swipe gestures on it into
 * presenter calls, animating the button image with springs and property animators. Touches on the
 * inner layout go to onTouch, which runs the press-scale springs and then passes the event, with
 * an orientation-adjusted screen rectangle, to a ButtonActionManager that calls back whichever
 * swipe and long-press listeners the enable methods registered. State and image changes come in
 * through updateButton and refreshButton, which keep the current state, resource type and image id
 * in a shared CenterButtonInfo and choose which overlays and morph animations to show.
 * setPresenter and then initialize must run before touch, swipe or reset calls, because initialize
 * creates the action manager and the springs that several methods use without null checks. On
 * fold-type devices, tablet layouts replace the downward burst swipe with a horizontal one, and
 * changes of layout state re-aim the springs.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton;

import app.databinding.CenterButtonViewBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.samsung.android.app.galaxyraw.EmptyLayoutUpdater;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.layoutupdater.FlipCenterButtonLayoutUpdater;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.layoutupdater.FoldCenterButtonLayoutUpdater;
import com.samsung.android.app.galaxyraw.layer.captureview.viewholder.ItemLongClickAction;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import app.layout.ConditionPredicate;

import java.util.Locale;
import java.util.Optional;

/**
 * Implements the swipe-down, swipe-up and long-press callbacks itself. Swipe-left and swipe-right
 * go through the inner classes at the end of the file, which are created only on fold-type
 * devices.
 */
public class CenterButtonView extends ConstraintLayout implements CenterButtonContract.View, View.OnTouchListener, ButtonSwipeDownAction.SwipeDownListener, ButtonSwipeUpAction.SwipeUpListener, ButtonLongPressAction.LongPressListener {
    private static final String TAG = "CenterButtonView";
    /**
     * Touch-down drives both scale springs toward this ratio. initializeSpringAnimation also sets
     * it as the springs' minimum, so a bouncing spring cannot shrink the image below it.
     */
    private static final float MIN_SHUTTER_BUTTON_SCALE_RATIO = 0.79f;
    /**
     * Touch-down pairs a stiff spring with moderate damping, so the press shrinks quickly.
     * Touch-up pairs a soft spring with a low damping ratio of 0.3, so the release swells back
     * slowly and visibly overshoots.
     */
    private static final float DAMPING_RATIO_SCALE_SHUTTER_BUTTON_TOUCH_DOWN = 0.7f;
    private static final float STIFFNESS_SCALE_SHUTTER_BUTTON_TOUCH_DOWN = 1500f;
    private static final float DAMPING_RATIO_SCALE_SHUTTER_BUTTON_TOUCH_UP = 0.3f;
    private static final float STIFFNESS_SCALE_SHUTTER_BUTTON_TOUCH_UP = 130f;
    /**
     * Used by onSwipeDownStart to ease the pressed-in scale back to 1 while the user drags.
     */
    private static final float DAMPING_RATIO_SCALE_SHUTTER_BUTTON_SWIPE_DOWN = 0.7f;
    private static final float STIFFNESS_SCALE_SHUTTER_BUTTON_SWIPE_DOWN = 50f;
    /**
     * Applied to the Y springs or to the X springs, depending on which axis the burst swipe uses
     * in the current layout.
     */
    private static final float DAMPING_RATIO_TRANSLATION_SHUTTER_BUTTON_SWIPE_DOWN = 0.66f;
    private static final float STIFFNESS_TRANSLATION_SHUTTER_BUTTON_SWIPE_DOWN = 600f;
    /**
     * Used whenever the image and count text spring back to their rest positions: on touch-up, and
     * in updateTranslationAnimator when no burst is running.
     */
    private static final float DAMPING_RATIO_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP = 0.5f;
    private static final float STIFFNESS_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP = 200f;
    /**
     * Field initializers run after the super constructor, so resources are already available here.
     * Only the non-foldable swipe path and showBurstShotCountNumber use this cached float. The
     * foldable paths read the dimension again on each call.
     */
    private final float CENTER_BUTTON_SIZE = getResources().getDimension(R.dimen.center_button_size);
    /**
     * Holds the last applied state, capturing resource type and image id. updateButton compares
     * against it to skip repeated states, and refreshButton reads the old id from it before
     * overwriting it.
     */
    private final CenterButtonInfo mCenterButtonInfo = new CenterButtonInfo();
    /**
     * Runs for the circle-to-oval morph into CAPTURING. At the start it hides both the center
     * button and the pause/stop layout, so only the animation view is visible. At the end it
     * reveals pause/stop, hides the animation view and moves focus.
     */
    private final AnimatorListenerAdapter mCircleToOvalAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            mViewBinding.pauseStopLayout.setVisibility(View.VISIBLE);
            mViewBinding.pauseStopAnimationView.setVisibility(View.GONE);
            requestCenterButtonFocus();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if(FoldUtil.isDeviceTypeFold()) {
                setBorderStrokeImageVisibility(false);
            }
            mViewBinding.centerButtonLayout.setVisibility(View.INVISIBLE);
            mViewBinding.pauseStopLayout.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Runs for the oval-to-circle morph back to IDLE. The pause/stop layout goes away as soon as
     * the animation starts, and the center button returns only once it ends.
     */
    private final AnimatorListenerAdapter mOvalToVideoCircleAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            mViewBinding.centerButtonLayout.setVisibility(View.VISIBLE);
            mViewBinding.pauseStopAnimationView.setVisibility(View.GONE);
            requestCenterButtonFocus();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            mViewBinding.pauseStopLayout.setVisibility(View.GONE);
        }
    };
    /**
     * Applies the same visibility sequence as the video-circle listener: pause/stop gone at the
     * start, then the center button shown and focus requested at the end.
     */
    private final AnimatorListenerAdapter mOvalToNormalCircleAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            mViewBinding.centerButtonLayout.setVisibility(View.VISIBLE);
            mViewBinding.pauseStopAnimationView.setVisibility(View.GONE);
            requestCenterButtonFocus();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            mViewBinding.pauseStopLayout.setVisibility(View.GONE);
        }
    };
    /**
     * Set by onLongPress. Cancelled by the next long press or by resetView if it is still running.
     */
    private ValueAnimator mShutterColorAnimation;
    private CenterButtonViewBinding mViewBinding;
    /**
     * Set when the presenter reports that it consumed touch-down or touch-up.
     * handleCenterButtonClick then swallows the click that follows, and clears the flag.
     */
    private boolean mTouchEventConsumed;
    private ButtonActionManager mButtonActionManager;
    private ButtonSwipeLeftAction.SwipeLeftListener mSwipeLeftActionListener;
    private ButtonSwipeRightAction.SwipeRightListener mSwipeRightActionListener;
    private SpringAnimation mScaleXAnimation;
    private SpringAnimation mScaleYAnimation;
    private SpringAnimation mTranslationYAnimation;
    private SpringAnimation mBurstCountTextTranslationYAnimation;
    private SpringAnimation mTranslationXAnimation;
    private SpringAnimation mBurstCountTextTranslationXAnimation;
    /**
     * Once true, swipe moves stop moving the image and only pin the count text. Cleared on
     * touch-down, on touch-up, and in updateTranslationAnimator when no burst is running.
     */
    private boolean mIsSwipeDownReachMax = false;
    /**
     * Changed only on fold-type devices: false on touch-down, true on touch-up. While it is true,
     * updateTranslationAnimator does nothing.
     */
    private boolean mIsBurstCaptureFinished;
    /**
     * Rotation in degrees from onOrientationChanged. onTouch checks it for 90 and -90 to rotate
     * the reported button bounds.
     */
    private int mOrientation;
    /**
     * Decides whether swipe moves past half a button length show the burst count text. Set on
     * touch-down and when the presenter accepts a swipe reaching its limit. Cleared by
     * hideBurstShotCountNumber.
     */
    private boolean mIsBurstCountTextShowRequired;
    private CenterButtonContract.Presenter mPresenter;
    /**
     * Chosen by device type in createLayoutUpdater. It is assigned a value in every branch, so
     * updateLayoutState can call it without a null check.
     */
    private LayoutUpdater mLayoutUpdater;

    /**
     * Only inflates the layout. The presenter is not known yet, so setPresenter and initialize
     * must follow before the view handles input.
     */
    public CenterButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CenterButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    public void setPresenter(CenterButtonContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * An id of 0 means no transition, so the final image is set directly. Otherwise the transition
     * drawable is shown first, and the cast assumes that resource is an AnimatedVectorDrawable.
     * Callbacks are cleared before the new one is registered, so an earlier transition's end
     * callback cannot swap in a stale image. When the transition ends, the callback replaces it
     * with the final resource.
     */
    private void changeCenterButtonImage(int animResId, int resId) {
        if (animResId == 0) {
            mViewBinding.centerButtonImage.setImageResource(resId);
            return;
        }

        mViewBinding.centerButtonImage.setImageResource(animResId);
        Drawable drawable = mViewBinding.centerButtonImage.getDrawable();
        AnimatedVectorDrawable centerButtonAvd = (AnimatedVectorDrawable) drawable;
        centerButtonAvd.clearAnimationCallbacks();
        centerButtonAvd.registerAnimationCallback(new Animatable2.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                mViewBinding.centerButtonImage.setImageResource(resId);
            }
        });
        centerButtonAvd.start();
    }

    // Returns the transition drawable between the two photo timer shutter images, or 0 if none applies.
    private int checkPhotoTimerCenterButtonAnimation(int beforeId, int afterId) {
        // refreshButton passes the new id first and the old id second. So with old =
        // timer_center_button_normal and new = timer_center_button_2s, the second branch fails and
        // the first returns timer_center_button_normal_to_2s. Any other pair yields 0.
        if (afterId == R.drawable.timer_center_button_normal && beforeId == R.drawable.timer_center_button_2s) {
            return R.drawable.timer_center_button_normal_to_2s;
        } else if (afterId == R.drawable.timer_center_button_2s && beforeId == R.drawable.timer_center_button_normal) {
            return R.drawable.timer_center_button_2s_to_normal;
        } else {
            return 0;
        }
    }

    /**
     * Fold-type devices get the fold updater, and other foldables get the flip updater. Everything
     * else gets EmptyLayoutUpdater, so mLayoutUpdater is non-null once initView has run.
     */
    private void createLayoutUpdater() {
        if(FoldUtil.isFoldableDevice()) {
            if(FoldUtil.isDeviceTypeFold()) {
                mLayoutUpdater = new FoldCenterButtonLayoutUpdater(getContext(), mViewBinding);
            } else {
                mLayoutUpdater = new FlipCenterButtonLayoutUpdater(getContext(), mViewBinding);
            }
        } else {
            mLayoutUpdater = new EmptyLayoutUpdater();
        }
    }

    /**
     * Builds a new animator on each call. It shrinks the aperture view to 0.8, rotates it to -45
     * degrees and fades it to alpha 0, the reverse of the shutter animator in
     * showVirtualApertureShutter. HIDE plays it alone; hideVirtualApertureShutter pairs it with a
     * reset of the whole view.
     */
    private ObjectAnimator getApertureShutterAnimator() {
        ObjectAnimator shutterAni = ObjectAnimator.ofPropertyValuesHolder(mViewBinding.apertureShutterView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0.0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f),
                PropertyValuesHolder.ofFloat(View.ROTATION, -45.0f));
        shutterAni.setDuration(getResources().getInteger(R.integer.aperture_anim_duration));
        shutterAni.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.0f, 1.0f));
        return shutterAni;
    }

    /**
     * A click arrives after touch-up. If the presenter already handled the touch-down or touch-up,
     * the flag makes this one click a no-op and is reset, so the next click reaches the presenter
     * again.
     */
    private void handleCenterButtonClick() {
        Log.d(TAG, "handleCenterButtonClick state : " + mCenterButtonInfo.getState() +
                ", buttonResourceType : " + mCenterButtonInfo.getCapturingResourceType());

        if (mTouchEventConsumed) {
            mTouchEventConsumed = false;
        } else {
            mPresenter.onShutterButtonClick();
        }
    }

    /**
     * Returns the whole view to scale 1 and translation 0, undoing SHRINK_ANIMATE, while the
     * aperture overlay fades out over the same duration and curve.
     */
    private void hideVirtualApertureShutter() {
        ObjectAnimator centerAni = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0.0f));
        centerAni.setDuration(getResources().getInteger(R.integer.aperture_anim_duration));
        centerAni.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.0f, 1.0f));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(getApertureShutterAnimator(), centerAni);
        set.start();
    }

    /**
     * The image gets X and Y scale springs and X and Y translation springs; the count text gets
     * its own X and Y translation springs. The values passed here are only initial final
     * positions. Stiffness and damping are set later for each gesture, through
     * startSpringAnimation or getSpring().
     */
    private void initializeSpringAnimation() {
        mScaleXAnimation = new SpringAnimation(mViewBinding.centerButtonImage, SpringAnimation.SCALE_X, 1f);
        mScaleXAnimation.setMinValue(MIN_SHUTTER_BUTTON_SCALE_RATIO);
        mScaleYAnimation = new SpringAnimation(mViewBinding.centerButtonImage, SpringAnimation.SCALE_Y, 1f);
        mScaleYAnimation.setMinValue(MIN_SHUTTER_BUTTON_SCALE_RATIO);
        mTranslationYAnimation = new SpringAnimation(mViewBinding.centerButtonImage, SpringAnimation.TRANSLATION_Y, 0f);
        mBurstCountTextTranslationYAnimation = new SpringAnimation(mViewBinding.burstShotCountText, SpringAnimation.TRANSLATION_Y, 0f);
        mTranslationXAnimation = new SpringAnimation(mViewBinding.centerButtonImage, SpringAnimation.TRANSLATION_X, 0f);
        mBurstCountTextTranslationXAnimation = new SpringAnimation(mViewBinding.burstShotCountText, SpringAnimation.TRANSLATION_X, 0f);
    }

    /**
     * Decides whether a pause/stop state change should play the oval morph. It returns false while
     * a display device type change is pending, when the state is unchanged, or when the change is
     * between CAPTURING and PAUSING. Otherwise it returns true only when the new state is IDLE or
     * CAPTURING. For example, IDLE to CAPTURING gives true, PAUSING to CAPTURING gives false, and
     * any change into PAUSING gives false.
     */
    private boolean isAvailableStateForOvalAnimation(KeyScreenLayerManager.CenterButtonState beforeState, KeyScreenLayerManager.CenterButtonState afterState) {
        if (mPresenter.isChangeDisplayDeviceTypeRequested()) {
            return false;
        }

        if (afterState == beforeState) {
            return false;
        }

        // Pause and resume switch between CAPTURING and PAUSING while the oval pause/stop layout
        // is already shown, so no morph is needed.
        if (afterState == KeyScreenLayerManager.CenterButtonState.CAPTURING && beforeState == KeyScreenLayerManager.CenterButtonState.PAUSING) {
            return false;
        }
        if (afterState == KeyScreenLayerManager.CenterButtonState.PAUSING && beforeState == KeyScreenLayerManager.CenterButtonState.CAPTURING) {
            return false;
        }

        return (afterState == KeyScreenLayerManager.CenterButtonState.IDLE || afterState == KeyScreenLayerManager.CenterButtonState.CAPTURING);
    }

    // On tablet layouts burst capture is started by swiping right instead of down.
    private boolean isBurstCaptureSwipeDirectionDown() {
        return !mPresenter.getLayoutState().getType().equals(LayoutState.Type.TABLET);
    }

    /**
     * Angles in degrees: only 90 and -90 count as landscape, so 0 and 180 pick the vertical
     * animation asset.
     */
    private boolean isLandScape(int orientation) {
        return orientation == 90 || orientation == -90;
    }

    /**
     * y is the drag distance in pixels. For example, with a 120-pixel button the half size is 60;
     * with a 40-pixel-high text and y = 150, the image goes to 150 and the text to 150 - 60 - 20 =
     * 70, trailing the image. After the swipe reaches its limit, only the text moves, to 60 - 20 =
     * 40.
     */
    private void onSwipeMoveForFoldable(float y) {
        float centerButtonSize = getResources().getDimensionPixelSize(R.dimen.center_button_size) * 0.5f;
        // The count text is revealed only once the drag passes half the button size, and only if
        // showing it is still required.
        if (centerButtonSize < y) {
            mViewBinding.burstShotCountText.setVisibility(mIsBurstCountTextShowRequired ? VISIBLE : INVISIBLE);
        }

        if (!mIsSwipeDownReachMax) {
            mTranslationYAnimation.animateToFinalPosition(y);
            mBurstCountTextTranslationYAnimation.animateToFinalPosition(y - centerButtonSize - (mViewBinding.burstShotCountText.getHeight() * 0.5f));
        } else {
            mBurstCountTextTranslationYAnimation.animateToFinalPosition(centerButtonSize - (mViewBinding.burstShotCountText.getHeight() * 0.5f));
        }
    }

    /**
     * The same asset plays forward at 1.7 times speed for IDLE and with negative speed, in
     * reverse, for other states. Listeners are removed before the new one is added, so a previous
     * transition's handler does not fire at the end of this one.
     */
    private void playOvalAnimation(KeyScreenLayerManager.CenterButtonState state, int resId, AnimatorListenerAdapter listener) {
        float speed = (state == KeyScreenLayerManager.CenterButtonState.IDLE) ? 1.7f : -1.7f;
        Log.i(TAG, "playOvalAnimation : playBackSpeed=" + speed);
        mViewBinding.pauseStopAnimationView.removeAllAnimatorListeners();
        mViewBinding.pauseStopAnimationView.addAnimatorListener(listener);
        mViewBinding.pauseStopAnimationView.setAnimation(resId);
        mViewBinding.pauseStopAnimationView.setSpeed(speed);
        mViewBinding.pauseStopAnimationView.setVisibility(View.VISIBLE);
        mViewBinding.pauseStopAnimationView.playAnimation();
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden border takes no layout space.
     */
    private void setBorderStrokeImageVisibility(boolean visibility) {
        mViewBinding.borderStrokeImage.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * The pivot sits at the bottom centre, so the 0.75 shrink in SHRINK_ANIMATE pulls the view
     * toward its bottom edge while it is lifted by the dimension resource. With ANIMATE, the whole
     * view stays at scale 1 and translation 0, and only the aperture overlay animates in, undoing
     * getApertureShutterAnimator.
     */
    private void showVirtualApertureShutter(CenterButtonContract.ApertureShutterButtonState state) {
        setPivotX(getWidth() / 2.0f);
        setPivotY(getHeight());
        float translateY = state == CenterButtonContract.ApertureShutterButtonState.SHRINK_ANIMATE ?
                -(float) getResources().getDimensionPixelSize(R.dimen.aperture_center_button_shirink_trans_y) : 0.0f;
        float endScaleX = (state == CenterButtonContract.ApertureShutterButtonState.SHRINK_ANIMATE ? 0.75f : 1.0f);
        float endScaleY = (state == CenterButtonContract.ApertureShutterButtonState.SHRINK_ANIMATE ? 0.75f : 1.0f);

        ObjectAnimator centerAni = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, endScaleX),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, endScaleY),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translateY));
        centerAni.setDuration(getResources().getInteger(R.integer.aperture_anim_duration));
        centerAni.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.0f, 1.0f));

        ObjectAnimator shutterAni = ObjectAnimator.ofPropertyValuesHolder(mViewBinding.apertureShutterView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f),
                PropertyValuesHolder.ofFloat(View.ROTATION, 0.0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0.0f));
        shutterAni.setDuration(getResources().getInteger(R.integer.aperture_anim_duration));
        shutterAni.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.0f, 1.0f));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(centerAni, shutterAni);
        set.start();
    }

    /**
     * Expects a float animator. updateVirtualApertureLottieProgress builds one with
     * ValueAnimator.ofFloat, and any other value type would fail the Float cast.
     */
    static void onShutterAnimationUpdate(CenterButtonView view, ValueAnimator animation) {
        view.mViewBinding.apertureShutterView.setProgress((Float) animation.getAnimatedValue());
    }

    /**
     * The animated value is an ARGB int from the ArgbEvaluator animator in onLongPress. Both the
     * icon and the layout background are tinted, and resetView clears both tint lists.
     */
    void updateShutterColor(ValueAnimator animation) {
        mViewBinding.centerButtonImage.getDrawable().setTint((int) animation.getAnimatedValue());
        mViewBinding.centerButtonLayout.getBackground().setTint((int) animation.getAnimatedValue());
    }

    /**
     * Used only on foldable devices. When showing, tablet layouts slide the image sideways by one
     * button size (negated in reverse landscape) and leave the text in place. Other layouts slide
     * the image down by one button size and move the text to the centre of the vacated spot. For
     * example, with a 120-pixel button and 40-pixel-high text, the image goes to 120 and the text
     * to 60 - 20 = 40. When hiding, every target is 0.
     */
    private void startBurstShotAnimation(boolean isShow) {
        LinearInterpolator interpolator = new LinearInterpolator();
        int duration = getResources().getInteger(R.integer.burst_shot_count_animation_duration);
        float shutterTranslationY;
        float shutterTranslationX;
        float countTextTranslationY;

        if (isShow) {
            if(mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET) {
                shutterTranslationX = getResources().getDimension(R.dimen.center_button_size);
                shutterTranslationX = FoldUtil.isLandscapeReverse(getContext()) ? -shutterTranslationX : shutterTranslationX;
                shutterTranslationY = 0;
                countTextTranslationY = 0;
            } else {
                shutterTranslationX = 0;
                shutterTranslationY = getResources().getDimension(R.dimen.center_button_size);
                countTextTranslationY = getResources().getDimension(R.dimen.center_button_size) * 0.5f
                        - (mViewBinding.burstShotCountText.getHeight() * 0.5f);
            }
        } else {
            shutterTranslationX = 0;
            shutterTranslationY = 0;
            countTextTranslationY = 0;
        }

        mViewBinding.centerButtonImage.animate()
                .setInterpolator(interpolator)
                .translationX(shutterTranslationX)
                .translationY(shutterTranslationY)
                .setDuration(duration)
                .start();

        // On tablet layouts this method never moves the count text on Y, whether showing or
        // hiding.
        if (mPresenter.getLayoutState().getType() != LayoutState.Type.TABLET) {
            mViewBinding.burstShotCountText.animate()
                    .setInterpolator(interpolator)
                    .translationY(countTextTranslationY)
                    .setDuration(duration)
                    .start();
        }
    }

    /**
     * Stiffness and damping are set before the target, because each spring is shared between
     * gestures and the last settings applied are the ones the motion uses.
     */
    private void startSpringAnimation(SpringAnimation animation, float stiffness, float dampingRatio, float finalPosition) {
        animation.getSpring().setStiffness(stiffness);
        animation.getSpring().setDampingRatio(dampingRatio);
        animation.animateToFinalPosition(finalPosition);
    }

    /**
     * Called on fold-type devices after a layout change. While a burst is running, it jumps the
     * image and text to the burst positions for the new layout without animating. Non-tablet
     * layouts use center_button_size_unfold here, not the center_button_size that
     * startBurstShotAnimation uses.
     */
    private void updateBurstShotAnimation() {
        if (!mPresenter.isBurstCapturing()) {
            return;
        }

        float shutterTranslationY;
        float shutterTranslationX;
        float countViewTranslationY;

        if(mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET) {
            shutterTranslationX = getResources().getDimension(R.dimen.center_button_size);
            shutterTranslationX = FoldUtil.isLandscapeReverse(getContext()) ? -shutterTranslationX : shutterTranslationX;
            shutterTranslationY = 0;
            countViewTranslationY = 0;
        } else {
            shutterTranslationX = 0;
            shutterTranslationY = getResources().getDimension(R.dimen.center_button_size_unfold);
            countViewTranslationY = getResources().getDimension(R.dimen.center_button_size_unfold) * 0.5f
                    - (mViewBinding.burstShotCountText.getHeight() * 0.5f);
        }

        mViewBinding.centerButtonImage.setTranslationX(shutterTranslationX);
        mViewBinding.centerButtonImage.setTranslationY(shutterTranslationY);
        mViewBinding.burstShotCountText.setTranslationY(countViewTranslationY);
    }

    /**
     * Only IDLE and STARTING change visibility. Any other state leaves the custom button as it is.
     */
    private void updateCustomResource(KeyScreenLayerManager.CenterButtonState state) {
        switch (state) {
            case IDLE:
                mViewBinding.centerButtonLayout.setVisibility(View.VISIBLE);
                break;
            case STARTING:
                mViewBinding.centerButtonLayout.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Checks first whether a morph applies, then cancels any morph still running so the new one
     * starts cleanly. It returns whether a morph was started, and updateButton passes that result
     * back to its caller.
     */
    private boolean updatePauseStopResource(KeyScreenLayerManager.CenterButtonState state, KeyScreenLayerManager.CenterButtonState previousState, int previousDeviceType) {
        boolean isAvailableStateForAnimation = isAvailableStateForOvalAnimation(previousState, state);

        if (mViewBinding.pauseStopAnimationView.isAnimating()) {
            mViewBinding.pauseStopAnimationView.cancelAnimation();
        }

        AnimatorListenerAdapter listener = null;
        // States without a case, such as STARTING, change nothing here, but they can still reach
        // the animation step below if isAvailableStateForOvalAnimation allowed them.
        switch (state) {
            case IDLE:
                if (isAvailableStateForAnimation) {
                    listener = mOvalToVideoCircleAnimatorListener;
                } else {
                    mViewBinding.centerButtonLayout.setVisibility(View.VISIBLE);
                    mViewBinding.pauseStopLayout.setVisibility(View.GONE);
                }
                break;
            // Pausing swaps only the icon and its spoken description to resume. The layout's
            // visibility stays as it was.
            case PAUSING:
                mViewBinding.pauseResumeImage.setImageResource(R.drawable.ic_resume_on);
                mViewBinding.pauseResumeButton.setContentDescription(getContext().getString(R.string.rec_tts_resume_button));
                break;
            case CAPTURING:
                if(isAvailableStateForAnimation) {
                    listener = mCircleToOvalAnimatorListener;
                } else {
                    mViewBinding.centerButtonLayout.setVisibility(View.INVISIBLE);
                    mViewBinding.pauseStopLayout.setVisibility(View.VISIBLE);
                }
                mViewBinding.pauseResumeImage.setImageResource(R.drawable.ic_pause_on);
                mViewBinding.pauseResumeButton.setContentDescription(getContext().getString(R.string.pause));
                break;
        }

        if (isAvailableStateForAnimation) {
            // previousDeviceType is read as an angle by isLandScape, so 90 or -90 picks the
            // horizontal asset. Rotatable layout types override this: tablets get the unfold table
            // asset, and the rest get the vertical one.
            int resource = isLandScape(previousDeviceType) ? R.raw.pause_stop_center_button_h : R.raw.pause_stop_center_button_v;
            if (mPresenter.getLayoutState().getType().isRotatableType()) {
                resource = mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET ? R.raw.pause_stop_center_button_unfold_table : R.raw.pause_stop_center_button_v;
            }
            playOvalAnimation(state, resource, listener);
        } else {
            // When no morph plays on a fold-type phone layout, the pause/resume button is laid out
            // again for CAPTURING and PAUSING.
            if (FoldUtil.isDeviceTypeFold() && mPresenter.getLayoutState().getType() == LayoutState.Type.PHONE) {
                if (state == KeyScreenLayerManager.CenterButtonState.CAPTURING || state == KeyScreenLayerManager.CenterButtonState.PAUSING) {
                    mViewBinding.pauseResumeButton.requestLayout();
                }
            }
        }

        return isAvailableStateForAnimation;
    }

    /**
     * For STOP buttons, only the accessibility description changes: record while IDLE, stop while
     * CAPTURING. The image stays the same.
     */
    private void updateStopResource(KeyScreenLayerManager.CenterButtonState state) {
        switch (state) {
            case IDLE:
                mViewBinding.centerButtonImage.setContentDescription(getContext().getString(R.string.rec_tts_record_button));
                break;
            case CAPTURING:
                mViewBinding.centerButtonImage.setContentDescription(getContext().getString(R.string.rec_tts_stop_button));
                break;
            default:
                break;
        }
    }

    /**
     * Called on fold-type devices after a layout change. setFinalPosition only changes the
     * springs' targets without starting them, so the next gesture or reset picks up the new
     * values. With no burst running, every translation spring gets swipe-up parameters and a
     * target of 0.
     */
    private void updateTranslationAnimator() {
        if (mIsBurstCaptureFinished) {
            return;
        }

        if (!mPresenter.isBurstCapturing()) {
            mIsSwipeDownReachMax = false;
            mTranslationYAnimation.getSpring().setStiffness(STIFFNESS_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP);
            mTranslationYAnimation.getSpring().setDampingRatio(DAMPING_RATIO_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP);
            mTranslationYAnimation.getSpring().setFinalPosition(0f);
            mBurstCountTextTranslationYAnimation.getSpring().setStiffness(STIFFNESS_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP);
            mBurstCountTextTranslationYAnimation.getSpring().setDampingRatio(DAMPING_RATIO_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP);
            mBurstCountTextTranslationYAnimation.getSpring().setFinalPosition(0f);
            mTranslationXAnimation.getSpring().setStiffness(STIFFNESS_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP);
            mTranslationXAnimation.getSpring().setDampingRatio(DAMPING_RATIO_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP);
            mTranslationXAnimation.getSpring().setFinalPosition(0f);
            mBurstCountTextTranslationXAnimation.getSpring().setStiffness(STIFFNESS_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP);
            mBurstCountTextTranslationXAnimation.getSpring().setDampingRatio(DAMPING_RATIO_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP);
            mBurstCountTextTranslationXAnimation.getSpring().setFinalPosition(0f);
        } else {
            // During a downward burst, the Y targets become one button length, using the phone or
            // unfold size, with the text centred in that gap. For example, an unfold size of 150
            // and a 40-pixel-high text give targets of 150 and 75 - 20 = 55.
            if (isBurstCaptureSwipeDirectionDown()) {
                mViewBinding.centerButtonImage.setAlpha(0f);
                mViewBinding.burstShotCountText.setAlpha(0f);
                float shutterTranslationY;
                if (mPresenter.getLayoutState().getType() == LayoutState.Type.PHONE) {
                    shutterTranslationY = getResources().getDimension(R.dimen.center_button_size);
                } else {
                    shutterTranslationY = getResources().getDimensionPixelSize(R.dimen.center_button_size_unfold);
                }
                float countTextTranslationY = (shutterTranslationY * 0.5f) - (mViewBinding.burstShotCountText.getHeight() * 0.5f);

                mTranslationXAnimation.getSpring().setFinalPosition(0f);
                mBurstCountTextTranslationXAnimation.getSpring().setFinalPosition(0f);
                mTranslationYAnimation.getSpring().setFinalPosition(shutterTranslationY);
                mBurstCountTextTranslationYAnimation.getSpring().setFinalPosition(countTextTranslationY);
                mViewBinding.centerButtonImage.setAlpha(1f);
                mViewBinding.burstShotCountText.setAlpha(1f);
            } else {
                mViewBinding.centerButtonImage.setAlpha(0f);
                mViewBinding.burstShotCountText.setAlpha(0f);
                mTranslationYAnimation.getSpring().setFinalPosition(0f);
                mBurstCountTextTranslationYAnimation.getSpring().setFinalPosition(0f);
                float shutterTranslationX = 1f * getResources().getDimensionPixelSize(R.dimen.center_button_size);
                shutterTranslationX = FoldUtil.isLandscapeReverse(getContext()) ? -shutterTranslationX : shutterTranslationX;
                float countTextTranslationX = (mViewBinding.centerButtonImage.getWidth() * 0.5f) - (mViewBinding.burstShotCountText.getWidth() * 0.5f);

                mTranslationXAnimation.getSpring().setFinalPosition(shutterTranslationX);
                mBurstCountTextTranslationXAnimation.getSpring().setFinalPosition(countTextTranslationX);
                mViewBinding.centerButtonImage.setAlpha(1f);
                mViewBinding.burstShotCountText.setAlpha(1f);
            }
        }
    }

    /**
     * Stops all six springs and detaches the touch and focus listeners from the layout. initialize
     * must have run, because the springs are dereferenced without checks.
     */
    @Override
    public void clear() {
        mScaleXAnimation.cancel();
        mScaleYAnimation.cancel();
        mTranslationYAnimation.cancel();
        mBurstCountTextTranslationYAnimation.cancel();
        mTranslationXAnimation.cancel();
        mBurstCountTextTranslationXAnimation.cancel();

        mViewBinding.centerButtonLayout.setOnTouchListener(null);
        mViewBinding.centerButtonLayout.setOnFocusChangeListener(null);
    }

    /**
     * Each enable call registers one callback with the action manager, so these must run after
     * initialize has created it.
     */
    public void enableLongPressAction() {
        mButtonActionManager.setLongPressListener(this);
    }

    public void enableSwipeDownAction() {
        mButtonActionManager.setSwipeDownListener(this);
    }

    /**
     * The swipe-left and swipe-right listener fields are assigned only on fold-type devices.
     * Elsewhere these calls pass null.
     */
    public void enableSwipeLeftAction() {
        mButtonActionManager.setSwipeLeftListener(mSwipeLeftActionListener);
    }

    public void enableSwipeRightAction() {
        mButtonActionManager.setSwipeRightListener(mSwipeRightActionListener);
    }

    public void enableSwipeUpAction() {
        mButtonActionManager.setSwipeUpListener(this);
    }

    public KeyScreenLayerManager.CenterButtonState getCenterButtonState() {
        return mCenterButtonInfo.getState();
    }

    /**
     * Clears the show flag first, so later swipe moves do not reveal the text again. Foldables use
     * the shared burst animation; others slide the image and text back to Y 0. The text is hidden
     * at once, without waiting for the slide.
     */
    public void hideBurstShotCountNumber() {
        mIsBurstCountTextShowRequired = false;
        if(FoldUtil.isFoldableDevice()) {
            startBurstShotAnimation(false);
        } else {
            mViewBinding.centerButtonImage.animate()
                    .setInterpolator(new LinearInterpolator())
                    .translationY(0)
                    .setDuration(getResources().getInteger(R.integer.burst_shot_count_animation_duration))
                    .start();

            mViewBinding.burstShotCountText.animate()
                    .setInterpolator(new LinearInterpolator())
                    .translationY(0)
                    .setDuration(getResources().getInteger(R.integer.burst_shot_count_animation_duration))
                    .start();
        }

        mViewBinding.burstShotCountText.setVisibility(INVISIBLE);
    }

    /**
     * Runs from both constructors. The binding is inflated and attached to this view before the
     * layout updater is created, because the updaters receive the binding.
     */
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mViewBinding = CenterButtonViewBinding.inflate(inflater, this, true);
        createLayoutUpdater();
    }

    /**
     * Requires the presenter to be set. Listeners, the action manager, the springs and the
     * fold-only swipe listeners are all created before presenter.onInitialize, so callbacks made
     * from there find everything ready.
     */
    @Override
    public void initialize() {
        if (mPresenter.isStartAnimationRequired()) {
            AnimationUtil.startScaleAndAlphaAnimator(getResources().getInteger(R.integer.venus_bestface_edit_delete_item_scale_high_quality),
                    0,
                    getResources().getInteger(R.integer.center_button_start_anim_display_time),
                    getResources().getInteger(R.integer.simple_mode_shutter_fade_in_duration),
                    mViewBinding.centerButtonLayout);
        }

        mViewBinding.centerButtonLayout.setOnTouchListener(this);
        mViewBinding.centerButtonLayout.setOnClickListener(v -> handleCenterButtonClick());
        mViewBinding.centerButtonLayout.setContentDescription(getContext().getString(R.string.camera_shutter_desc));
        mViewBinding.centerButtonLayout.setOnLongClickListener(new ItemLongClickAction(this, 1));
        // Adds a button role description to the layout's accessibility node without changing the
        // rest of the delegate's defaults.
        ViewCompat.setAccessibilityDelegate(mViewBinding.centerButtonLayout,new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setRoleDescription(getResources().getString(R.string.tts_button));
            }
        });

        mButtonActionManager = new ButtonActionManager(getContext());
        mViewBinding.burstShotCountText.setVisibility(INVISIBLE);

        initializeSpringAnimation();

        if(FoldUtil.isDeviceTypeFold()) {
            mSwipeLeftActionListener = new SwipeLeftListenerImpl();
            mSwipeRightActionListener = new SwipeRightListenerImpl();
        }

        mPresenter.onInitialize();
    }

    /**
     * Clears the view's tooltip for this long press and restores the previous text in a posted
     * runnable, so it comes back once the current event has been handled. Returning false leaves
     * the long click unconsumed.
     */
    public static boolean handleLongClick(CenterButtonView view, View v) {
        CharSequence beforeToolTip = v.getTooltipText();
        v.setTooltipText(null);
        view.post(() -> v.setTooltipText(beforeToolTip));
        return false;
    }

    /**
     * Runs only if the presenter accepts the long press. Any running colour animation is
     * cancelled, and a new one animates from the normal colour to the press colour. The
     * ViewPropertyAnimator for the scale has no start() call; such animators start on their own on
     * the next frame.
     */
    @Override
    public void onLongPress() {
        if (mPresenter.onLongPress()) {
            Optional.ofNullable(mShutterColorAnimation)
                    .filter(ValueAnimator::isStarted)
                    .ifPresent(ValueAnimator::cancel);

            mShutterColorAnimation = ValueAnimator.ofObject(
                    new ArgbEvaluator(),
                    getResources().getColor(R.color.bixby_center_button_color, null),
                    getResources().getColor(R.color.bixby_center_button_press_color, null)
            );
            mShutterColorAnimation.setDuration(getResources().getInteger(R.integer.center_button_color_animation_duration));
            mShutterColorAnimation.setInterpolator(new LinearInterpolator());
            mShutterColorAnimation.addUpdateListener(new CenterButtonAnimationListener(this, 1));
            mShutterColorAnimation.start();

            mViewBinding.centerButtonImage.animate()
                    .setInterpolator(new PathInterpolator(0.22f, 0.25f, 0f, 1f))
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(getResources().getInteger(R.integer.center_button_bixby_animation_duration));
        }
    }

    /**
     * Passes the pointer position straight on to the presenter while the floating shutter is
     * dragged after a swipe up.
     */
    @Override
    public void onMoveAfterSwipeUp(int x, int y) {
        mPresenter.onFloatingShutterButtonMove(x, y);
    }

    /**
     * Stores the angle for onTouch's rectangle maths, rotates each icon and the count text, and
     * eases any press scale back to 1.
     */
    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        AnimationUtil.rotationAnimation(mViewBinding.centerButtonImage, orientation);
        AnimationUtil.rotationAnimation(mViewBinding.pauseResumeImage, orientation);
        AnimationUtil.rotationAnimation(mViewBinding.stopImage, orientation);
        AnimationUtil.rotationAnimation(mViewBinding.burstShotCountText, orientation);
        resetCenterButtonScale();
    }

    /**
     * In tablet layouts the manager's swipe-down end is routed to the swipe-right listener, which
     * ends at presenter.onSwipeDownEnd as well. That listener is assigned only on fold-type
     * devices.
     */
    @Override
    public void onSwipeDownEnd(float deltaY) {
        if (!isBurstCaptureSwipeDirectionDown()) {
            mSwipeRightActionListener.onSwipeRightEnd(deltaY);
            return;
        }
        mPresenter.onSwipeDownEnd();
    }

    /**
     * The flag is set before the presenter is asked, so later moves pin the image even while the
     * answer is pending. If the presenter refuses, resetView springs everything back to rest.
     */
    @Override
    public void onSwipeDownReachMax() {
        mIsSwipeDownReachMax = true;
        if (mPresenter.onSwipeDownReachMax()) {
            mIsBurstCountTextShowRequired = true;
        } else {
            resetView();
        }
    }

    /**
     * Returns false without animating if the presenter vetoes the swipe. Otherwise the scale
     * springs ease back to 1 from the pressed size, and the translation springs for the active
     * axis get swipe-down parameters, which later move calls use when they set targets. Clearing
     * the pressed state stops the button from looking pressed during the drag.
     */
    @Override
    public boolean onSwipeDownStart() {
        if (!mPresenter.onSwipeDownStarted()) {
            return false;
        }

        startSpringAnimation(mScaleXAnimation, STIFFNESS_SCALE_SHUTTER_BUTTON_SWIPE_DOWN, DAMPING_RATIO_SCALE_SHUTTER_BUTTON_SWIPE_DOWN, 1f);
        startSpringAnimation(mScaleYAnimation, STIFFNESS_SCALE_SHUTTER_BUTTON_SWIPE_DOWN, DAMPING_RATIO_SCALE_SHUTTER_BUTTON_SWIPE_DOWN, 1f);

        if (isBurstCaptureSwipeDirectionDown()) {
            mTranslationYAnimation.getSpring().setStiffness(STIFFNESS_TRANSLATION_SHUTTER_BUTTON_SWIPE_DOWN);
            mTranslationYAnimation.getSpring().setDampingRatio(DAMPING_RATIO_TRANSLATION_SHUTTER_BUTTON_SWIPE_DOWN);
            mBurstCountTextTranslationYAnimation.getSpring().setStiffness(STIFFNESS_TRANSLATION_SHUTTER_BUTTON_SWIPE_DOWN);
            mBurstCountTextTranslationYAnimation.getSpring().setDampingRatio(DAMPING_RATIO_TRANSLATION_SHUTTER_BUTTON_SWIPE_DOWN);
        } else {
            mTranslationXAnimation.getSpring().setStiffness(STIFFNESS_TRANSLATION_SHUTTER_BUTTON_SWIPE_DOWN);
            mTranslationXAnimation.getSpring().setDampingRatio(DAMPING_RATIO_TRANSLATION_SHUTTER_BUTTON_SWIPE_DOWN);
            mBurstCountTextTranslationXAnimation.getSpring().setStiffness(STIFFNESS_TRANSLATION_SHUTTER_BUTTON_SWIPE_DOWN);
            mBurstCountTextTranslationXAnimation.getSpring().setDampingRatio(DAMPING_RATIO_TRANSLATION_SHUTTER_BUTTON_SWIPE_DOWN);
        }

        mViewBinding.centerButtonImage.setPressed(false);
        return true;
    }

    /**
     * On foldables, tablet layouts return at once because SwipeRightListenerImpl drives the
     * horizontal motion. The non-foldable path follows the same maths as onSwipeMoveForFoldable,
     * using the cached float size and Optional guards on the springs.
     */
    @Override
    public void onSwipeMove(float y) {
        if(FoldUtil.isFoldableDevice()) {
            if (!isBurstCaptureSwipeDirectionDown()) {
                return;
            }
            onSwipeMoveForFoldable(y);
            return;
        }

        if (CENTER_BUTTON_SIZE * 0.5f < y) {
            mViewBinding.burstShotCountText.setVisibility(mIsBurstCountTextShowRequired ? VISIBLE : INVISIBLE);
        }

        if(!mIsSwipeDownReachMax) {
            Optional.ofNullable(mTranslationYAnimation).ifPresent(animation -> animation.animateToFinalPosition(y));
            Optional.ofNullable(mBurstCountTextTranslationYAnimation).ifPresent(animation -> animation.animateToFinalPosition(
                    y - CENTER_BUTTON_SIZE * 0.5f - mViewBinding.burstShotCountText.getHeight() * 0.5f));

        } else {
            Optional.ofNullable(mBurstCountTextTranslationYAnimation).ifPresent(animation -> animation.animateToFinalPosition(
                    CENTER_BUTTON_SIZE * 0.5f - mViewBinding.burstShotCountText.getHeight() * 0.5f));
        }
    }

    /**
     * Uses the centre of the image's visible rectangle in screen coordinates as the floating
     * shutter's start point. It returns false if no part of the image is visible.
     */
    @Override
    public boolean onSwipeUp() {
        Rect centerButtonLocation = RectFactory.create();
        if(mViewBinding.centerButtonImage.getGlobalVisibleRect(centerButtonLocation)) {
            return mPresenter.onShutterButtonSwipeUp(centerButtonLocation.centerX(), centerButtonLocation.centerY());
        }

        return false;
    }

    /**
     * Only the NORMAL resource type calls the presenter and runs the press springs. Every event,
     * whatever the type, still goes to the action manager, and its result is returned.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (mCenterButtonInfo.getCapturingResourceType() == KeyScreenLayerManager.CenterButtonCapturingResourceType.NORMAL) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (mPresenter.onShutterButtonTouchDown()) {
                        mTouchEventConsumed = true;
                    }

                    // The press shrinks the image toward 0.79 with the stiff touch-down spring.
                    startSpringAnimation(mScaleXAnimation, STIFFNESS_SCALE_SHUTTER_BUTTON_TOUCH_DOWN, DAMPING_RATIO_SCALE_SHUTTER_BUTTON_TOUCH_DOWN, MIN_SHUTTER_BUTTON_SCALE_RATIO);
                    startSpringAnimation(mScaleYAnimation, STIFFNESS_SCALE_SHUTTER_BUTTON_TOUCH_DOWN, DAMPING_RATIO_SCALE_SHUTTER_BUTTON_TOUCH_DOWN, MIN_SHUTTER_BUTTON_SCALE_RATIO);

                    if (FoldUtil.isDeviceTypeFold()) {
                        mIsBurstCaptureFinished = false;
                    }
                    // Each new press resets the burst count to 0, hides the text, clears the swipe
                    // limit and marks the text as showable for this gesture.
                    mViewBinding.burstShotCountText.setText(String.format(Locale.getDefault(), "%d", 0));
                    mViewBinding.burstShotCountText.setVisibility(INVISIBLE);
                    mIsSwipeDownReachMax = false;
                    mIsBurstCountTextShowRequired = true;
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mPresenter.onShutterButtonTouchUp()) {
                        mTouchEventConsumed = true;
                    }

                    // Release springs the scale back to 1 with the bouncy touch-up spring and
                    // returns the image to 0 along the burst axis. In the downward case, the count
                    // text's Y spring is not restarted here.
                    startSpringAnimation(mScaleXAnimation, STIFFNESS_SCALE_SHUTTER_BUTTON_TOUCH_UP, DAMPING_RATIO_SCALE_SHUTTER_BUTTON_TOUCH_UP, 1f);
                    startSpringAnimation(mScaleYAnimation, STIFFNESS_SCALE_SHUTTER_BUTTON_TOUCH_UP, DAMPING_RATIO_SCALE_SHUTTER_BUTTON_TOUCH_UP, 1f);

                    if (isBurstCaptureSwipeDirectionDown()) {
                        startSpringAnimation(mTranslationYAnimation, STIFFNESS_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP, DAMPING_RATIO_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP, 0.0f);
                    } else {
                        startSpringAnimation(mTranslationXAnimation, STIFFNESS_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP, DAMPING_RATIO_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP, 0.0f);
                        startSpringAnimation(mBurstCountTextTranslationXAnimation, STIFFNESS_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP, DAMPING_RATIO_TRANSLATION_SHUTTER_BUTTON_SWIPE_UP, 0.0f);
                    }

                    if (FoldUtil.isDeviceTypeFold()) {
                        mIsBurstCaptureFinished = true;
                    }

                    mIsSwipeDownReachMax = false;
                    break;
            }
        }

        // Button bounds on screen, adjusted for the current orientation.
        Rect rect = RectFactory.create();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // When the view is rotated, width and height swap roles. For example, with the view at
        // (500, 1800), width 200 and height 100: -90 gives left 400, top 1800, right 500, bottom
        // 2000; 90 gives left 500, top 1600, right 600, bottom 1800.
        switch (mOrientation) {
            default:
                rect.left = location[0];
                rect.top = location[1];
                rect.right = location[0] + view.getWidth();
                rect.bottom = location[1] + view.getHeight();
                break;

            case -90:
                rect.left = location[0] - view.getHeight();
                rect.top = location[1];
                rect.right = location[0];
                rect.bottom = location[1] + view.getWidth();
                break;

            case 90:
                rect.left = location[0];
                rect.top = location[1] - view.getWidth();
                rect.right = location[0] + view.getHeight();
                rect.bottom = location[1];
                break;
        }
        return mButtonActionManager.onTouchEvent(event, rect);
    }

    /**
     * Reads the old image id before storing the new type and id, so the timer transition can
     * compare the two. The press scale is reset before the image changes.
     */
    public void refreshButton(CommandId commandId,
                              Pair<KeyScreenLayerManager.CenterButtonCapturingResourceType, Integer> resourceIdAndType) {
        Log.i(TAG, "refreshButton : commandId=" + commandId
                + ", resourceType=" + resourceIdAndType.first.name()
                + ", resourceId=" + resourceIdAndType.second);

        int before = mCenterButtonInfo.getResourceId();
        mCenterButtonInfo.setCapturingResourceType(resourceIdAndType.first);
        mCenterButtonInfo.setResourceId(resourceIdAndType.second);

        resetCenterButtonScale();

        changeCenterButtonImage(checkPhotoTimerCenterButtonAnimation(mCenterButtonInfo.getResourceId(), before), mCenterButtonInfo.getResourceId());
    }

    /**
     * While a PAUSE_STOP button is recording, focus goes to the stop button, because the centre
     * layout is hidden. Otherwise it goes to the centre layout. The morph listeners call this when
     * their animations end.
     */
    public void requestCenterButtonFocus() {
        View centerButton;
        if (mCenterButtonInfo.getCapturingResourceType() == KeyScreenLayerManager.CenterButtonCapturingResourceType.PAUSE_STOP
                && mCenterButtonInfo.getState() == KeyScreenLayerManager.CenterButtonState.CAPTURING) {
            centerButton = mViewBinding.stopButton;
        } else {
            centerButton = mViewBinding.centerButtonLayout;
        }

        centerButton.requestFocus();
        centerButton.requestAccessibilityFocus();
    }

    /**
     * Resets the manager's gesture tracking, then animates every translation spring to 0 using
     * whatever stiffness and damping were last set on it.
     */
    public void resetCenterButtonAction() {
        mButtonActionManager.resetCenterButtonAction();
        resetCenterButtonScale();
        mTranslationYAnimation.animateToFinalPosition(0);
        mBurstCountTextTranslationYAnimation.animateToFinalPosition(0);
        mTranslationXAnimation.animateToFinalPosition(0);
        mBurstCountTextTranslationXAnimation.animateToFinalPosition(0);
    }

    public void resetCenterButtonScale() {
        Optional.ofNullable(mScaleXAnimation).ifPresent(animation -> animation.animateToFinalPosition(1f));
        Optional.ofNullable(mScaleYAnimation).ifPresent(animation -> animation.animateToFinalPosition(1f));
    }

    /**
     * Resets only when the image is displaced vertically, so a button already at rest is not
     * animated again.
     */
    public void resetCenterButtonYAnimation() {
        if(mViewBinding.centerButtonImage.getTranslationY() != 0) {
            resetView();
        }
    }

    /**
     * Cancels any long-press colour animation and clears the tints it applied; the background may
     * be null, hence the Optional. Then the scale and translation springs return the image and
     * text to rest.
     */
    @Override
    public void resetView() {
        Optional.ofNullable(mShutterColorAnimation)
                .filter(ValueAnimator::isStarted)
                .ifPresent(ValueAnimator::cancel);

        mViewBinding.centerButtonImage.setVisibility(VISIBLE);
        mViewBinding.centerButtonImage.getDrawable().setTintList(null);

        Optional.ofNullable(mViewBinding.centerButtonLayout.getBackground()).ifPresent(background -> background.setTintList(null));

        resetCenterButtonScale();
        mTranslationYAnimation.animateToFinalPosition(0);
        mBurstCountTextTranslationYAnimation.animateToFinalPosition(0);
        mTranslationXAnimation.animateToFinalPosition(0);
        mBurstCountTextTranslationXAnimation.animateToFinalPosition(0);
    }

    /**
     * Uses the same rule as requestCenterButtonFocus, but the normal target here is the centre
     * image rather than its layout, and the result of the request is returned.
     */
    public boolean requestAccessibilityFocus() {
        if (mCenterButtonInfo.getCapturingResourceType() == KeyScreenLayerManager.CenterButtonCapturingResourceType.PAUSE_STOP
                && mCenterButtonInfo.getState() == KeyScreenLayerManager.CenterButtonState.CAPTURING) {
            return mViewBinding.stopButton.requestAccessibilityFocus();
        } else {
            return mViewBinding.centerButtonImage.requestAccessibilityFocus();
        }
    }

    /**
     * Formats the count with the default locale, so digits follow the device's number style.
     */
    public void setCapturingProgress(int progress) {
        mViewBinding.burstShotCountText.setText(String.format(Locale.getDefault(), "%d", progress));
    }

    /**
     * Propagates the enabled state to the image and to the stop and pause buttons, which would
     * otherwise stay clickable.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mViewBinding.centerButtonImage.setEnabled(enabled);
        mViewBinding.stopButton.setEnabled(enabled);
        mViewBinding.pauseResumeButton.setEnabled(enabled);
    }

    /**
     * Passes the presenter's current layout state to the action manager. It must run after
     * initialize has created the manager.
     */
    public void setLayoutStateOnButtonAction() {
        mButtonActionManager.setLayoutState(mPresenter.getLayoutState());
    }

    /**
     * The text becomes visible at once. Only when isTranslate is set do the image and text slide:
     * by one button size, and by half a button minus half the text height, on the non-foldable
     * path.
     */
    public void showBurstShotCountNumber(boolean isTranslate) {
        mViewBinding.burstShotCountText.setVisibility(VISIBLE);
        if (isTranslate) {
            if(FoldUtil.isFoldableDevice()) {
                startBurstShotAnimation(true);
            } else {
                mViewBinding.centerButtonImage.animate()
                        .setInterpolator(new LinearInterpolator())
                        .translationY(CENTER_BUTTON_SIZE)
                        .setDuration(getResources().getInteger(R.integer.burst_shot_count_animation_duration))
                        .start();

                mViewBinding.burstShotCountText.animate()
                        .setInterpolator(new LinearInterpolator())
                        .translationY(CENTER_BUTTON_SIZE * 0.5f - (mViewBinding.burstShotCountText.getHeight() * 0.5f))
                        .setDuration(getResources().getInteger(R.integer.burst_shot_count_animation_duration))
                        .start();
            }
        }
    }

    /**
     * A repeated state returns false without any work. The new state is stored before the resource
     * updates, so focus requests from the morph listeners see it. Only PAUSE_STOP can return true,
     * and only when a morph actually started.
     */
    public boolean updateButton(KeyScreenLayerManager.CenterButtonState state, int previousDeviceType) {
        if (mCenterButtonInfo.getState() == state) {
            return false;
        }

        KeyScreenLayerManager.CenterButtonState previousState = mCenterButtonInfo.getState();
        KeyScreenLayerManager.CenterButtonCapturingResourceType buttonResourceType = mCenterButtonInfo.getCapturingResourceType();
        mCenterButtonInfo.setState(state);

        Log.i(TAG, "updateButton : state=" + state
                + ", buttonResourceType=" + buttonResourceType);

        switch (buttonResourceType) {
            case STOP:
                updateStopResource(state);
                break;

            case PAUSE_STOP:
                return updatePauseStopResource(state, previousState, previousDeviceType);

            case CUSTOM:
                updateCustomResource(state);
                break;
        }
        return false;
    }

    /**
     * Runs only when LayoutUtil.isStateChanged(state, 1, 2) holds. On fold-type devices it then
     * re-aims the springs and, while a burst is running, moves the burst positions to match the
     * new layout.
     */
    @Override
    public void updateLayoutState(LayoutState layoutState, int state) {
        if(LayoutUtil.isStateChanged(state, 1, 2)) {
            mLayoutUpdater.updateAllViews(layoutState);
            if(FoldUtil.isDeviceTypeFold()) {
                updateTranslationAnimator();
                updateBurstShotAnimation();
            }
        }

    }

    /**
     * Resizes the image as a square to the stop-timer size or to the normal selected size. Setting
     * the layout params again makes the layout apply them.
     */
    @Override
    public void updateStopTimerShutterSize(boolean isShow) {
        ConstraintLayout.LayoutParams shutterLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.centerButtonImage.getLayoutParams();
        if (isShow) {
            shutterLayoutParams.width = shutterLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.stop_timer_shutter_button_size);
        } else {
            shutterLayoutParams.width = shutterLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.selected_button_size);
        }
        mViewBinding.centerButtonImage.setLayoutParams(shutterLayoutParams);
    }

    /**
     * HIDE only fades out the aperture overlay. SHRINK_ANIMATE and ANIMATE show it. Any other
     * state also hides it, but additionally returns the whole view to scale 1 and translation 0.
     */
    @Override
    public void updateVirtualApertureButtonState(CenterButtonContract.ApertureShutterButtonState state) {
        if (state == CenterButtonContract.ApertureShutterButtonState.HIDE) {
            getApertureShutterAnimator().start();
        } else if (state == CenterButtonContract.ApertureShutterButtonState.SHRINK_ANIMATE ||
                state == CenterButtonContract.ApertureShutterButtonState.ANIMATE) {
            showVirtualApertureShutter(state);
        } else {
            hideVirtualApertureShutter();
        }
    }

    /**
     * A tap animates the progress from its current value to the target value over a fixed
     * duration. Otherwise the progress jumps straight to the target value.
     */
    @Override
    public void updateVirtualApertureLottieProgress(float progress, boolean isTapAnimation) {
        Log.i(TAG, "aperture shutter progress : " + progress +
                " isTapAnimation : " + isTapAnimation + " isAnimating : " + mViewBinding.apertureShutterView.isAnimating());
        if (isTapAnimation) {
            ValueAnimator progressAnimator = ValueAnimator.ofFloat(mViewBinding.apertureShutterView.getProgress(), progress);
            progressAnimator.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f));
            progressAnimator.setDuration(getResources().getInteger(R.integer.hybrid_full_screen_viewer_operation_mode_dim_duration));
            progressAnimator.addUpdateListener(new CenterButtonAnimationListener(this, 0));
            progressAnimator.start();
        } else {
            mViewBinding.apertureShutterView.setProgress(progress);
        }
    }

    /**
     * Created only on fold-type devices. A left swipe reuses the swipe-up path, so it starts the
     * same floating shutter from the image's centre.
     */
    public final class SwipeLeftListenerImpl implements ButtonSwipeLeftAction.SwipeLeftListener {
        @Override
        public void onMoveAfterSwipeLeft(int x, int y) {
            mPresenter.onFloatingShutterButtonMove(x, y);
        }

        @Override
        public boolean onSwipeLeft() {
            return onSwipeUp();
        }
    }

    /**
     * Created only on fold-type devices. It drives the horizontal burst swipe on tablet layouts,
     * mirroring the swipe-down handlers on the X axis.
     */
    public final class SwipeRightListenerImpl implements ButtonSwipeRightAction.SwipeRightListener {
        @Override
        public void onSwipeMove(float x) {
            if (isBurstCaptureSwipeDirectionDown()) {
                return;
            }

            // Uses the float dimension here, while the foldable Y path rounds it to whole pixels.
            float centerButtonSize = getResources().getDimension(R.dimen.center_button_size) * 0.5f;
            if (centerButtonSize < x) {
                mViewBinding.burstShotCountText.setVisibility(mIsBurstCountTextShowRequired ? VISIBLE : INVISIBLE);
            }

            if (!mIsSwipeDownReachMax) {
                // Reverse landscape mirrors the motion. For example, with a half size of 60, a
                // 40-pixel-wide text and x = 150, the normal case gives an image at 150 and text
                // at 150 - 60 - 20 = 70, and the reversed case gives -150 and -70.
                if (mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET && FoldUtil.isLandscapeReverse(getContext())) {
                    mTranslationXAnimation.animateToFinalPosition(-x);
                    mBurstCountTextTranslationXAnimation.animateToFinalPosition((-x + centerButtonSize + (mViewBinding.burstShotCountText.getWidth() * 0.5f)));
                } else {
                    mTranslationXAnimation.animateToFinalPosition(x);
                    mBurstCountTextTranslationXAnimation.animateToFinalPosition(x - centerButtonSize - (mViewBinding.burstShotCountText.getWidth() * 0.5f));
                }
            } else {
                mBurstCountTextTranslationXAnimation.animateToFinalPosition(centerButtonSize - (mViewBinding.burstShotCountText.getWidth() * 0.5f));
            }
        }

        /**
         * Both branches end at presenter.onSwipeDownEnd: when the burst direction is down, the
         * call goes through onSwipeDownEnd, which checks the direction again.
         */
        @Override
        public void onSwipeRightEnd(float x) {
            if (isBurstCaptureSwipeDirectionDown()) {
                CenterButtonView.this.onSwipeDownEnd(x);
                return;
            }
            mPresenter.onSwipeDownEnd();
        }

        @Override
        public void onSwipeRightReachMax() {
            CenterButtonView.this.onSwipeDownReachMax();
        }

        /**
         * Only asks the presenter. Unlike onSwipeDownStart, it sets no spring parameters and does
         * not reset the scale.
         */
        @Override
        public boolean onSwipeRightStart() {
            return mPresenter.onSwipeDownStarted();
        }
    }
}
