/*
 * Draws the camera preview overlays: the AE/AF touch indicator, face, palm and QR rectangles, the
 * grid and level guides, the multi-AF view, the multi-exposure blend image, the virtual-aperture
 * animation and the bottom background used in flex layouts. The presenter decides what to show and
 * calls into this view; the view forwards the work to the child views of its data binding and
 * reports bottom-background animation completion back to the presenter. setViewBinding must run
 * before initialize or any other call that reaches mViewBinding, and setPresenter before
 * initialize. The guide-line and multi-AF views are inflated from view stubs only when first
 * needed, so every use of them is guarded against null. Most positions come from the presenter in
 * preview coordinates and are applied as layout params, guideline offsets or view translations.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import app.databinding.PreviewOverlayBaseBinding;

import interpolator.CubicBezierInterpolator;
import com.samsung.android.app.galaxyraw.util.interpolator.SineEaseOut;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.arcsoft.app.libarcstarfinder.utils.CaptureBgGLSurfaceView;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.interfaces.LayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewOverlayLayerManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomConsumer;
import com.samsung.android.app.galaxyraw.layer.listener.LayerTouchEventListener;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.GuideLineView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.EditImageDetails;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.factory.MatrixFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.nio.ByteBuffer;
import java.util.EnumSet;
import java.util.Optional;

/**
 * Layer view that also receives touch events, orientation changes and bottom-background animation
 * callbacks, which it passes on to its child views or the presenter.
 */
public class PreviewOverlayLayerView extends ConstraintLayout implements PreviewOverlayLayerContract.View,
        LayerTouchEventListener, LayerManager.ViewOrientationEventListener,
        PreviewOverlayLayerManager.BottomBackgroundChangeAnimationEventListener {
    private static final String TAG = "PreviewOverlayLayerView";
    /**
     * Passed to refreshAeAfMovableBoundary to reset the AE/AF movable boundary whenever the AE/AF
     * properties are refreshed.
     */
    private static final Rect EMPTY_RECT = RectFactory.create();
    /**
     * Alpha given to the multi-AF view while an inclinometer or level meter is visible; 1.0 is
     * used otherwise.
     */
    private static final float MULTI_AF_ALPHA = 0.65f;
    /**
     * The level meter is sized to one third of the guide-line area in each direction.
     */
    private static final int GUIDE_LINE_LINE_DIVIDE_FACTOR = 3;
    private PreviewOverlayLayerContract.Presenter mPresenter;
    /**
     * Holds the running fade of the bottom background so a new fade can cancel it instead of
     * running alongside it.
     */
    private ObjectAnimator mBottomBackgroundVisibilityAnimator;
    private PreviewOverlayBaseBinding mViewBinding;
    /**
     * Null until inflateGuideLineView inflates the stub; hide, show and level queries do nothing
     * or return false before then.
     */
    private GuideLineView mGuideLineView;
    /**
     * Null until enableMultiAfView is first called with true.
     */
    private MultiAfView mMultiAfView;
    /**
     * Maps sensor-space rectangles to view space for the AE/AF view, face rects and palm rect;
     * replaced by setTranslateMatrix and set to null by clear.
     */
    private Matrix mTranslateMatrix = MatrixFactory.create();
    /**
     * Gate the inclinometer and level-meter updates in animateGuideLine and the dimming check in
     * animateAfOverlay.
     */
    private boolean mIsInclinometerEnable = false;
    private boolean mIsLevelMeterEnable = false;
    /**
     * Last orientation received, kept so a guide-line view inflated later starts with the current
     * orientation.
     */
    private int mOrientation;
    private final Rect mQuickSettingRect = RectFactory.create();
    /**
     * QR rectangle last placed; null means no QR box is on screen, so the next update pops it in
     * instead of animating a move.
     */
    private RectF mPrevQrRect;

    public PreviewOverlayLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Paired with the end log in setViewBinding to time inflation.
        Log.i(TAG, "inflate : Start[" + System.currentTimeMillis() + "]");
    }
    @Override
    public void setPresenter(PreviewOverlayLayerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public PreviewOverlayLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Log.i(TAG, "inflate : Start[" + System.currentTimeMillis() + "]");
    }


    /**
     * Positions the four preview guidelines that child views constrain to; each offset is measured
     * from the start or top edge, so a rect (0, 200, 1080, 1640) puts the top guideline at 200 and
     * the bottom one at 1640. A null rect leaves them unchanged.
     */
    private void applyPreviewGuideLine(Rect rect) {
        if (rect == null) {
            return;
        }
        mViewBinding.previewGuideline.guidelineTop.setGuidelineBegin(rect.top);
        mViewBinding.previewGuideline.guidelineBottom.setGuidelineBegin(rect.bottom);
        mViewBinding.previewGuideline.guidelineStart.setGuidelineBegin(rect.left);
        mViewBinding.previewGuideline.guidelineEnd.setGuidelineBegin(rect.right);
    }

    private void handleUpdateOrientation() {
        mViewBinding.bottomBackground.updateLayout(mPresenter.getLayoutState());
        mViewBinding.bottomBackground.requestLayout();
    }

    /**
     * Inflates the guide-line stub once, hands it its own binding and primes its inclinometer with
     * the cached orientation, since orientation events that arrived before inflation were not
     * delivered to it.
     */
    private void inflateGuideLineView() {
        if (mGuideLineView == null) {
            mGuideLineView = (GuideLineView) mViewBinding.guideLineViewStub.getViewStub().inflate();
            mGuideLineView.setViewBinding(mViewBinding.guideLineViewStub.getBinding());
            mGuideLineView.getInclinometer().onOrientationChanged(mOrientation);
        }
    }

    @Override
    public void initialize() {
        // The AE/AF presenter is created before the AE/AF view initializes, and this view
        // registers for bottom-background animation callbacks before the presenter's onInitialize
        // runs.
        mPresenter.createAeAfPresenter(mViewBinding.aeAfView);
        mViewBinding.aeAfView.initialize();
        mViewBinding.bottomBackground.initialize();

        registerBottomBackgroundChangeAnimationListener(this);

        mPresenter.onInitialize();
        // Places the preview guidelines for the initial preview rect; null leaves them as they
        // are.
        applyPreviewGuideLine(mPresenter.getPreviewRect());
    }

    @Override
    public void clear() {
        // Reverses the registration done in initialize; after this the translate matrix is null,
        // so calls that map rects through it must not follow.
        unregisterBottomBackgroundChangeAnimationListener(this);

        mViewBinding.aeAfView.clear();
        mViewBinding.bottomBackground.clear();
        mViewBinding.faceRectView.clear();

        mTranslateMatrix = null;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Cached for a guide-line view that is not inflated yet; an inflated one gets the change
        // forwarded directly.
        mOrientation = orientation;

        mViewBinding.aeAfView.onOrientationChanged(orientation);
        mViewBinding.faceRectView.onOrientationChanged(orientation);
        Optional.ofNullable(mGuideLineView)
                .ifPresent(guideLineView -> guideLineView.getInclinometer().onOrientationChanged(orientation));
        // The bottom background layout depends on the layout state, which is re-read and applied
        // on each orientation change.
        mViewBinding.bottomBackground.updateLayout(mPresenter.getLayoutState());
        mViewBinding.bottomBackground.requestLayout();
    }

    @Override
    public void setTranslateMatrix(Matrix matrix) {
        mTranslateMatrix = matrix;
        mViewBinding.aeAfView.setTranslateMatrix(mTranslateMatrix);
    }

    @Override
    public void enableBottomBackground(boolean enabled) {
        // INVISIBLE rather than GONE keeps the background taking part in layout;
        // setBottomBackgroundVisibility also returns early only when it is GONE.
        mViewBinding.bottomBackground.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setBottomBackgroundAlpha(float alpha) {
        mViewBinding.bottomBackground.setAlpha(alpha);
    }

    @Override
    public void resetBottomBackgroundPosition() {
        // On foldables the background drops any stored translation and leaves full-screen fit
        // before its own position reset.
        if (FoldUtil.isFoldableDevice()) {
            mViewBinding.bottomBackground.setTranslationInfo(null);
            if (mViewBinding.bottomBackground.isFitToFullScreen()) {
                mViewBinding.bottomBackground.setFitToFullScreen(mPresenter.getLayoutState(), false);
            }
        }
        mViewBinding.bottomBackground.resetBottomBackgroundPosition();
    }

    @Override
    public void setBottomBackgroundPosition(int topPosition, int durationMs) {
        // On foldables the animation distance is measured from the background's own top position;
        // topPosition 0 also switches it to full-screen fit. For example topPosition 600 with a
        // current top of 400 animates a translation of 200.
        if (FoldUtil.isFoldableDevice()) {
            mViewBinding.bottomBackground.setTranslationInfo(new BottomBackground.TranslationInfo(topPosition));

            if (topPosition == 0) {
                mViewBinding.bottomBackground.setFitToFullScreen(mPresenter.getLayoutState(), true);
            } else if (mViewBinding.bottomBackground.isFitToFullScreen()) {
                mViewBinding.bottomBackground.setFitToFullScreen(mPresenter.getLayoutState(), false);
            }
            Log.i(TAG, "setBottomBackgroundPosition topPos : " + mViewBinding.bottomBackground.getTopPosition()
                    + " translationY : " + (topPosition - mViewBinding.bottomBackground.getTopPosition()));

            mViewBinding.bottomBackground.startBottomBackgroundAnimation(
                    topPosition - mViewBinding.bottomBackground.getTopPosition(), durationMs);
        } else {
            // Elsewhere the distance is measured from the preview area's top, so topPosition 500
            // with the preview starting at 300 animates 200.
            mViewBinding.bottomBackground
                    .startBottomBackgroundAnimation(topPosition - mViewBinding.previewArea.getTop(), durationMs);
        }
    }

    @Override
    public void setBottomBackgroundVisibility(boolean isVisible) {
        // A GONE background is left alone, so a fade cannot make it appear.
        if (mViewBinding.bottomBackground.getVisibility() == GONE) {
            return;
        }
        // Starting from the current alpha lets a fade reversed mid-way continue from where the
        // previous one stopped, after it is cancelled.
        float fromAlpha = mViewBinding.bottomBackground.getAlpha();
        float targetAlpha = isVisible ? 1.0f : 0.0f;
        Optional.ofNullable(mBottomBackgroundVisibilityAnimator).ifPresent(ObjectAnimator::cancel);
        // Fade-in runs 200 ms, fade-out 100 ms.
        int duration =
                isVisible ? 200 : 100;
        mBottomBackgroundVisibilityAnimator =
                AnimationUtil.getAlphaAnimator(mViewBinding.bottomBackground, fromAlpha, targetAlpha, duration);
        mBottomBackgroundVisibilityAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made VISIBLE at the start so a fade-in is seen, and made INVISIBLE only at the
                // end so a fade-out is seen before it disappears.
                if (isVisible) {
                    mViewBinding.bottomBackground.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isVisible) {
                    mViewBinding.bottomBackground.setVisibility(INVISIBLE);
                }
            }
        });
        mBottomBackgroundVisibilityAnimator.start();
    }

    @Override
    public void enableFaceRectView(boolean enabled) {
        Log.v(TAG, "enableFaceRectView : " + enabled);
        // Stale face rectangles are cleared before the layout is shown or hidden, so re-enabling
        // does not show old faces.
        resetFaceRectView();
        mViewBinding.faceRectLayout.setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override
    public void enableInclinometerView(boolean isEnable) {
        mIsInclinometerEnable = isEnable;
        // Disabling hides the inclinometer at once; enabling only sets the flag, and the next
        // acceleration update shows it.
        if (!isEnable) {
            Optional.ofNullable(mGuideLineView).ifPresent(
                    guideLineView -> guideLineView.getInclinometer().hide());
        }

    }

    @Override
    public void enableLevelMeterView(boolean isEnable) {
        mIsLevelMeterEnable = isEnable;
        if (!isEnable) {
            Optional.ofNullable(mGuideLineView).ifPresent(
                    guideLineView -> guideLineView.getLevelMeter().hideLevelMeter());
        }
    }

    @Override
    public void enableMultiAfView(final boolean isEnable, Rect previewRect) {
        Log.i(TAG, "enableMultiAfView enable : " + isEnable);
        // The stub is inflated only when enabling; a disable before the first enable finds no view
        // and does nothing.
        if (isEnable && mMultiAfView == null) {
            mMultiAfView = (MultiAfView) mViewBinding.multiAfViewStub.getViewStub().inflate();
            mMultiAfView.initialize();
        }
        Optional.ofNullable(mMultiAfView).ifPresent(new FloatZoomConsumer(3, previewRect, isEnable));
    }

    /**
     * Puts the multi-AF view back to a clean state: reset, relayout to the preview rect, full
     * alpha, then VISIBLE or GONE.
     */
    public static void updateMultiAfView(Rect previewRect, boolean isEnable, MultiAfView multiAfView) {
        multiAfView.reset();
        multiAfView.updateLayout(previewRect);
        multiAfView.setAlpha(1.0f);
        multiAfView.setVisibility(isEnable ? VISIBLE : GONE);
    }

    @Override
    public int getFaceCount() {
        return mViewBinding.faceRectView.getFaceCount();
    }

    @Override
    public CaptureBgGLSurfaceView getStarGuideView() {
        return mViewBinding.overlayImageView.getStarGuideView();
    }

    @Override
    public void hideFaceRectView() {
        Log.d(TAG, "hideFaceRectView");
        mViewBinding.faceRectView.hideFaceRect(false);
    }

    @Override
    public void hideGridLine() {
        Optional.ofNullable(mGuideLineView).ifPresent(GuideLineView::hideGridLine);
    }

    @Override
    public void hideGuideLineView() {
        Optional.ofNullable(mGuideLineView).ifPresent(
                guideLineView -> guideLineView.setVisibility(INVISIBLE));
    }

    @Override
    public void hideMultiAfView() {
        Optional.ofNullable(mMultiAfView).ifPresent(MultiAfView::hide);
    }

    @Override
    public void hideMultiExposureBlendingOverlay() {
        mViewBinding.overlayImageView.hideMultiExposureBlendingOverlay();
    }

    @Override
    public void hideAeAfView() {
        Log.d(TAG, "hideAeAfView");
        mViewBinding.aeAfView.hideAeAfGroup(false);
    }

    @Override
    public void hidePalmRect() {
        mViewBinding.palmRectView.setVisibility(INVISIBLE);
        mViewBinding.palmRectView.setTranslationX(0);
        mViewBinding.palmRectView.setTranslationY(0);
    }

    @Override
    public void hideQrRectView() {
        mViewBinding.qrRectView.setVisibility(INVISIBLE);
        mViewBinding.qrRectView.setTranslationX(0);
        mViewBinding.qrRectView.setTranslationY(0);
        mPrevQrRect = null;
    }

    @Override
    public boolean onLayerTouchEvent(MotionEvent event) {
        return mViewBinding.aeAfView.onLayerTouchEvent(event);
    }

    @Override
    public boolean isVerticalLevelCorrect() {
        // Before the guide-line view is inflated neither level counts as correct.
        if (mGuideLineView == null) {
            return false;
        }
        return mGuideLineView.getInclinometer().isVerticalLevelCorrect();
    }

    @Override
    public boolean isHorizontalLevelCorrect() {
        if (mGuideLineView == null) {
            return false;
        }
        return mGuideLineView.getInclinometer().isHorizontalLevelCorrect();
    }

    @Override
    public void onBottomBackgroundChangeAnimationFinished() {
        mPresenter.onBottomBackgroundChanged();
    }

    @Override
    public void onBottomBackgroundChangeAnimationStarted() {
    }

    @Override
    public void onBottomBackgroundChangeAnimationUpdated(int topPosition, int bottomPosition) {
    }

    @Override
    public void refreshAeAfProperty(EnumSet<PreviewOverlayLayerManager.AeAfSupportUi> previewOverlaySupportFeature) {
        mViewBinding.aeAfView.refreshAeAfProperty(previewOverlaySupportFeature);
        // Each property refresh also resets the movable boundary to an empty rect.
        mViewBinding.aeAfView.refreshAeAfMovableBoundary(EMPTY_RECT);
    }

    @Override
    public void registerBottomBackgroundChangeAnimationListener(PreviewOverlayLayerManager.BottomBackgroundChangeAnimationEventListener listener) {
        mViewBinding.bottomBackground.registerBottomBackgroundChangeAnimationListener(listener);
    }

    @Override
    public void requestAeAfTouch(MotionEvent event) {
        mViewBinding.aeAfView.onLayerTouchEvent(event);
    }

    @Override
    public void resetFaceRectView() {
        mViewBinding.faceRectView.resetFaceRect();
    }

    @Override
    public void setFaceRectAutoHideEnabled(boolean isEnable) {
        mViewBinding.faceRectView.setFaceRectAutoHideEnabled(isEnable);
    }

    @Override
    public void setFaceRectColor(@ColorInt int faceRectColor) {
        mViewBinding.faceRectView.setFaceRectColor(faceRectColor);
        // Invalidate so the new color draws without waiting for the next face update.
        mViewBinding.faceRectView.invalidate();
    }

    /**
     * Must be called before any other method that reaches the binding; the cast expects the
     * preview-overlay base binding.
     */
    public void setViewBinding(ViewDataBinding binding) {
        Log.i(TAG, "inflate : End[" + System.currentTimeMillis() + "]");
        mViewBinding = (PreviewOverlayBaseBinding) binding;
    }

    @Override
    public void showAeAfLockedIndicator() {
        mViewBinding.aeAfView.showAeAfLockedIndicator();
    }

    @Override
    public void showGridLine() {
        Optional.ofNullable(mGuideLineView).ifPresent(GuideLineView::showGridLine);
    }

    @Override
    public void showMultiExposureBlendingOverlay(ByteBuffer jpegData, PictureDataInfo info, Rect imageViewRect) {
        // The presenter builds the overlay bitmap from the JPEG data and picture info sized to
        // imageViewRect; this view only displays it.
        Bitmap overlayBitMap = mPresenter.getMultiExposureBitMap(jpegData, info, imageViewRect);
        mViewBinding.overlayImageView.showMultiExposureBlendingOverlay(overlayBitMap);
    }

    @Override
    public void showMultiExposureBlendingOverlayFromSelection(EditImageDetails editImageDetails, Rect imageViewRect) {
        Bitmap overlayBitMap = mPresenter.getMultiExposureBitMapFromSelection(editImageDetails, imageViewRect);
        mViewBinding.overlayImageView.showMultiExposureBlendingOverlay(overlayBitMap);
    }

    @Override
    public void startVirtualAperturePreviewAnimation(int aperture) {
        // Clears any earlier view animation before the aperture animation is set up again.
        mViewBinding.virtualApertureAnimationView.clearAnimation();
        // On foldables the animation view is re-chained between the four preview guidelines so it
        // stays over the current preview rect.
        if (FoldUtil.isFoldableDevice()){
            ConstraintLayout.LayoutParams layoutParams =
                    (LayoutParams) mViewBinding.virtualApertureAnimationView.getLayoutParams();
            LayoutUtil.clearAllConstraints(layoutParams);
            LayoutUtil.connectHorizontalChain(layoutParams, mViewBinding.previewGuideline.guidelineStart.getId(),
                    mViewBinding.previewGuideline.guidelineEnd.getId());
            LayoutUtil.connectVerticalChain(layoutParams, mViewBinding.previewGuideline.guidelineTop.getId(),
                    mViewBinding.previewGuideline.guidelineBottom.getId());
            mViewBinding.virtualApertureAnimationView.setLayoutParams(layoutParams);
        }
        mViewBinding.virtualApertureAnimationView.setVisibility(VISIBLE);
        mViewBinding.virtualApertureAnimationView
                .setAnimation(aperture == 1 ? R.raw.anim_virtual_aperture_f1_4
                        : R.raw.anim_virtual_aperture_f2_8);
        mViewBinding.virtualApertureAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end the inclinometer comes back only if still enabled, and all listeners
                // are removed so repeated calls do not stack end handlers.
                mViewBinding.virtualApertureAnimationView.setVisibility(INVISIBLE);
                if (mIsInclinometerEnable) {
                    Optional.ofNullable(mGuideLineView).ifPresent(
                            guideLineView -> guideLineView.getInclinometer().showWithAnimation());
                }
                mViewBinding.virtualApertureAnimationView.removeAllAnimatorListeners();
            }
        });

        // The inclinometer is hidden while the aperture animation plays.
        if (mIsInclinometerEnable) {
            Optional.ofNullable(mGuideLineView).ifPresent(
                    guideLineView -> guideLineView.getInclinometer().hideWithAnimation());
        }
        mViewBinding.virtualApertureAnimationView.playAnimation();
    }

    @Override
    public void unregisterBottomBackgroundChangeAnimationListener(
            PreviewOverlayLayerManager.BottomBackgroundChangeAnimationEventListener listener) {
        mViewBinding.bottomBackground.unregisterBottomBackgroundChangeAnimationListener(listener);
    }

    @Override
    public void updateAccelerationValue(float pitch, float roll, float azimuth, Rect previewHorizonRect) {
        // Nothing is updated until the guide-line view has been inflated.
        Optional.ofNullable(mGuideLineView).ifPresent(new AfOverlayConsumer(this, pitch, roll, azimuth, previewHorizonRect));
    }

    /**
     * Feeds sensor angles to whichever guides are enabled; a visible level meter hides the
     * inclinometer so only one level guide shows at a time.
     */
    static void animateGuideLine(PreviewOverlayLayerView view, float pitch, float roll, float azimuth, Rect previewHorizonRect, GuideLineView guideLineView) {
        if (view.mIsInclinometerEnable) {
            guideLineView.getInclinometer().updateAccelerationValue(pitch, roll, azimuth);
        }
        if (view.mIsLevelMeterEnable) {
            guideLineView.getLevelMeter().updateAccelerationValue(pitch, roll, previewHorizonRect);
            if (guideLineView.getLevelMeter().isLevelMeterVisible()) {
                guideLineView.getInclinometer().hide();
            }
        }
        // Dim the multi AF view while the inclinometer or the level meter is shown
        Optional.ofNullable(view.mMultiAfView).ifPresent(new AfOverlayConsumer(view, guideLineView, pitch, roll, azimuth));
    }

    /**
     * The inclinometer counts as visible when it is enabled and its own condition holds for these
     * angles; the level meter when it is enabled and currently visible.
     */
    static void animateAfOverlay(PreviewOverlayLayerView view, GuideLineView guideLineView, float pitch, float roll, float azimuth, MultiAfView multiAfView) {
        boolean isInclinometerVisible = view.mIsInclinometerEnable
                && guideLineView.getInclinometer().isVisibleCondition(pitch, roll, azimuth);
        boolean isLevelMeterVisible = view.mIsLevelMeterEnable
                && guideLineView.getLevelMeter().isLevelMeterVisible();
        multiAfView.setAlpha(!isInclinometerVisible && !isLevelMeterVisible ? 1.0f : MULTI_AF_ALPHA);
    }

    @Override
    public void updateAeAfTouchBoundary(Rect rect, boolean isRemoveInbetween) {
        // Foldables take the boundary and isRemoveInbetween as given.
        if (FoldUtil.isFoldableDevice()) {
            mViewBinding.aeAfView.updateTouchBoundary(rect, isRemoveInbetween);
        } else {
            // Elsewhere isRemoveInbetween is always passed as true. A rect ending above the
            // preview bottom is used as is; otherwise the boundary is widened to run from the top
            // anchor view's top to the preview area's bottom, keeping only the rect's left and
            // right.
            if (rect.bottom < mViewBinding.previewArea.getBottom()) {
                mViewBinding.aeAfView.updateTouchBoundary(rect, true);
            } else {
                mViewBinding.aeAfView.updateTouchBoundary(
                        RectFactory.create(rect.left, mViewBinding.topAnchorView.getTop(), rect.right,
                                mViewBinding.previewArea.getBottom()),
                        true);
            }
        }
    }

    @Override
    public void updateDebugInfo(String debugInfo) {
        mViewBinding.debugInfoText.setText(debugInfo);
        // Shown once text arrives; nothing in this view hides it again.
        mViewBinding.debugInfoText.setVisibility(VISIBLE);
    }

    @Override
    public void updateFaceRect(Rect[] faceRects) {
        // Face rects are mapped with the current translate matrix, so setTranslateMatrix should
        // come first.
        mViewBinding.faceRectView.updateFaceRect(faceRects, mTranslateMatrix);
    }

    @Override
    public void updateGuideLineSize(Rect guidelineSize, boolean isShow) {
        // An empty or negative size is ignored.
        if (guidelineSize.height() <= 0 || guidelineSize.width() <= 0) {
            return;
        }
        // A hide request before inflation returns early so the stub is not inflated just to be
        // hidden.
        if (!isShow && (mGuideLineView == null)) {
            return;
        }
        inflateGuideLineView();
        LayoutParams layoutParams = (LayoutParams) mGuideLineView.getLayoutParams();
        // The guide-line view is placed with size and top/start margins taken from the rect.
        layoutParams.height = guidelineSize.height();
        layoutParams.width = guidelineSize.width();
        layoutParams.topMargin = guidelineSize.top;
        layoutParams.setMarginStart(guidelineSize.left);
        mGuideLineView.setLayoutParams(layoutParams);
        if (isShow) {
            mGuideLineView.setVisibility(VISIBLE);
        } else {
            mGuideLineView.setVisibility(INVISIBLE);
        }
        LayoutParams levelMeterLayoutParams =
                (LayoutParams) mGuideLineView.getLevelMeter().getLayoutParams();
        // For example a 900 x 1200 guide area gives a 300 x 400 level meter; integer division
        // drops remainders.
        levelMeterLayoutParams.height = guidelineSize.height() / GUIDE_LINE_LINE_DIVIDE_FACTOR;
        levelMeterLayoutParams.width = guidelineSize.width() / GUIDE_LINE_LINE_DIVIDE_FACTOR;
        mGuideLineView.getLevelMeter().setLayoutParams(levelMeterLayoutParams);
        // Both level guides are reset after the resize so they recompute against the new size.
        mGuideLineView.getLevelMeter().reset();
        mGuideLineView.getInclinometer().reset();

    }

    @Override
    public void updateLayoutBounds(Rect featureRect) {
        // Face rects, preview guidelines and multi-AF layout all follow the new bounds; the
        // multi-AF view is then hidden until its next data update shows it.
        mViewBinding.faceRectView.updateFaceRectDrawingArea(featureRect);
        resetFaceRectView();
        applyPreviewGuideLine(featureRect);
        Optional.ofNullable(mMultiAfView).ifPresent(multiAfView -> multiAfView.updateLayout(featureRect));
        hideMultiAfView();
    }

    @Override
    public void updateLayoutState(LayoutState state, int changedState) {
        // The bottom background layout is refreshed only when isStateChanged matches one of the
        // given change flags, while the key-screen guideline is updated on every call.
        if (LayoutUtil.isStateChanged(changedState,
                1,
                2,
                8)) {
            mViewBinding.bottomBackground.updateLayout(state);
        }

        GuidelineUtil.updateKeyScreenGuideline(getContext(), mViewBinding.bottomBackground.getKeyScreenGuideline(),
                state);

        // The AE/AF view refreshes its layout only for the single flag given here.
        if (LayoutUtil.isStateChanged(changedState,
                4)) {
            mViewBinding.aeAfView.refreshLayout();
        }

        // Guidelines are re-applied on every state change because the preview rect can move with
        // the layout.
        applyPreviewGuideLine(mPresenter.getPreviewRect());

        // The bottom background is only shown in flex mode with the preview at the bottom
        boolean isEnable = state.getType() == LayoutState.Type.FLEX_HORIZONTAL
                && !state.isPreviewPositionTop();
        enableBottomBackground(isEnable);
    }

    @Override
    public void updateLevelGuideLayout(boolean isTop) {
        if (mGuideLineView == null) {
            return;
        }
        // Chooses between the top-aligned level guide layout and the default one; without an
        // inflated guide-line view nothing changes.
        if (isTop) {
            mGuideLineView.updateLevelGuideLayoutAlignedToTop();
        } else {
            mGuideLineView.updateLevelGuideLayout();
        }
    }

    @Override
    public void updateMultiAfView(byte[] data) {
        Optional.ofNullable(mMultiAfView).ifPresent(multiAfView -> {
            // Face rectangles take precedence: while they are visible the multi-AF view is hidden
            // and the data is not applied.
            if (mViewBinding.faceRectView.isFaceRectVisible()) {
                multiAfView.hide();
            } else {
                if (multiAfView.getVisibility() != VISIBLE) {
                    multiAfView.setVisibility(VISIBLE);
                }
                multiAfView.update(data);
            }
        });
    }

    @Override
    public void updatePalmRect(Rect rect) {
        // Shows the palm marker as a square centred on the mapped palm rect; face rects are
        // cleared first.
        RectF palmRect = RectFFactory.create();
        resetFaceRectView();
        palmRect.set(rect);

        mTranslateMatrix.mapRect(palmRect);
        final float centerX = palmRect.left + palmRect.width() / 2;
        final float centerY = palmRect.top + palmRect.height() / 2;
        // The side is the shorter edge: a mapped rect (100, 200, 300, 260) has centre (200, 230)
        // and radius 30, giving a 60 x 60 square at (170, 200).
        final float radius = Math.min(palmRect.width(), palmRect.height()) / 2;

        palmRect.left = centerX - radius;
        palmRect.top = centerY - radius;
        palmRect.right = centerX + radius;
        palmRect.bottom = centerY + radius;

        LayoutParams layoutParams = (LayoutParams) mViewBinding.palmRectView.getLayoutParams();
        // Size goes into layout params and position into translation, so the marker's layout
        // position stays fixed and hidePalmRect can reset it by zeroing translation.
        layoutParams.width = (int) palmRect.width();
        layoutParams.height = (int) palmRect.height();
        mViewBinding.palmRectView.setLayoutParams(layoutParams);
        mViewBinding.palmRectView.setTranslationX(palmRect.left);
        mViewBinding.palmRectView.setTranslationY(palmRect.top);
        mViewBinding.palmRectView.setVisibility(VISIBLE);
    }

    @Override
    public void updateQrRectView(RectF rect) {
        // The first rect is copied, placed and popped in; later rects animate from the stored rect
        // to the new one.
        if(mPrevQrRect == null){
            mPrevQrRect = RectFFactory.create(rect);
            setQrRectView(rect);
            showQrRectView();
        } else {
            moveQrRectView(rect);
        }
    }

    /**
     * Interpolates translation and size linearly from the stored rect to newRect by the animated
     * fraction; moving left from 100 to 160 puts the box at 130 at fraction 0.5.
     */
    private void moveQrRectView(RectF newRect){
        final float prevLeft = mPrevQrRect.left;
        final float prevTop = mPrevQrRect.top;
        final float left = newRect.left;
        final float top = newRect.top;
        float translationX = left - prevLeft;
        float translationY = top - prevTop;
        final float prevWidth = mPrevQrRect.width();
        final float prevHeight = mPrevQrRect.height();
        final float width = newRect.width();
        final float height = newRect.height();
        float sizeX = width - prevWidth;
        float sizeY = height - prevHeight;

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setInterpolator(new CubicBezierInterpolator(3));
        animator.setDuration(getContext().getResources().getInteger(R.integer.animation_duration_qr_rect_move));
        animator.addUpdateListener(animation -> {
            float newTranslationX = (float) animation.getAnimatedValue() * translationX + prevLeft;
            mViewBinding.qrRectView.setTranslationX(newTranslationX);
            float newTranslationY = (float) animation.getAnimatedValue() * translationY + prevTop;
            mViewBinding.qrRectView.setTranslationY(newTranslationY);

            LayoutParams layoutParams = (LayoutParams) mViewBinding.qrRectView.getLayoutParams();
            float newSizeX = (float) animation.getAnimatedValue() * sizeX + prevWidth;
            // Sizes are cast to int, so fractional pixels are truncated on every frame.
            layoutParams.width = (int) newSizeX;
            float newSizeY = (float) animation.getAnimatedValue() * sizeY + prevHeight;
            layoutParams.height  = (int) newSizeY;
            mViewBinding.qrRectView.setLayoutParams(layoutParams);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mPrevQrRect != null) {
                    mPrevQrRect.set(newRect);
                }
            }
        });
        animator.start();
        mViewBinding.qrRectView.setVisibility(VISIBLE);
    }

    /**
     * Places the QR view directly at the rect's size and position, with no animation.
     */
    private void setQrRectView(RectF rect){
        LayoutParams layoutParams = (LayoutParams) mViewBinding.qrRectView.getLayoutParams();
        layoutParams.width = (int) rect.width();
        layoutParams.height = (int) rect.height();
        mViewBinding.qrRectView.setLayoutParams(layoutParams);
        float curTranslationX = rect.left;
        mViewBinding.qrRectView.setTranslationX(curTranslationX);
        float curTranslationY = rect.top;
        mViewBinding.qrRectView.setTranslationY(curTranslationY);
        mViewBinding.qrRectView.setVisibility(VISIBLE);
    }

    /**
     * Pop-in: scale 0.5 to 1.05 runs together with alpha 0 to 1, then scale settles from 1.05 to
     * 1.0 once the first scale step ends.
     */
    private void showQrRectView(){
        ValueAnimator animator1 = ValueAnimator.ofFloat(0.5f, 1.05f);
        animator1.setDuration(getContext().getResources().getInteger(R.integer.animation_duration_qr_rect_show_step_1));
        animator1.setInterpolator(new SineEaseOut());
        animator1.addUpdateListener(animation -> {
            mViewBinding.qrRectView.setScaleX((float) animation.getAnimatedValue());
            mViewBinding.qrRectView.setScaleY((float) animation.getAnimatedValue());
        });

        ValueAnimator animator2 = ValueAnimator.ofFloat(1.05f, 1.0f);
        animator2.setDuration(getContext().getResources().getInteger(R.integer.animation_duration_qr_rect_show_step_2));
        animator2.setInterpolator(new CubicBezierInterpolator(1));
        animator2.addUpdateListener(animation -> {
            mViewBinding.qrRectView.setScaleX((float) animation.getAnimatedValue());
            mViewBinding.qrRectView.setScaleY((float) animation.getAnimatedValue());
        });

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaAnimator.setDuration(getContext().getResources().getInteger(R.integer.animation_duration_qr_rect_show_alpha));
        alphaAnimator.setInterpolator(new CubicBezierInterpolator(1));
        alphaAnimator.addUpdateListener(
                animation -> mViewBinding.qrRectView.setAlpha((float) animation.getAnimatedValue()));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(alphaAnimator);
        animatorSet.play(animator2).after(animator1);
        animatorSet.start();
    }
}
