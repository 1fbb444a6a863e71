/*
 * Covers the camera preview with a captured frame and animates that cover away, while also sizing
 * a black area around the preview. A caller requests an animation type, which is stored and passed
 * to the presenter, and an incoming snapshot is forwarded to the presenter with that type. Given a
 * bitmap, startPreviewAnimation puts a sharp copy in bottomImage and a blurred copy in topImage,
 * then runs the flip, fade or pending-size step that the type selects. hidePreviewAnimation fades
 * the blur out and moves the black area to the new preview rect, and resetVariable then clears the
 * type, snapshot flag and one-shot listener that these methods share. Preview-area changes are
 * also fanned out to registered size-change listeners.
 */
package com.samsung.android.app.galaxyraw.layer.previewanimation;

import app.databinding.PreviewBlackAreaBinding;
import preview.PreviewAreaInfoImpl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.ImageUtils;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.samsung.android.app.galaxyraw.util.interpolator.SineEaseOut;
import com.samsung.android.app.galaxyraw.util.interpolator.SineInOut33;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of the preview-animation contract: it owns the inflated child views and three
 * animators, and asks the presenter for layout state, so setPresenter must run before any method
 * that reads mPresenter.
 */
public class PreviewAnimationLayerView extends FrameLayout implements
        PreviewAnimationLayerManager, PreviewAnimationLayerContract.View,
        LayerManager.ViewOrientationEventListener {
    private static final String TAG = "PreviewLayerView";
    /**
     * Integer resource read in each constructor before inflation; showBlurImage scales it by
     * bitmap width to get the RenderEffect radius.
     */
    private final int DEFAULT_BLUR_RADIUS;
    private PreviewAnimationLayerContract.Presenter mPresenter;
    private PreviewBlackAreaBinding mViewBinding;

    /**
     * NONE means no request is active; set by requestPreviewAnimation or setResumeCameraAnimation,
     * cleared by resetVariable, and read by start and hide to choose a branch.
     */
    private PreviewAnimationType mCurrentAnimationType = PreviewAnimationType.NONE;
    /**
     * One-shot listener: startPreviewAnimation calls onPreviewSnapshotShow once and nulls it, and
     * resetVariable also drops it.
     */
    private PreviewAnimationLayerManager.PreviewSnapshotEventListener mPreviewEventListener;
    /**
     * Gate for hidePreviewAnimation; set on a snapshot, on a snapshot error and by
     * setResumeCameraAnimation, so hiding proceeds in each of those cases.
     */
    private boolean mSnapShotTaken;
    private ValueAnimator mStartShutterAnimator;
    /**
     * Shared by the preview-change fade-in, the switch-facing flip-in and both hide fades, so
     * starting any of them cancels whichever is running.
     */
    private ValueAnimator mBlurImageAnimator;
    /**
     * Runs the switch-facing flip-out of the bottom image, and is the only animator
     * pausePreviewAnimation pauses.
     */
    private ValueAnimator mNormalImageAnimator;
    /**
     * Only 1 gives sign 1 in startSwitchFacingAnimation; any other value, such as 0 or -1, gives
     * sign -1 and reverses the flip direction.
     */
    private int mLastVerticalDirection = 1;
    /**
     * Guarded by synchronizing on the list itself in register, unregister and notify.
     */
    private final List<PreviewAnimationViewSizeChangeListener> mListeners = new ArrayList<>();

    public PreviewAnimationLayerView(Context context, AttributeSet
            attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        DEFAULT_BLUR_RADIUS = getResources().getInteger(R.integer.raw_blur_radius);
        initView(context);
    }

    public PreviewAnimationLayerView(Context context, AttributeSet
            attributeSet) {
        super(context, attributeSet);
        DEFAULT_BLUR_RADIUS = getResources().getInteger(R.integer.raw_blur_radius);
        initView(context);
    }

    /**
     * Initialize view
     */
    private void initView(Context context) {
        Log.i(TAG, "inflate : Start[" + System.currentTimeMillis() + "]");
        // attachToParent is true, so the binding's views become children of this FrameLayout.
        mViewBinding = PreviewBlackAreaBinding.inflate(LayoutInflater.from(context), this, true);
        Log.i(TAG, "inflate : End[" + System.currentTimeMillis() + "]");
    }

    @Override
    public void initialize() {
        Log.d(TAG, "initialize");
    }

    @Override
    public void requestPreviewAnimation(PreviewAnimationType type, Rect previewRect) {
        // Overload without a snapshot listener; the three-argument form does not read previewRect
        // either.
        requestPreviewAnimation(type, null, previewRect);
    }

    @Override
    public void requestPreviewAnimation(PreviewAnimationType type,
            PreviewSnapshotEventListener listener,
            Rect previewRect) {
        Log.i(TAG, "requestPreviewAnimation: " + type);
        // Overwrites any earlier type and listener but leaves mSnapShotTaken alone, so a flag
        // still true from an earlier snapshot lets hidePreviewAnimation run.
        mCurrentAnimationType = type;
        mPreviewEventListener = listener;

        mPresenter.onPreviewAnimationRequested(type);
    }

    @Override
    public PreviewAnimationType getCurrentAnimationType() {
        return mCurrentAnimationType;
    }

    @Override
    public void onPreviewSnapShotError() {
        // An error still counts as taken, so hidePreviewAnimation does not return early.
        mSnapShotTaken = true;
    }

    @Override
    public void onPreviewSnapShotTaken(Bitmap bitmap) {
        Log.i(TAG, "onPreviewSnapShotTaken");
        mSnapShotTaken = true;
        // Passes the type stored at request time; the presenter decides what follows.
        mPresenter.onPreviewSnapShotTaken(bitmap, mCurrentAnimationType);
    }

    @Override
    public void startPreviewAnimation(Bitmap bitmap, Rect previewRect) {
        Log.i(TAG, "startPreviewAnimation: " + mCurrentAnimationType);
        // Works on an immutable ARGB_8888 copy and recycles the caller's bitmap, so the caller
        // must not use that bitmap after this call.
        final Bitmap origin = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        bitmap.recycle();
        // Sharp copy goes to bottomImage first, then a downscaled blurred copy to topImage; both
        // take previewRect.top as top margin.
        addNormalImage(origin, previewRect);
        addBlurImage(origin, previewRect);
        // For these two types the downscaled blur on topImage is replaced by the full-size copy
        // with a RenderEffect blur at alpha 1.
        if (mCurrentAnimationType == PreviewAnimationType.CREATE_PRESET
                || mCurrentAnimationType == PreviewAnimationType.RESUME_CAMERA) {
            showBlurImage(origin, previewRect);
        }
        if (FoldUtil.isFoldableDevice()) {
            mPresenter.onPrepareStartPreviewAnimation();
        }
        // Fires at most once per request, after the images are in place.
        if (mPreviewEventListener != null) {
            mPreviewEventListener.onPreviewSnapshotShow();
            mPreviewEventListener = null;
        }
        // RESUME_CAMERA then fades topImage in from 0 as PREVIEW_CHANGE does; CREATE_PRESET starts
        // no animator and only records the pending black-area size; NONE and any other type leave
        // the images as placed.
        switch (mCurrentAnimationType) {
            case RESUME_CAMERA:
            case PREVIEW_CHANGE:
                startPreviewChangeAnimation();
                break;
            case SWITCH_FACING:
                startSwitchFacingAnimation();
                break;
            case CREATE_PRESET:
                mViewBinding.blackArea.setPendingSize(previewRect);
                break;
            default :
                break;
        }
    }

    @Override
    public void hidePreviewAnimation(Rect previewRect) {
        // Nothing to hide until a snapshot, a snapshot error or setResumeCameraAnimation has set
        // the flag; state is kept so a later call can still hide.
        if (!mSnapShotTaken) {
            Log.i(TAG, "Return, don't have a snapshot. Current animation type is "
                    + mCurrentAnimationType);
            return;
        }
        PerformanceLog.log("Animation - HidePreviewAnimation", true);
        Log.i(TAG, "hidePreviewAnimation: " + mCurrentAnimationType);

        switch (mCurrentAnimationType) {
            case PREVIEW_CHANGE:
            case CREATE_PRESET:
            case RESUME_CAMERA:
                // The fade's end listener calls resetVariable, while the black area and image
                // bounds move to previewRect at once rather than after the fade.
                hidePreviewChangeBlurAnimation();
                startPendingAreaAnimation(previewRect);
                updatePreviewBoundary(previewRect, false);
                break;
            case SWITCH_FACING:
                hideSwitchFacingBlurAnimation(previewRect);
                break;
            default:
                // With no active type only the request state is cleared; no animator runs.
                resetVariable();
                break;
        }
    }

    @Override
    public void startShutterAnimation() {
        // Cancelling runs the old animator's end listener, which hides bottomBar before the new
        // run shows it again.
        cancelAnimator(mStartShutterAnimator);
        // bottomBar alpha goes from 0.5 to 0 over the capture animation time, starting from the
        // 0.5 set in onAnimationStart.
        mStartShutterAnimator = ValueAnimator.ofFloat(0.5f, 0.0f);
        mStartShutterAnimator.setDuration(
                getContext().getResources().getInteger(R.integer.capture_animation_time));
        mStartShutterAnimator.addUpdateListener(new LayerAnimatorListener(this, 1));
        mStartShutterAnimator.setInterpolator(new SineInOut33());
        mStartShutterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mViewBinding.bottomBar.setVisibility(VISIBLE);
                mViewBinding.bottomBar.setAlpha(0.5f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mViewBinding.bottomBar.setVisibility(GONE);
            }
        });
        mStartShutterAnimator.start();
    }

    @Override
    public void startAreaAnimation(Rect previewRectSrc, Rect previewRectDst) {
        // Layout state is refreshed even when the black area is hidden; only the animations are
        // skipped.
        mViewBinding.blackArea.updateLayoutState(mPresenter.getLayoutState());
        if (mViewBinding.blackArea.getVisibility() == GONE) {
            return;
        }

        // If either vertical edge moves inward the area animates now, e.g. src top 0 bottom 2000
        // to dst top 200 bottom 1800; if edges only move outward, e.g. the reverse, a pending
        // animation is marked for startPendingAreaAnimation; equal edges do nothing. Horizontal
        // edges below follow the same rule on their own.
        if (previewRectSrc.top < previewRectDst.top || previewRectSrc.bottom > previewRectDst.bottom) {
            mViewBinding.blackArea.startVerticalAreaAnimation(previewRectDst);
        } else if (previewRectSrc.top > previewRectDst.top
                || previewRectSrc.bottom < previewRectDst.bottom) {
            mViewBinding.blackArea.setPendingAnimation();
        }
        if (previewRectSrc.left < previewRectDst.left || previewRectSrc.right > previewRectDst.right) {
            mViewBinding.blackArea.startHorizontalAreaAnimation(previewRectDst);
        } else if (previewRectSrc.left > previewRectDst.left
                || previewRectSrc.right < previewRectDst.right) {
            mViewBinding.blackArea.setPendingAnimation();
        }
    }

    @Override
    public void setPendingArea(Rect previewRect) {
        // Only updates the size while an outward move is waiting; otherwise the call does nothing.
        if (mViewBinding.blackArea.isPendingAnimation()) {
            mViewBinding.blackArea.updateLayoutState(mPresenter.getLayoutState());
            mViewBinding.blackArea.setPendingSize(previewRect);
        }
    }

    @Override
    public void startAreaAnimation(Rect previewRect) {
        mViewBinding.blackArea.updateLayoutState(mPresenter.getLayoutState());
        mViewBinding.blackArea.startAreaAnimation(previewRect);
    }

    @Override
    public void cancelPreviewAnimation() {
        // Clears the request state only; animators keep running and images stay visible.
        resetVariable();
    }

    @Override
    public void cancelAllAnimator() {
        // ValueAnimator.cancel also runs end listeners, so a cancelled hide fade still does its
        // end work.
        cancelAnimator(mStartShutterAnimator);
        cancelAnimator(mBlurImageAnimator);
        cancelAnimator(mNormalImageAnimator);
    }

    @Override
    public void updatePreviewBoundary(Rect previewRect, boolean empty) {
        // empty only suppresses the log line; the layout work below runs either way.
        if (!empty) {
            Log.i(TAG, "updatePreviewBoundary, " + previewRect);
        }
        // Both images are placed at the rect's left and top and given its width; their heights are
        // not changed here.
        MarginLayoutParams bottomLayoutParams = (MarginLayoutParams) mViewBinding.bottomImage.getLayoutParams();
        {
            bottomLayoutParams.leftMargin = previewRect.left;
            bottomLayoutParams.topMargin = previewRect.top;
            bottomLayoutParams.width = previewRect.width();

            mViewBinding.bottomImage.setLayoutParams(bottomLayoutParams);
        }

        MarginLayoutParams topLayoutParams = (MarginLayoutParams) mViewBinding.topImage.getLayoutParams();
        {
            topLayoutParams.leftMargin = previewRect.left;
            topLayoutParams.topMargin = previewRect.top;
            topLayoutParams.width = previewRect.width();

            mViewBinding.topImage.setLayoutParams(topLayoutParams);
        }

        // Finishes by recording previewRect as the black area's pending size, after refreshing the
        // layout state.
        mViewBinding.blackArea.updateLayoutState(mPresenter.getLayoutState());
        mViewBinding.blackArea.setPendingSize(previewRect);
    }

    @Override
    public void updatePreviewBoundary(LayoutState state, Rect previewRect) {
        // Only switches topImage to FIT_XY; neither argument is read.
        mViewBinding.topImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void requestChangeShootingModeAnimation(boolean dualcam) {
        mPresenter.onChangeShootingModeAnimationRequested(dualcam);
    }

    @Override
    public boolean isPreviewAnimationRequested() {
        // True from a request or setResumeCameraAnimation until resetVariable runs.
        return mCurrentAnimationType != PreviewAnimationType.NONE;
    }

    private void startPreviewChangeAnimation() {
        Log.i(TAG, "startPreviewChangeAnimation");
        // Listeners are removed before cancelling because cancel would run the previous animator's
        // end listener, and a hide fade's end calls resetVariable, clearing the type and snapshot
        // flag the next hidePreviewAnimation needs.
        if (mBlurImageAnimator != null) {
            mBlurImageAnimator.removeAllListeners();
        }
        cancelAnimator(mBlurImageAnimator);
        final float defaultScale = 1.0f;
        // Bottom image starts opaque and top image transparent, both at scale 1 with no rotation;
        // camera distance 0 as nothing rotates in this animation.
        setInitialProperty(mViewBinding.bottomImage, 0, defaultScale, defaultScale, 1.0f, 0, 0);
        setInitialProperty(mViewBinding.topImage, 0, defaultScale, defaultScale, 0.0f, 0, 0);

        // The 0 to 1 value matches the top image's starting alpha of 0; at the end topBar and the
        // sharp bottom image are hidden, leaving the blurred frame.
        mBlurImageAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mBlurImageAnimator.setInterpolator(new SineInOut33());
        mBlurImageAnimator.setDuration(
                getContext().getResources().getInteger(R.integer.animation_time_medium6));
        mBlurImageAnimator.addUpdateListener(new LayerAnimatorListener(this, 0));
        mBlurImageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mViewBinding.topBar.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mViewBinding.topBar.setVisibility(GONE);
                mViewBinding.bottomImage.setVisibility(View.GONE);
                Log.v(TAG, "startPreviewChangeAnimation : onAnimationEnd");
            }
        });
        mBlurImageAnimator.start();
    }

    private void startSwitchFacingAnimation() {
        Log.v(TAG, "startSwitchFacingAnimation");
        final int sign = (mLastVerticalDirection == 1) ? 1 : -1;
        int duration = getContext().getResources().getInteger(R.integer.animation_time_medium2);
        // Camera distance grows with view height, e.g. height 2000 px at density 3 gives 6000; a
        // larger distance flattens the 3D perspective of the flips.
        final float depth = getHeight() * getContext().getResources().getDisplayMetrics().density;
        final float defaultScale = 0.7f;
        mViewBinding.topBar.setVisibility(VISIBLE);
        cancelAnimator(mNormalImageAnimator);
        cancelAnimator(mBlurImageAnimator);
        setInitialProperty(mViewBinding.bottomImage, depth, 1.0f, 1.0f, 1.0f, 0, 0);
        // Same test as updateViewProperty: rotatable layouts in landscape flip about Y, others
        // about X; topImage starts edge-on at 90 degrees, scale 0.7 and alpha 0.
        if (mPresenter.getLayoutState().getType().isRotatableType() && FoldUtil.isLandscape(getContext())) {
            setInitialProperty(mViewBinding.topImage, depth, defaultScale, defaultScale, 0.0f, 0, 90.0f);
        } else {
            setInitialProperty(mViewBinding.topImage, depth, defaultScale, defaultScale, 0.0f, 90.0f, 0);
        }

        // Both animators share one duration and the second is delayed by that duration, so the
        // bottom image turns away before the top image turns in.
        mNormalImageAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mNormalImageAnimator.setDuration(duration);
        mNormalImageAnimator.setInterpolator(new SineEaseOut());
        mNormalImageAnimator.addUpdateListener(new FrameAnimatorListener(this, sign, 0));
        mBlurImageAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mBlurImageAnimator.setDuration(duration);
        mBlurImageAnimator.setInterpolator(new SineEaseOut());
        mBlurImageAnimator.setStartDelay(duration);
        mBlurImageAnimator.addUpdateListener(new FrameAnimatorListener(this, sign, 1));
        // Only the flip-out hides the bottom image; topBar stays visible until
        // hideSwitchFacingBlurAnimation starts.
        mNormalImageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mViewBinding.bottomImage.setVisibility(View.GONE);
                Log.v(TAG, "startSwitchFacingAnimation : onAnimationEnd");
            }
        });

        mNormalImageAnimator.start();
        mBlurImageAnimator.start();
    }

    /**
     * Static update helpers take the view as a parameter and apply the animator's current float;
     * the three topImage helpers below all set its alpha from that value.
     */
    static void onShutterAnimationUpdate(PreviewAnimationLayerView view, ValueAnimator animation) {
        view.mViewBinding.bottomBar.setAlpha((float) animation.getAnimatedValue());
    }

    static void onPreviewChangeBlurUpdate(PreviewAnimationLayerView view, ValueAnimator animation) {
        view.mViewBinding.topImage.setAlpha((float) animation.getAnimatedValue());
    }

    static void onHideSwitchFacingBlurUpdate(PreviewAnimationLayerView view, ValueAnimator animation) {
        view.mViewBinding.topImage.setAlpha((float) animation.getAnimatedValue());
    }

    static void onHidePreviewChangeBlurUpdate(PreviewAnimationLayerView view, ValueAnimator animation) {
        view.mViewBinding.topImage.setAlpha((float) animation.getAnimatedValue());
    }

    static void onSwitchFacingOutUpdate(PreviewAnimationLayerView view, int sign, ValueAnimator animation) {
        final float progress = (float) animation.getAnimatedValue();
        // Progress 0 to 1 takes scale from 1 to 0.7, alpha from 1 to 0 and rotation from 0 to -90
        // times sign; at 0.5 it is scale 0.85, alpha 0.5, -45 times sign.
        final float scale = 1.0f - 0.3f * progress;
        view.updateViewProperty(view.mViewBinding.bottomImage, scale, scale, 1.0f - progress,
                progress * -90.0f * sign);
    }

    static void onSwitchFacingInUpdate(PreviewAnimationLayerView view, int sign, ValueAnimator animation) {
        final float progress = (float) animation.getAnimatedValue();
        // Mirror of the flip-out: progress 0 gives scale 0.7, alpha 0, rotation 90 times sign; 0.5
        // gives 0.85, 0.5, 45 times sign; 1 gives scale 1, alpha 1, no rotation.
        final float scale = 0.3f * progress + 0.7f;
        view.updateViewProperty(view.mViewBinding.topImage, scale, scale, progress,
                (1.0f - progress) * 90.0f * sign);
    }

    private void cancelAnimator(ValueAnimator animator) {
        // isStarted is also true during a start delay, so the delayed flip-in is cancelled even
        // before it begins; null or unstarted animators are skipped.
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }

    private void updateViewProperty(View view,
            float scaleX, float scaleY, float alpha, float rotation) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setAlpha(alpha);
        // Axis is chosen on every frame from the current layout state and orientation, using the
        // same test as startSwitchFacingAnimation.
        if (mPresenter.getLayoutState().getType().isRotatableType() && FoldUtil.isLandscape(getContext())) {
            view.setRotationY(rotation);
        } else {
            view.setRotationX(rotation);
        }
    }

    private void setInitialProperty(View view, float defaultDistance,
            float defaultScaleX, float defaultScaleY, float alpha, float rotateX, float rotateY) {
        view.setCameraDistance(defaultDistance);
        view.setScaleX(defaultScaleX);
        view.setScaleY(defaultScaleY);
        view.setAlpha(alpha);
        view.setRotationX(rotateX);
        view.setRotationY(rotateY);
    }

    private void addBlurImage(Bitmap origin, Rect previewRect) {
        // Sets the downscaled blurred copy; only the top margin changes here, and alpha is left to
        // the caller.
        mViewBinding.topImage.setImageBitmap(getBlurBitmap(origin, previewRect));
        FrameLayout.LayoutParams bottomLayoutParams = (FrameLayout.LayoutParams) mViewBinding.topImage.getLayoutParams();
        bottomLayoutParams.topMargin = previewRect.top;
        mViewBinding.topImage.requestLayout();
        mViewBinding.topImage.setVisibility(VISIBLE);
    }

    private void addNormalImage(Bitmap origin, Rect previewRect) {
        mViewBinding.bottomImage.setImageBitmap(origin);
        FrameLayout.LayoutParams bottomLayoutParams = (FrameLayout.LayoutParams) mViewBinding.bottomImage.getLayoutParams();
        bottomLayoutParams.topMargin = previewRect.top;
        mViewBinding.bottomImage.requestLayout();
        mViewBinding.bottomImage.setVisibility(VISIBLE);
        // Reset to opaque because the switch-facing flip-out leaves bottomImage at alpha 0.
        mViewBinding.bottomImage.setAlpha(1.0f);
    }

    private void showBlurImage(Bitmap origin, Rect previewRect) {
        Log.i(TAG, "showBlurImage");
        final float rsBlurMaxRadius = getContext().getResources().getDimension(
                R.dimen.cameraui_anchor_viewer_button_padding_bottom);
        // Radius scales with bitmap width, with the int product taken before the float division,
        // e.g. width 1080, a radius resource of 25 and a dimension of 30 px give 1080*25/30 = 900.
        final float radius = origin.getWidth() * DEFAULT_BLUR_RADIUS / rsBlurMaxRadius;
        // The blur is applied at draw time to whatever bitmap topImage holds, with CLAMP at the
        // edges.
        RenderEffect blurEffect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP);
        mViewBinding.topImage.setRenderEffect(blurEffect);
        mViewBinding.topImage.setImageBitmap(origin);
        FrameLayout.LayoutParams bottomLayoutParams = (FrameLayout.LayoutParams) mViewBinding.topImage.getLayoutParams();
        bottomLayoutParams.topMargin = previewRect.top;
        mViewBinding.topImage.requestLayout();
        mViewBinding.topImage.setVisibility(VISIBLE);
        mViewBinding.topImage.setAlpha(1.0f);
    }

    private Bitmap getBlurBitmap(Bitmap origin, Rect previewRect) {
        int extraHeight;
        final int reducedSize = (int) getContext().getResources().getDimension(
                R.dimen.cameraui_anchor_viewer_button_padding_bottom);
        if (mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET) {
            // Height keeps the preview's aspect ratio at the reduced width: width 30 and a
            // 1080x1920 rect give 30*1920/1080 = 53.33, so 53 here and 54 in the other branch;
            // previewRect needs a nonzero width.
            extraHeight = (int) Math.round((double) reducedSize * previewRect.height() / previewRect.width());
        } else {
            // Outside the tablet layout the scaled height is rounded up.
            extraHeight = (int) Math.ceil((double) reducedSize * previewRect.height() / previewRect.width());
        }
        // Scaled without filtering, then handed to ImageUtils.blur, whose result is returned.
        final Bitmap targetBitmap = Bitmap.createScaledBitmap(
                origin,
                reducedSize,
                extraHeight,
                false);
        return ImageUtils.blur(getContext(), targetBitmap);
    }

    private void hideSwitchFacingBlurAnimation(Rect previewRect) {
        // Cancelling the flip-out runs its end listener, hiding the bottom image if the flip had
        // not finished.
        cancelAnimator(mNormalImageAnimator);
        cancelAnimator(mBlurImageAnimator);
        // Fades topImage from 1 to 0, and the black area starts moving to previewRect when the
        // fade starts.
        mBlurImageAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        mBlurImageAnimator.setDuration(
                getContext().getResources().getInteger(R.integer.animation_time_medium3));
        mBlurImageAnimator.addUpdateListener(new LayerAnimatorListener(this, 2));
        mBlurImageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mViewBinding.topBar.setVisibility(GONE);
                mViewBinding.blackArea.updateLayoutState(mPresenter.getLayoutState());
                mViewBinding.blackArea.startAreaAnimation(previewRect);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The top image, its blur effect, the type and the snapshot flag stay for a
                // PREVIEW_CHANGE requested while the fade ran.
                if (mCurrentAnimationType != PreviewAnimationType.PREVIEW_CHANGE) {
                    mViewBinding.topImage.setVisibility(View.GONE);
                    mViewBinding.topImage.setRenderEffect(null);
                    resetVariable();
                }
                PerformanceLog.log("Animation - HidePreviewAnimation", false);
            }
        });
        mBlurImageAnimator.start();
    }

    private void hidePreviewChangeBlurAnimation() {
        // The old listeners are kept here, so cancelling a running fade-in also runs its end
        // listener, hiding topBar and bottomImage.
        cancelAnimator(mBlurImageAnimator);
        mBlurImageAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        mBlurImageAnimator.addUpdateListener(new LayerAnimatorListener(this, 3));
        mBlurImageAnimator.setDuration(
                getContext().getResources().getInteger(R.integer.animation_time_medium3));
        mBlurImageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Covers CREATE_PRESET, where no fade-in ran to hide the sharp frame under the
                // fading blur.
                if (mViewBinding.bottomImage.getVisibility() != View.GONE) {
                    mViewBinding.bottomImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mViewBinding.topImage.setVisibility(View.GONE);
                // Clearing the RenderEffect keeps it from blurring the next downscaled copy that
                // addBlurImage sets on topImage.
                mViewBinding.topImage.setRenderEffect(null);
                resetVariable();
                PerformanceLog.log("Animation - HidePreviewAnimation", false);
            }
        });
        mBlurImageAnimator.start();
    }

    @Override
    public void setVerticalDirection(int direction) {
        mLastVerticalDirection = direction;
    }

    private void resetVariable() {
        // Leaves images, animators and the black area untouched.
        mSnapShotTaken = false;
        mCurrentAnimationType = PreviewAnimationType.NONE;
        mPreviewEventListener = null;
    }

    @Override
    public void registerPreviewAnimationViewSizeChangeListener(
            PreviewAnimationViewSizeChangeListener listener) {
        // A listener added twice is called twice, and remove drops one occurrence.
        synchronized (mListeners) {
            mListeners.add(listener);
        }
    }

    @Override
    public void unregisterPreviewAnimationViewSizeChangeListener(
            PreviewAnimationViewSizeChangeListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    @Override
    public void notifyPreviewAreaInfoChanged(Rect previewArea, boolean exceeded) {
        PreviewAreaInfoImpl previewAreaInfo = new PreviewAreaInfoImpl(getContext(),
                previewArea, exceeded);
        synchronized (mListeners) {
            // All listeners get the same PreviewAreaInfoImpl and run under the lock; a listener
            // must not register or unregister inside the callback, since ArrayList.forEach would
            // then throw ConcurrentModificationException.
            mListeners.forEach((previewAnimationViewSizeChangeListener -> {
                previewAnimationViewSizeChangeListener.onPreviewAnimationViewSizeChanged
                        (previewAreaInfo);
            }));
        }
    }

    @Override
    public boolean isBlurAnimationRunning() {
        // Counts as running while topImage is visible even with no animator, e.g. after
        // CREATE_PRESET until the hide fade ends.
        return (mViewBinding.topImage.getVisibility() == VISIBLE
                || (mBlurImageAnimator != null && mBlurImageAnimator.isRunning()));
    }

    @Override
    public void pausePreviewAnimation() {
        // Only the flip-out pauses; the delayed flip-in and any fade carry on.
        if (mNormalImageAnimator != null && mNormalImageAnimator.isStarted()) {
            mNormalImageAnimator.pause();
        }
    }

    @Override
    public void preparePausedPreviewSnapshot() {
        Log.v(TAG, "onPreparePausedPreviewSnapshotRequested");
        mPresenter.onPreparePausedPreviewSnapshotRequested();
    }

    @Override
    public void setResumeCameraAnimation() {
        // Marks a resume with the snapshot flag already set, so hidePreviewAnimation runs even if
        // no snapshot arrives.
        mCurrentAnimationType = PreviewAnimationType.RESUME_CAMERA;
        mSnapShotTaken = true;
    }

    @Override
    public void clear() {
    }

    @Override
    public void setPresenter(PreviewAnimationLayerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initVerticalBlackArea(Rect targetRect) {
        Log.i(TAG, "initVerticalBlackArea: " + targetRect);
        mViewBinding.blackArea.initVerticalArea(targetRect);
    }

    @Override
    public void showBlackArea(Rect targetRect) {
        Log.i(TAG, "showBlackArea: " + targetRect);
        // The rect is only logged; the black area's size comes from calls such as setPendingSize.
        mViewBinding.frameLayout.setBackgroundColor(getResources().getColor(R.color.black));
        mViewBinding.blackArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBlackArea() {
        mViewBinding.blackArea.setVisibility(View.GONE);
        mViewBinding.frameLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void showBlackArea() {
        // This form defers to the presenter, while the Rect form shows the area directly.
        mPresenter.onBlackAreaShowRequested();
    }

    @Override
    public void startPendingAreaAnimation(Rect targetRect) {
        mViewBinding.blackArea.updateLayoutState(mPresenter.getLayoutState());
        // Runs an outward move marked by startAreaAnimation(src, dst); otherwise only stores the
        // size for later.
        if (mViewBinding.blackArea.isPendingAnimation()) {
            mViewBinding.blackArea.startAreaAnimation(targetRect);
        } else {
            mViewBinding.blackArea.setPendingSize(targetRect);
        }
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // Degrees are not read; the presenter handles the change.
        mPresenter.onOrientationChangeRequested();
    }

    @Override
    public void showResumeCameraAnimation() {
        mPresenter.onShowResumeCameraAnimationRequested();
    }

    @Override
    public void clearOverlayView() {
        mViewBinding.blackArea.clearOverlayView();
    }
}
