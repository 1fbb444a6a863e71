/*
 * Shows and hides the capture view container in one of three ways: at once, with a fade, or with a
 * horizontal slide. It records progress in mAnimationState and the requested show and hide types
 * so callers can query a transition while it runs. The presenter supplies the layout state and is
 * called back at each show and hide step. setViewBinding and setPresenter must both run before
 * initialize, any show or hide, or a real orientation change, because those use the binding and
 * the presenter. Visibility, blur and dim flags are applied only when they change, and
 * setProperties copies them from an EmptyCaptureViewLayer.
 */
package com.samsung.android.app.galaxyraw.layer.captureview;

import databinding.CaptureViewBinding;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.KeyEvent;
import android.view.animation.PathInterpolator;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CaptureViewLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.layer.captureview.util.CaptureViewUtil;
import com.samsung.android.app.galaxyraw.layer.listener.LayerKeyEventListenerAdapter;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.guideline.KeyScreenGuideline;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

import java.util.Objects;

/**
 * Capture View Layer에서 이벤트를 받고 있는 View를 정의한다.
 */
public class CaptureViewLayerView extends RotatableConstraintLayout implements CaptureViewLayerManager, CaptureViewLayerContract.View {
    private static final String TAG = "CaptureViewLayerView";
    /**
     * Radius used for both axes of mBlurEffect.
     */
    private static final float BLUR_EFFECT_RADIUS = 20f;
    /**
     * Changed only by the show and hide paths. A cancelled animate() skips its end action, so
     * after cancelAnimator this can stay SHOW_ANIMATION or HIDE_ANIMATION.
     */
    private AnimationState mAnimationState = AnimationState.HIDDEN;
    private CaptureViewBinding mViewBinding;
    private CaptureViewLayerContract.Presenter mPresenter;
    /**
     * showView and hideView each set one type and clear the other. An animated show or a slide-out
     * hide resets both to NONE when it finishes.
     */
    private AnimationType mShowAnimationType = AnimationType.NONE;
    private AnimationType mHideAnimationType = AnimationType.NONE;
    /**
     * Starts true, so the constructor leaves a new view VISIBLE.
     */
    private boolean mIsLayerVisible = true;
    private boolean mIsBlurLayer = false;
    private boolean mIsDimmed = false;
    /**
     * Created once and reused, and setBlurLayer attaches it to this view or removes it.
     */
    private final RenderEffect mBlurEffect = RenderEffect.createBlurEffect(BLUR_EFFECT_RADIUS, BLUR_EFFECT_RADIUS, Shader.TileMode.CLAMP);
    /**
     * setViewBinding and updateLayerOrientation refresh this value without a relayout, so
     * onOrientationChanged reacts only to a later, different value.
     */
    private int mOrientation = Util.getDeviceOrientation(getContext());

    public CaptureViewLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRotatableLayout(true);
        updateLayerVisibility();
    }

    @Override
    public boolean isLayerVisible() {
        return mIsLayerVisible;
    }

    @Override
    public void setLayerVisibility(boolean visible) {
        Log.i(TAG, "setLayerVisibility : " + visible);
        // XOR is true only when the request differs from the current flag, so repeating the same
        // value does nothing.
        if (mIsLayerVisible ^ visible) {
            mIsLayerVisible = visible;
            // Re-syncs the layout if the device orientation has moved away from the last recorded
            // value.
            onOrientationChanged(Util.getDeviceOrientation(getContext()));
            updateLayerVisibility();
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Does nothing before setViewBinding or when the orientation is unchanged. Past this check
        // mPresenter must already be set.
        if (mViewBinding != null && mOrientation != orientation) {
            mOrientation = orientation;
            // The guidelines and list layout are recomputed for the new orientation before the
            // list and the presenter are told about it.
            updateLayout(mPresenter.getLayoutState());
            mViewBinding.captureViewList.onOrientationChanged(orientation);
            mPresenter.onOrientationChangeRequested();
            initializeBackground();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Asks for another layout pass only when the configuration orientation disagrees with the
        // view's rotation, for example a landscape configuration while the rotation reads as
        // portrait.
        if ((configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && FoldUtil.isPortrait(getRotation()))
                || (configuration.orientation == Configuration.ORIENTATION_PORTRAIT && FoldUtil.isLandscape(getRotation()))) {
            requestLayout();
        }
    }

    @Override
    public void setDimmedLayer(boolean dimmed, boolean isAnimation) {
        // Repeating the current state returns early, so an animation already running is not
        // restarted.
        if (mIsDimmed == dimmed) {
            return;
        }
        mIsDimmed = dimmed;
        if (dimmed) {
            if (isAnimation) {
                // Animation 시작후 바로 Visible로 바꾸기 위해 withStartAction 설정
                mViewBinding.dimView.animate()
                        .alpha(1f)
                        .setDuration(200)
                        .withStartAction(this::showDimmedLayer)
                        .withLayer();
            } else {
                // Cancelling first stops a pending fade-out whose end action would otherwise set
                // the dim view INVISIBLE after this immediate show.
                mViewBinding.dimView.animate().cancel();
                mViewBinding.dimView.setAlpha(1f);
                mViewBinding.dimView.setVisibility(VISIBLE);
            }
        } else {
            // The fade-out takes 100 ms, half as long as the fade-in.
            if (isAnimation) {
                // Animation 끝난 후 Visibility를 Invisible로 바꾸기 위해 withEndAction 설정
                mViewBinding.dimView.animate()
                        .alpha(0f)
                        .setDuration(100)
                        .withEndAction(this::hideDimmedLayer)
                        .withLayer();
            } else {
                // Cancelling stops a running fade-in from raising the alpha again after it is
                // forced to 0.
                mViewBinding.dimView.animate().cancel();
                mViewBinding.dimView.setAlpha(0f);
                mViewBinding.dimView.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void showView(AnimationType animationType) {
        Log.i(TAG, "showView, animationType : " + animationType);
        // Read before anything changes. If a show or hide is still running, the new animation
        // continues from the container's current alpha and offset.
        boolean isTransising = mAnimationState.isAnimationRunning();
        mShowAnimationType = animationType;
        mHideAnimationType = AnimationType.NONE;
        // A cancelled animation does not run its end action, so the state and the container's
        // values stay where the animation left them.
        mViewBinding.captureViewContainer.animate().cancel();
        switch (animationType) {
            case ALPHA:
                // For example, showing during a slide-out that has reached alpha 0.4 fades up from
                // 0.4, not from 0.
                showViewWithAlphaAnimation(isTransising ? mViewBinding.captureViewContainer.getAlpha() : 0f);
                break;
            case TRANSITION:
                if (isTransising) {
                    showViewWithTranslateAnimation(mViewBinding.captureViewContainer.getTranslationX(), mViewBinding.captureViewContainer.getAlpha());
                } else {
                    // A fresh slide starts fully transparent, shifted left by
                    // getTranslationDistance.
                    showViewWithTranslateAnimation(-getTranslationDistance(), 0f);
                }
                break;
            case NONE:
            default:
                // NONE, and any type not listed above, shows the view at once.
                showViewWithoutAnimation();
        }
    }

    @Override
    public void hideView(AnimationType animationType) {
        Log.i(TAG, "hideView, animationType : " + animationType);
        mShowAnimationType = AnimationType.NONE;
        mHideAnimationType = animationType;
        mViewBinding.captureViewContainer.animate().cancel();
        // Only TRANSITION animates. ALPHA and NONE hide at once but are still recorded as the hide
        // type.
        if (animationType == AnimationType.TRANSITION) {
            hideViewWithTranslateAnimation();
        } else {
            hideViewWithoutAnimation();
        }
    }

    @Override
    public AnimationState getAnimationState() {
        return mAnimationState;
    }

    @Override
    public AnimationType getShowAnimationType() {
        return mShowAnimationType;
    }

    @Override
    public AnimationType getHideAnimationType() {
        return mHideAnimationType;
    }

    @Override
    public void cancelAnimator() {
        // Leaves mAnimationState as it was, because end actions do not run on cancel.
        mViewBinding.captureViewContainer.animate().cancel();
    }

    /**
     * Screen width times the START key-screen guideline fraction for CAPTURE_VIEW; for example, a
     * width of 1080 px and a ratio of 0.4 give 432 px. A null screen size throws a
     * NullPointerException.
     */
    private float getTranslationDistance() {
        Size deviceScreenSize = Util.getScreenPixels(getContext());
        Objects.requireNonNull(deviceScreenSize);
        float fullWidth = deviceScreenSize.getWidth();
        float ratio = GuidelineUtil.getKeyScreenGuideline(getContext(), LayoutState.Type.CAPTURE_VIEW, false, KeyScreenGuideline.START);
        return fullWidth * ratio;
    }

    @Override
    public void initialize() {
        // The background is loaded and a list presenter is created for the list before the list
        // initializes; only then is the presenter told.
        Log.i(TAG, "initialize");
        initializeBackground();
        mPresenter.createListPresenter(mViewBinding.captureViewList);
        mViewBinding.captureViewList.initialize();
        mPresenter.onInitialize();
    }

    @Override
    public void updateLayerOrientation() {
        // Records the orientation without a relayout, so a following onOrientationChanged with the
        // same value is ignored.
        mOrientation = Util.getDeviceOrientation(getContext());
    }

    public void setViewBinding(ViewDataBinding viewBinding) {
        // Any binding of another type throws a ClassCastException here.
        mViewBinding = (CaptureViewBinding) viewBinding;
        mOrientation = Util.getDeviceOrientation(getContext());
    }

    public LayerKeyEventListenerAdapter getKeyEventListener() {
        // Each call returns a new adapter. A camera key-up whose event code is ENTER is consumed.
        // Back is consumed only if the list handles it, and before a binding exists it falls
        // through to the default.
        return new LayerKeyEventListenerAdapter() {
            @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_CAMERA && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK && mViewBinding != null) {
                    return mViewBinding.captureViewList.handleBackKey();
                }
                return super.onKeyUp(keyCode, event);
            }
        };
    }

    @Override
    public void updateLayout(LayoutState layoutState) {
        final LayoutState.Type layoutType = layoutState.getType();
        // Other layout types leave the guidelines and the list untouched.
        if (layoutType == LayoutState.Type.CAPTURE_VIEW
                || layoutType == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET
                || layoutType == LayoutState.Type.FLEX_VERTICAL) {
            updateCaptureViewGuideline(layoutState);
            mViewBinding.captureViewList.updateLayout(layoutState);
        }
    }

    @Override
    public boolean onBackInvoked() {
        return mViewBinding.captureViewList.handleBackKey();
    }

    private void showBlurBackgroundView() {
        // The blur background is skipped for FLEX_VERTICAL on a landscape device. Nothing here
        // hides it in that case.
        if (mPresenter.getLayoutState().getType() != LayoutState.Type.FLEX_VERTICAL
                || !FoldUtil.isLandscape(getContext())) {
            mViewBinding.backgroundView.setVisibility(VISIBLE);
            mViewBinding.blurView.setVisibility(VISIBLE);
        }
    }

    private void hideBlurBackgroundView() {
        mViewBinding.backgroundView.setVisibility(GONE);
        mViewBinding.blurView.setVisibility(GONE);
    }

    /**
     * Also slides translationX back to 0 from wherever it is. It runs for 400 ms with the same
     * curve as the slide.
     */
    private void showViewWithAlphaAnimation(float startAlpha) {
        mViewBinding.captureViewContainer.setAlpha(startAlpha);
        mViewBinding.captureViewContainer.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(400)
                .setInterpolator(new PathInterpolator(0.22f, 0.25f, 0f, 1f))
                .withStartAction(this::showAlphaStart)
                .withEndAction(this::showAlphaEnd)
                .withLayer();
    }

    /**
     * Runs when the fade starts: the container is made visible and laid out only now, and the
     * presenter is told the view is showing.
     */
    private void showAlphaStart() {
        Log.v(TAG, "showViewWithAlphaAnimation, start");
        showBlurBackgroundView();
        mAnimationState = AnimationState.SHOW_ANIMATION;
        mViewBinding.captureViewContainer.setVisibility(VISIBLE);
        updateLayout(mPresenter.getLayoutState());
        mPresenter.onShow();
    }

    /**
     * Runs only if the fade finishes without being cancelled.
     */
    private void showAlphaEnd() {
        mAnimationState = AnimationState.SHOWN;
        resetAnimationType();
        Log.v(TAG, "showViewWithAlphaAnimation, end");
    }

    /**
     * Places the container at the given offset and alpha, then animates both to offset 0 and full
     * opacity over 400 ms.
     */
    private void showViewWithTranslateAnimation(float startTranslationX, float endAlpha) {
        mViewBinding.captureViewContainer.setTranslationX(startTranslationX);
        mViewBinding.captureViewContainer.setAlpha(endAlpha);
        mViewBinding.captureViewContainer.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(400)
                .setInterpolator(new PathInterpolator(0.22f, 0.25f, 0f, 1f))
                .withStartAction(this::showTranslateStart)
                .withEndAction(this::showTranslateEnd)
                .withLayer();
    }

    private void showTranslateStart() {
        Log.v(TAG, "showViewWithTranslateAnimation, start");
        // Same steps as the fade start, except the container becomes visible before the background
        // is shown.
        mAnimationState = AnimationState.SHOW_ANIMATION;
        mViewBinding.captureViewContainer.setVisibility(VISIBLE);
        showBlurBackgroundView();
        updateLayout(mPresenter.getLayoutState());
        mPresenter.onShow();
    }

    private void showTranslateEnd() {
        mAnimationState = AnimationState.SHOWN;
        resetAnimationType();
        Log.v(TAG, "showViewWithTranslateAnimation, end");
    }

    private void showViewWithoutAnimation() {
        Log.v(TAG, "showViewWithoutAnimation");
        // No start or end actions are involved, so the state becomes SHOWN right away.
        mAnimationState = AnimationState.SHOWN;
        updateLayout(mPresenter.getLayoutState());
        mViewBinding.captureViewContainer.setTranslationX(0f);
        mViewBinding.captureViewContainer.setAlpha(1f);
        mViewBinding.captureViewContainer.setVisibility(VISIBLE);
        showBlurBackgroundView();
        mPresenter.onShow();
    }

    private void hideViewWithTranslateAnimation() {
        // Slides out to the same left offset that a fresh slide-in starts from, fading to
        // transparent.
        float endTranslationX = -(getTranslationDistance());
        mViewBinding.captureViewContainer.animate()
                .translationX(endTranslationX)
                .alpha(0f)
                .setDuration(400)
                .setInterpolator(new PathInterpolator(0.22f, 0.25f, 0f, 1f))
                .withStartAction(this::hideTranslateStart)
                .withEndAction(this::hideTranslateEnd)
                .withLayer();
    }

    private void hideTranslateStart() {
        Log.v(TAG, "hideViewWithTranslateAnimation, start");
        mAnimationState = AnimationState.HIDE_ANIMATION;
        mPresenter.onHideStarted();
        // The blur background disappears when the slide starts, not when it ends.
        hideBlurBackgroundView();
    }

    private void hideTranslateEnd() {
        Log.v(TAG, "hideViewWithTranslateAnimation, end");
        mAnimationState = AnimationState.HIDDEN;
        mViewBinding.captureViewContainer.setVisibility(GONE);
        // The offset is cleared after the container is GONE, so a later fade-in starts in place.
        mViewBinding.captureViewContainer.setTranslationX(0f);
        resetAnimationType();
        mPresenter.onHideEnded();
    }

    /**
     * Ends in the same state and makes the same presenter calls, in the same order, as a finished
     * slide-out.
     */
    private void hideViewWithoutAnimation() {
        Log.v(TAG, "hideViewWithoutAnimation");
        mAnimationState = AnimationState.HIDDEN;
        mViewBinding.captureViewContainer.setVisibility(GONE);
        mViewBinding.captureViewContainer.setTranslationX(0f);
        mViewBinding.captureViewContainer.setAlpha(0f);
        hideBlurBackgroundView();
        mPresenter.onHideStarted();
        mPresenter.onHideEnded();
    }

    private void hideDimmedLayer() {
        mViewBinding.dimView.setVisibility(INVISIBLE);
    }

    private void showDimmedLayer() {
        mViewBinding.dimView.setVisibility(VISIBLE);
    }

    private void initializeBackground() {
        // With a wallpaper drawable, it becomes the background and partial blur is enabled on the
        // blur view. Otherwise a solid colour is used and blur is not enabled.
        Drawable bgDrawable = CaptureViewUtil.getWallpaperDrawable(getContext());
        if (bgDrawable == null) {
            Resources res = getResources();
            mViewBinding.backgroundView.setBackgroundColor(res.getColor(R.color.capture_view_background_color));
        } else {
            mViewBinding.backgroundView.setBackground(bgDrawable);
            AnimationUtil.enablePartialBlurForCanvasMode(getContext(), mViewBinding.blurView, 137);
        }
    }

    private void resetAnimationType() {
        mHideAnimationType = mShowAnimationType = AnimationType.NONE;
    }

    @Override
    public void setBlurLayer(boolean isBlurLayer) {
        // XOR skips repeated values. Passing null removes the render effect from the whole view.
        if (mIsBlurLayer ^ isBlurLayer) {
            mIsBlurLayer = isBlurLayer;
            setRenderEffect(isBlurLayer ? mBlurEffect : null);
        }
    }

    private void updateCaptureViewGuideline(LayoutState layoutState) {
        // True only on a multi-fold device in landscape.
        boolean isFoldable = FoldUtil.isDeviceTypeMultiFold() && FoldUtil.isLandscape(getContext());

        // Tablet layout: full height and the width up to the START guideline. On a multi-fold
        // device in landscape it is full width and only the top third.
        if (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) {
            GuidelineUtil.setGuidelinePercent(mViewBinding.topGuideline, 0.0f);
            GuidelineUtil.setGuidelinePercent(mViewBinding.bottomGuideline, isFoldable ? 0.333f : 1.0f);
            GuidelineUtil.setGuidelinePercent(mViewBinding.startGuideline, 0.0f);
            GuidelineUtil.setGuidelinePercent(mViewBinding.endGuideline, isFoldable ?
                    1.0f :
                    GuidelineUtil.getKeyScreenGuideline(getContext(), layoutState, KeyScreenGuideline.START));
        } else {
            // In portrait or plain CAPTURE_VIEW the view fills a full-height strip from the left
            // edge to the START guideline.
            if (FoldUtil.isPortrait(getContext()) || layoutState.getType() == LayoutState.Type.CAPTURE_VIEW) {

                GuidelineUtil.setGuidelinePercent(mViewBinding.topGuideline, 0.0f);
                GuidelineUtil.setGuidelinePercent(mViewBinding.bottomGuideline, 1.0f);
                GuidelineUtil.setGuidelinePercent(mViewBinding.startGuideline, 0.0f);
                GuidelineUtil.setGuidelinePercent(mViewBinding.endGuideline, GuidelineUtil.getKeyScreenGuideline(getContext(), layoutState, KeyScreenGuideline.START));
            } else {
                // The MIDDLE guideline splits the screen vertically. With the preview on top, the
                // view sits below it; otherwise it sits above it, inset by a fixed pixel margin on
                // both sides. For example, MIDDLE = 0.5 gives the bottom or the top half.
                float topPositionPercent = GuidelineUtil.getKeyScreenGuideline(getContext(), layoutState, KeyScreenGuideline.MIDDLE);
                if (layoutState.isPreviewPositionTop()) {
                    GuidelineUtil.setGuidelinePercent(mViewBinding.topGuideline, topPositionPercent);
                    GuidelineUtil.setGuidelinePercent(mViewBinding.bottomGuideline, 1.0f);
                    GuidelineUtil.setGuidelinePercent(mViewBinding.startGuideline, 0.0f);
                    GuidelineUtil.setGuidelinePercent(mViewBinding.endGuideline, GuidelineUtil.getKeyScreenGuideline(getContext(), layoutState, KeyScreenGuideline.START));
                } else {
                    int sideMargin = getResources().getDimensionPixelSize(R.dimen.capture_view_bottom_preview_mode_margin);
                    GuidelineUtil.setGuidelinePercent(mViewBinding.topGuideline, 0.0f);
                    GuidelineUtil.setGuidelinePercent(mViewBinding.bottomGuideline, topPositionPercent);
                    GuidelineUtil.setGuidelineBegin(mViewBinding.startGuideline, sideMargin);
                    GuidelineUtil.setGuidelineEnd(mViewBinding.endGuideline, sideMargin);
                }
            }
        }
    }

    private void updateLayerVisibility() {
        // INVISIBLE rather than GONE keeps the layer's space in the layout.
        setVisibility(mIsLayerVisible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void clear() {
        // Turns off the partial blur set up by initializeBackground, then clears the list.
        AnimationUtil.disablePartialBlur(mViewBinding.blurView);
        mViewBinding.captureViewList.clear();
    }

    @Override
    public void setPresenter(CaptureViewLayerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onTimerCountingStateChanged(boolean isTimerCounting) {
        mPresenter.onTimerCountingStateChanged(isTimerCounting);
    }

    /**
     * Copies the flags recorded by the placeholder layer. Dimming is applied without animation,
     * and each setter does nothing when the value already matches.
     */
    public void setProperties(EmptyCaptureViewLayer captureViewLayer) {
        setLayerVisibility(captureViewLayer.isLayerVisible());
        setBlurLayer(captureViewLayer.isBlurLayer());
        setDimmedLayer(captureViewLayer.isDimmedLayer(), false);
    }

}
