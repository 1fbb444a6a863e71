/*
 * Hosts an inflated preview layout and drives one child in it, the bottom background view: its
 * horizontal constraints, its visibility for a given LayoutState, and its vertical translation.
 * Translation changes come from startBottomBackgroundAnimation, resetBottomBackgroundPosition, or
 * a layout change of the child. Each of these reports the child's Y and a direction code to every
 * listener registered in a set that is locked on itself whenever it is touched. initialize() must
 * be called before layout changes are observed, and clear() detaches that hook and drops all
 * listeners. mIsAnimationRunning lets a layout change that cuts an animation short still send the
 * end notification.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import app.databinding.GuidelinesBinding;
import app.databinding.PreviewLayoutBinding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewOverlayLayerManager.BottomBackgroundChangeAnimationEventListener;
import com.samsung.android.app.galaxyraw.layer.previewanimation.FrameAnimatorListener;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.HashSet;

public class BottomBackground extends FrameLayout implements View.OnLayoutChangeListener {

    private static final String TAG = "BottomBackground";

    /**
     * HashSet, so a listener registered twice is stored and notified once, and notification order
     * is unspecified; every access synchronizes on this set.
     */
    private final HashSet<BottomBackgroundChangeAnimationEventListener> mBackgroundChangeAnimationListeners =
            new HashSet<>();

    private boolean mIsFitToFullScreen = false;
    /**
     * Set true in startBottomBackgroundAnimation and cleared by the end action, by
     * resetBottomBackgroundPosition and by onLayoutChange.
     */
    private boolean mIsAnimationRunning = false;
    /**
     * Holds the absolute Y offset the child should keep across layout changes; while null, a
     * layout change resets translationY to 0.
     */
    private TranslationInfo mTranslationInfo;

    private final PreviewLayoutBinding mViewBinding;

    // Returns 0 when the translation does not change, 1 when it grows and 2 when it shrinks.
    private int getTranslationYDirection(int dstTranslationY) {
        // Compares against the child's current translationY before it is changed, e.g. target 100
        // from 40 gives a diff of 60, so 1; target 0 from 40 gives 2.
        float diff = dstTranslationY - mViewBinding.bottomBackgroundView.getTranslationY();
        if (Util.floatEquals(diff, 0)) {
            return 0;
        }
        return (diff > 0) ? 1 : 2;
    }

    private void applyLayoutHeight(int newHeight) {
        // Before the first layout pass the params are left alone and the requested height is
        // simply dropped.
        if (isLaidOut()) {
            ViewGroup.LayoutParams newLayoutParam = mViewBinding.bottomBackgroundView.getLayoutParams();
            newLayoutParam.height = newHeight;
            mViewBinding.bottomBackgroundView.setLayoutParams(newLayoutParam);
        }
    }

    void notifyAnimationFinished() {
        mIsAnimationRunning = false;
        synchronized (mBackgroundChangeAnimationListeners) {
            // Notifies listeners that the animation has ended.
            mBackgroundChangeAnimationListeners.forEach(
                    new ViewActionConsumer(1));
        }
    }

    void notifyAnimationStarted() {
        synchronized (mBackgroundChangeAnimationListeners) {
            // Notifies listeners that the animation has started.
            mBackgroundChangeAnimationListeners.forEach(
                    new ViewActionConsumer(2));
        }
    }

    /**
     * Skips nothing on other devices; otherwise forwards the child's current Y with the direction
     * fixed when the animation was started.
     */
    public void notifyAnimationUpdate(int translationYDirection, ValueAnimator animation) {
        // On foldable devices the update at fraction 0 is skipped.
        if (FoldUtil.isFoldableDevice() && Util.floatEquals(animation.getAnimatedFraction(), 0)) {
            return;
        }
        synchronized (mBackgroundChangeAnimationListeners) {
            mBackgroundChangeAnimationListeners.forEach(
                    listener -> notifyStartAnimationListener(translationYDirection, listener));
        }
    }

    /**
     * The three notify*Listener methods are identical: each passes getY() (top plus translationY,
     * truncated by the int cast) and the direction code to
     * onBottomBackgroundChangeAnimationUpdated.
     */
    void notifyLayoutChangeListener(int translationYDirection, BottomBackgroundChangeAnimationEventListener listener) {
        listener.onBottomBackgroundChangeAnimationUpdated(
                (int) mViewBinding.bottomBackgroundView.getY(), translationYDirection);
    }

    void notifyResetPositionListener(int translationYDirection, BottomBackgroundChangeAnimationEventListener listener) {
        listener.onBottomBackgroundChangeAnimationUpdated(
                (int) mViewBinding.bottomBackgroundView.getY(), translationYDirection);
    }

    void notifyStartAnimationListener(int translationYDirection, BottomBackgroundChangeAnimationEventListener listener) {
        listener.onBottomBackgroundChangeAnimationUpdated(
                (int) mViewBinding.bottomBackgroundView.getY(), translationYDirection);
    }

    /**
     * Full-screen mode chains the child to both parent edges; otherwise it is held between the
     * key-screen start and end guidelines.
     */
    private void updateBottomBackgroundConstraint() {
        ConstraintLayout.LayoutParams constraintLayoutParams =
                (ConstraintLayout.LayoutParams) mViewBinding.bottomBackgroundView.getLayoutParams();
        if (mIsFitToFullScreen) {
            LayoutUtil.connectHorizontalChain(constraintLayoutParams,
                    ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintLayout.LayoutParams.PARENT_ID);
        } else {
            LayoutUtil.connectHorizontalChain(constraintLayoutParams,
                    mViewBinding.keyScreenGuideline.startGuideline.getId(),
                    mViewBinding.keyScreenGuideline.endGuideline.getId());
        }
        // Params are set again so the constraint changes take effect in the next layout.
        mViewBinding.bottomBackgroundView.setLayoutParams(constraintLayoutParams);
    }

    private void updateBottomBackgroundVisibility(LayoutState layoutState) {
        boolean isVisible = false;
        // Visible only for a FLEX_HORIZONTAL layout whose preview is not at the top; INVISIBLE
        // keeps the view's space in layout.
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL
                && !layoutState.isPreviewPositionTop()) {
            isVisible = true;
        }
        mViewBinding.bottomBackgroundView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void clear() {
        // Undoes initialize(); the child stays as it is, only the hooks and listeners go.
        mViewBinding.bottomBackgroundView.removeOnLayoutChangeListener(this);
        synchronized (mBackgroundChangeAnimationListeners) {
            mBackgroundChangeAnimationListeners.clear();
        }
    }

    public BottomBackground(Context context) {
        super(context);
        mViewBinding =
                PreviewLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // mIsFitToFullScreen is still false here, so a new instance starts constrained to the
        // guidelines.
        updateBottomBackgroundConstraint();
    }

    public BottomBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewBinding =
                PreviewLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        updateBottomBackgroundConstraint();
    }

    public GuidelinesBinding getKeyScreenGuideline() {
        return mViewBinding.keyScreenGuideline;
    }

    public ConstraintLayout getMainLayout() {
        return mViewBinding.mainLayout;
    }

    public int getShutterAreaPosition() {
        return mViewBinding.shutterArea.getTop();
    }

    public int getTopPosition() {
        return mViewBinding.bottomBackgroundView.getTop();
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Reacts only when the bounds actually moved, not on every layout pass.
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            // Captured before the flag is cleared below, because the posted runnable reads it
            // later.
            final boolean isAnimationRunning = mIsAnimationRunning;
            // Keeps the child's absolute Y fixed: with a stored 300 and a new top of 200,
            // translationY becomes 100, so Y stays 300.
            float translationY = mTranslationInfo != null
                    ? TranslationInfo.getTranslationY(mTranslationInfo) - top : 0f;
            // Taken before setTranslationY so it compares the new offset with the old one.
            final int translationYDirection = getTranslationYDirection((int) translationY);
            // Cancelling stops the running animation without running its end action, which is why
            // the end notification is sent manually below.
            mViewBinding.bottomBackgroundView.animate().cancel();
            mViewBinding.bottomBackgroundView.setTranslationY(translationY);
            mIsAnimationRunning = false;
            // Defers listener calls until after the current layout pass, so listeners see settled
            // positions.
            post(() -> {
                synchronized (mBackgroundChangeAnimationListeners) {
                    mBackgroundChangeAnimationListeners.forEach(
                            listener -> notifyLayoutChangeListener(translationYDirection, listener));
                    if (isAnimationRunning) {
                        mBackgroundChangeAnimationListeners.forEach(
                                new ViewActionConsumer(1));
                    }
                }
            });
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the height is applied after layout; applyLayoutHeight ignores it if the view
        // is still not laid out.
        post(() -> applyLayoutHeight(h));
    }

    public void initialize() {
        mViewBinding.bottomBackgroundView.addOnLayoutChangeListener(this);
    }

    public boolean isFitToFullScreen() {
        return mIsFitToFullScreen;
    }

    public void registerBottomBackgroundChangeAnimationListener(
            BottomBackgroundChangeAnimationEventListener listener) {
        synchronized (mBackgroundChangeAnimationListeners) {
            mBackgroundChangeAnimationListeners.add(listener);
        }
    }

    public void resetBottomBackgroundPosition() {
        // Cancels any animation on this container as well as the one on the child.
        animate().cancel();
        // Direction of the jump back to 0, measured before the offset is cleared.
        final int translationYDirection = getTranslationYDirection(0);
        mViewBinding.bottomBackgroundView.animate().cancel();
        mViewBinding.bottomBackgroundView.setTranslationY(0);
        synchronized (mBackgroundChangeAnimationListeners) {
            mBackgroundChangeAnimationListeners.forEach(
                    listener -> notifyResetPositionListener(translationYDirection, listener));
            // The end notification is sent even if no animation was running.
            mBackgroundChangeAnimationListeners.forEach(
                    new ViewActionConsumer(1));
        }
        mIsAnimationRunning = false;
    }

    public void setFitToFullScreen(LayoutState layoutState, boolean fitToFullScreen) {
        // XOR makes this a no-op unless the mode actually changes, so constraints and visibility
        // are only rebuilt on a switch.
        if (mIsFitToFullScreen ^ fitToFullScreen) {
            mIsFitToFullScreen = fitToFullScreen;
            updateBottomBackgroundConstraint();
            updateBottomBackgroundVisibility(layoutState);
        }
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        // Touches are routed to the child only, not to this container.
        mViewBinding.bottomBackgroundView.setOnTouchListener(listener);
    }

    public void setTranslationInfo(TranslationInfo translationInfo) {
        Log.v(TAG, "setTranslationInfo. " + translationInfo);
        mTranslationInfo = translationInfo;
    }

    public void startBottomBackgroundAnimation(int dstTranslationY,
            int duration) {
        float currentTranslationY = mViewBinding.bottomBackgroundView.getTranslationY();
        // An animation that is already at its target runs with zero duration, so start and end
        // notifications still fire promptly.
        int animaionDuration = Util.floatEquals(currentTranslationY, dstTranslationY)
                ? 0 : duration;
        final int translationYDirection = getTranslationYDirection(dstTranslationY);
        // Cancelling drops the previous animation's end action, so listeners get no end event for
        // the animation it replaces.
        mViewBinding.bottomBackgroundView.animate().cancel();
        mViewBinding.bottomBackgroundView.animate()
                .translationY(dstTranslationY)
                .setDuration(animaionDuration)
                .setInterpolator(new PathInterpolator(0.22f, 0.25f, 0f, 1f))
                .setUpdateListener(new FrameAnimatorListener(this, translationYDirection, 2))
                .withLayer()
                .withEndAction(this::notifyAnimationFinished)
                .withStartAction(this::notifyAnimationStarted);
        // Set after the animator is configured; the animator starts on a later frame, so the start
        // action runs after this.
        mIsAnimationRunning = true;
    }

    public void unregisterBottomBackgroundChangeAnimationListener(
            BottomBackgroundChangeAnimationEventListener listener) {
        synchronized (mBackgroundChangeAnimationListeners) {
            mBackgroundChangeAnimationListeners.remove(listener);
        }
    }

    public void updateLayout(LayoutState layoutState) {
        Log.v(TAG, "updateLayout. " + layoutState);
        // The main layout's rotatable flag follows the layout type, and requestLayout applies it.
        mViewBinding.mainLayout.setRotatableLayout(layoutState.getType().isRotatableType());
        mViewBinding.mainLayout.requestLayout();
        updateBottomBackgroundVisibility(layoutState);
    }

    /**
     * Immutable holder for the absolute Y the child should keep; read through the static getter.
     */
    public static class TranslationInfo {
        private final float mTranslationY;

        public TranslationInfo(float translationY) {
            mTranslationY = translationY;
        }

        public static float getTranslationY(TranslationInfo translationInfo) {
            return translationInfo.mTranslationY;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + " [translationY : " + mTranslationY + "]";
        }
    }

}
