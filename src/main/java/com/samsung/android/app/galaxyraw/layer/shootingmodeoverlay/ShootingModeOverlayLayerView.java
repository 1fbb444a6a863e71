/*
 * Custom rotatable view for the shooting mode overlay. It holds the back button, timer, floating
 * shutter button, screen flash, voice-control bubble and preview guidelines. setViewBinding must
 * run first, followed by setPresenter and then initialize, which wires the child views to
 * sub-presenters obtained through the presenter. Screen flash and timer requests take a round
 * trip: they go to the presenter, which calls back into
 * performStartScreenFlash/performHideScreenFlash or starts and stops the timer presenter. On
 * foldables, layout changes are applied through mLayoutUpdater. On other devices, the voice bubble
 * is repositioned by hand on each orientation change.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay;

import app.view.FeatureSupport;

import app.databinding.GuidelinesBinding;
import app.databinding.ShootingModeOverlayBaseBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.camera.config.CameraFeature;

import com.samsung.android.app.galaxyraw.EmptyLayoutUpdater;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.LayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.OverlayLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

import java.util.ArrayList;
import java.util.List;

public class ShootingModeOverlayLayerView extends RotatableConstraintLayout implements OverlayLayerManager, ShootingModeOverlayLayerContract.View, LayerManager.ViewOrientationEventListener {

    private static final String TAG = "ShootingModeOverlayLayerView";

    private ShootingModeOverlayLayerContract.Presenter mPresenter;
    /**
     * Assigned only in setViewBinding on foldable devices. The paths that use it are reached from
     * foldable-only presenter listeners or sit behind a foldable check.
     */
    private LayoutUpdater mLayoutUpdater;
    private ShootingModeOverlayBaseBinding mViewBinding;

    private boolean mIsBackButtonEnabled = true;

    // Layouts whose rotatable state follows the layout state on foldable devices
    private final List<RotatableConstraintLayout> mReverseRotatableLayoutList = new ArrayList<>();
    /**
     * Last degree seen by onOrientationChanged. On non-foldables,
     * translateVoiceRecognitionIndicator acts only while this is 0.
     */
    private int mOrientation;

    public ShootingModeOverlayLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i(TAG, "inflate : Start[" + System.currentTimeMillis() + "]");
    }

    public ShootingModeOverlayLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.i(TAG, "inflate : Start[" + System.currentTimeMillis() + "]");
    }

    /**
     * A fold device gets the fold updater and other foldables get the flip updater. Non-foldables
     * would get an EmptyLayoutUpdater.
     */
    private void createLayoutUpdater() {
        if (FoldUtil.isFoldableDevice()) {
            if (FoldUtil.isDeviceTypeFold()) {
                mLayoutUpdater = new FoldShootingModeOverlayLayoutUpdater(getContext(), mViewBinding);
            } else {
                mLayoutUpdater = new FlipShootingModeOverlayLayoutUpdater(getContext(), mViewBinding);
            }
        } else {
            mLayoutUpdater = new EmptyLayoutUpdater();
        }
    }

    private void refreshBackButtonPosition(Button btn) {
        // Without a display cutout, the default back-button margins are kept.
        if (getContext().getDisplay().getCutout() == null) {
            // if cutout is not exists, do not need refresh position
            return;
        }

        int btnSize = (int) getContext().getResources().getDimension(R.dimen.shooting_mode_label_size_small);
        int cutoutTop = getContext().getDisplay().getCutout().getBoundingRectTop().top;
        // Finds the button's left edge, mirrored from the right screen edge under RTL. Example:
        // width 1080, button 100, margin 40 gives a left of 40 in LTR and 1080-100-40=940 in RTL.
        int btnLeftStart = (int) ((Util.isLocaleRTL() ? (getResources().getDisplayMetrics().widthPixels - btnSize - getContext().getResources().getDimension(R.dimen.back_button_margin_start)) :
                getContext().getResources().getDimension(R.dimen.back_button_margin_start)));

        // A square of button size at the cutout's top. Rect.intersect returns true only if it
        // overlaps the top cutout bounds.
        Rect intersect = new Rect(btnLeftStart, cutoutTop, btnLeftStart + btnSize, cutoutTop + btnSize);
        if (intersect.intersect(getContext().getDisplay().getCutout().getBoundingRectTop())) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) btn.getLayoutParams();
            // Moves the button just past the cutout on the side its margin is set on. Example:
            // width 1080 and cutout left 500 give a start margin of 580; otherwise the end margin
            // becomes the cutout's right.
            if (params.getMarginStart() > 0) {
                params.setMarginStart(getResources().getDisplayMetrics().widthPixels - getContext().getDisplay().getCutout().getBoundingRectTop().left);
            } else {
                params.setMarginEnd(getContext().getDisplay().getCutout().getBoundingRectTop().right);
            }

            btn.setLayoutParams(params);
        }
    }

    @Override
    public void clear() {
        mViewBinding.timer.clear();
        mViewBinding.floatingShutterButton.clear();
        mReverseRotatableLayoutList.clear();
    }

    @Override
    public GuidelinesBinding getGuidelineKeyScreenBinding() {
        return mViewBinding.keyScreenGuideline;
    }

    @Override
    public ConstraintLayout getMainConstraintLayout() {
        return mViewBinding.mainLayout;
    }

    @Override
    public void hideBackButton() {
        // When disabled, both hide and show are ignored, so the button keeps whatever visibility
        // it already has.
        if (!mIsBackButtonEnabled) {
            return;
        }

        mViewBinding.backButton.setVisibility(GONE);
    }

    @Override
    public void hideFloatingShutterButton(boolean animation) {
        mViewBinding.floatingShutterButton.hide(animation);
    }

    @Override
    public void hideScreenFlashAnimation() {
        // Routed through the presenter so that the visibility event is sent together with
        // performHideScreenFlash.
        mPresenter.onHideScreenFlashRequested();
    }

    @Override
    public void hideTimer() {
        // The timer presenter is stopped before the view is hidden; showTimer starts it before
        // showing.
        mPresenter.onTimerHideRequested();
        mViewBinding.timer.setVisibility(GONE);
    }

    @Override
    public void hideVoiceRecognitionNotice() {
        mViewBinding.voiceControl.cancelAnimation();
        mViewBinding.voiceControl.setVisibility(INVISIBLE);
    }

    @Override
    public void initialize() {
        // Needs setPresenter to have run. Each child view gets its presenter before its own
        // initialize is called.
        mViewBinding.backButton.setOnClickListener(v -> {
            mPresenter.onBackButtonClick();
        });

        refreshBackButtonPosition(mViewBinding.backButton);

        mPresenter.createTimerPresenter(mViewBinding.timer);
        mViewBinding.timer.initialize();

        mPresenter.createFloatShutterButtonPresenter(mViewBinding.floatingShutterButton);
        mViewBinding.floatingShutterButton.initialize();
        mViewBinding.floatingShutterButton.setButtonClickListener(v -> mPresenter.onFloatingShutterButtonClick());

        // Without AMOLED display support, the overlay background is painted black.
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_AMOLED_DISPLAY)) {
            mViewBinding.overlayBackground.setBackgroundColor(getContext().getColor(R.color.black));
        }

        updateBarrier();
    }

    @Override
    public boolean isFloatingShutterButtonVisible() {
        return mViewBinding.floatingShutterButton.getVisibility() == VISIBLE;
    }

    @Override
    public boolean isScreenFlashAnimationRunning() {
        // Running is judged by visibility alone. performStartScreenFlash sets it VISIBLE before
        // its 300 ms fade-in, and performHideScreenFlash sets it GONE.
        return mViewBinding.screenFlash.getVisibility() == VISIBLE;
    }

    @Override
    public boolean isTimerShowing() {
        return mViewBinding.timer.getVisibility() == VISIBLE;
    }

    @Override
    public void onOrientationChanged(int degree) {
        LayoutState layoutState = mPresenter.getLayoutState();
        // The guideline is refreshed on every device. Foldables also redraw all views for the
        // current layout state.
        GuidelineUtil.updatePreviewGuideline(getContext(), mViewBinding.previewGuideline, mPresenter.getPreviewLayoutRect(), layoutState);
        if (FoldUtil.isFoldableDevice()) {
            mLayoutUpdater.updateAllViews(layoutState);
        }
        mViewBinding.timer.onOrientationChanged(degree);

        // Rotatable layout types rotate the floating shutter button through its own handler. Other
        // types rotate the voice bubble directly instead.
        if (layoutState.getType().isRotatableType()) {
            mViewBinding.floatingShutterButton.onOrientationChanged(degree);
        } else {
            mViewBinding.voiceControl.setRotation(degree);
        }

        if (!FoldUtil.isFoldableDevice()) {
            // Non-foldables also recentre and retranslate the voice bubble for the new degree.
            updateVoiceControlLayout(degree);
        }

        AnimationUtil.rotationAnimation(mViewBinding.backButton, (float) degree);
        AnimationUtil.rotationAnimation(mViewBinding.rotatingView, (float) degree);
        AnimationUtil.rotationAnimation(mViewBinding.floatingShutterButton, (float) degree);

        // Stored after all the updates, so later indicator translations see the new degree.
        mOrientation = degree;
    }

    @Override
    public void performHideScreenFlash() {
        mViewBinding.screenFlash.setVisibility(GONE);
        // Restores the opacity that performStartScreenFlash faded to 0, but only if the button is
        // still showing.
        if (mViewBinding.floatingShutterButton.getVisibility() == VISIBLE) {
            mViewBinding.floatingShutterButton.setAlpha(1);
        }
    }

    @Override
    public void performStartScreenFlash() {
        // The flash starts fully transparent and fades in over 300 ms, while a visible floating
        // shutter fades out over the same time.
        mViewBinding.screenFlash.setAlpha(0);
        mViewBinding.screenFlash.setVisibility(VISIBLE);
        mViewBinding.screenFlash.animate().alpha(1).setDuration(300);
        if (mViewBinding.floatingShutterButton.getVisibility() == VISIBLE) {
            mViewBinding.floatingShutterButton.setAlpha(1);
            mViewBinding.floatingShutterButton.animate().alpha(0).setDuration(300);
        }
    }

    @Override
    public void setBackButtonEnabled(boolean enabled) {
        mIsBackButtonEnabled = enabled;
    }

    @Override
    public void setFloatingShutterButtonEnabled(boolean enabled) {
        mViewBinding.floatingShutterButton.setEnabled(enabled);
    }

    public void setViewBinding(ViewDataBinding binding) {
        // Fails with ClassCastException if the binding is not a ShootingModeOverlayBaseBinding.
        mViewBinding = (ShootingModeOverlayBaseBinding) binding;
        Log.i(TAG, "inflate : End[" + System.currentTimeMillis() + "]");

        // If this device foldable, dispatch layout update information
        if (FoldUtil.isFoldableDevice()) {
            createLayoutUpdater();
            // Filled only on foldables. Elsewhere the list stays empty, so the forEach in
            // updateLayoutState does nothing.
            mReverseRotatableLayoutList.add(mViewBinding.firstReverseRotatableLayout);
            mReverseRotatableLayoutList.add(mViewBinding.secondReverseRotatableLayout);
        }
    }

    @Override
    public void showBackButton() {
        if (!mIsBackButtonEnabled) {
            return;
        }

        mViewBinding.backButton.setVisibility(VISIBLE);
    }

    @Override
    public void showFloatingShutterButton(boolean animation) {
        Log.v(TAG, "showFloatingShutterButton");
        mViewBinding.floatingShutterButton.show(animation);
    }

    @Override
    public void showTimer() {
        mPresenter.onTimerShowRequested();
        mViewBinding.timer.setVisibility(VISIBLE);
    }

    @Override
    public void showVoiceRecognitionNotice() {
        mViewBinding.voiceControl.setVisibility(VISIBLE);
        mViewBinding.voiceControl.playAnimation();
        // The listener removes itself when the animation ends and then hides the bubble, so it
        // does not fire again on later playbacks.
        mViewBinding.voiceControl.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mViewBinding.voiceControl.removeAnimatorListener(this);
                mViewBinding.voiceControl.setVisibility(INVISIBLE);
            }
        });
    }

    private void updateBarrier() {
        // The barrier follows whichever of the reference view and the preview guideline top lies
        // further in its direction.
        mViewBinding.barrier.setReferencedIds(new int[]{
                mViewBinding.barrierReferenceView.getId(),
                mViewBinding.previewGuideline.guidelineTop.getId()
        });
    }

    private void updateVoiceControlLayout(int orientation) {
        Log.d(TAG, "updateVoiceControlLayout: orientation=" + orientation);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.voiceControl.getLayoutParams();

        // Old constraints are cleared first so none of them fight the four guideline constraints
        // set below.
        LayoutUtil.clearAllConstraints(params);

        mViewBinding.voiceControl.setRotation(orientation);
        params.width = getResources().getDimensionPixelSize(R.dimen.voice_control_bubble_width);
        params.height = getResources().getDimensionPixelSize(R.dimen.voice_control_bubble_height);
        // Centres the bubble inside the preview guideline box; the translation below then moves it
        // toward one edge.
        params.startToStart = mViewBinding.previewGuideline.guidelineStart.getId();
        params.endToEnd = mViewBinding.previewGuideline.guidelineEnd.getId();
        params.topToTop = mViewBinding.previewGuideline.guidelineTop.getId();
        params.bottomToBottom = mViewBinding.previewGuideline.guidelineBottom.getId();
        params.topMargin = 0;
        mViewBinding.voiceControl.setLayoutParams(params);

        float margin = getResources().getDimension(R.dimen.voice_control_bubble_margin);
        float transElementY = 0;
        float transElementX = 0;
        switch (orientation) {
            case 0:
                // Example: preview height 2000, bubble height 100, margin 20 give -(1000-50-20) =
                // -930, leaving the bubble 20 px below the preview top.
                transElementY = -(mPresenter.getPreviewLayoutRect().height() / 2f - params.height / 2f - margin);
                break;
            case 90:
                // At ±90 the rotated bubble's height lies along x, which is why params.height is
                // used against the preview width. Other degrees, such as 180, keep both
                // translations at 0 and leave the bubble centred.
                transElementX = mPresenter.getPreviewLayoutRect().width() / 2f - params.height / 2f - margin;
                break;
            case -90:
                transElementX = -(mPresenter.getPreviewLayoutRect().width() / 2f - params.height / 2f - margin);
                break;
        }

        mViewBinding.voiceControl.setTranslationY(transElementY);
        mViewBinding.voiceControl.setTranslationX(transElementX);
    }

    @Override
    public void startScreenFlashAnimation() {
        mPresenter.onStartScreenFlashRequested();
    }

    @Override
    public void translateVoiceRecognitionIndicator(float distance) {
        // Foldables never move the indicator. Other devices move it only at orientation 0 with a
        // 1:1 preview.
        if (FoldUtil.isFoldableDevice()) {
            // do nothing
            return;
        } else {
            if (mOrientation != 0) {
                return;
            }

            if (mPresenter.getPreviewRatio() != AspectRatio.RATIO_1x1) {
                return;
            }
        }

        // A view that is already laid out is moved at once. Otherwise setY waits for the next
        // global layout, and the listener removes itself so the move runs only once.
        if (mViewBinding.voiceControl.isLaidOut()) {
            mViewBinding.voiceControl.setY(distance);
            return;
        }

        mViewBinding.voiceControl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewBinding.voiceControl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mViewBinding.voiceControl.setY(distance);
            }
        });
    }

    @Override
    public void updateFloatingShutterButtonPosition(int top, int bottom) {
        mViewBinding.floatingShutterButton.updateFloatingShutterButtonPosition(top, bottom);
    }

    @Override
    public void updateLayoutState(LayoutState st, int changeFlag) {
        Log.d(TAG, "updateLayoutState:" + st);

        // Acts only when LayoutUtil.isStateChanged accepts the flag for 1, 2 or 8. Any other
        // change is ignored here.
        if (LayoutUtil.isStateChanged(changeFlag, 1, 2, 8)) {

            // The root and each reverse-rotatable layout take the same rotatable setting from the
            // layout type.
            setRotatableLayout(st.getType().isRotatableType());

            mReverseRotatableLayoutList.forEach(layout -> layout.setRotatableLayout(st.getType().isRotatableType()));
            mLayoutUpdater.updateAllViews(st);

            mViewBinding.timer.updateLayoutState(st, changeFlag);
        }
    }

    @Override
    public void updatePreviewGuideline(Rect rect) {
        // The single-rect form is treated as a finished state with from equal to to.
        updatePreviewGuideline(PreviewTransitionManager.TransitionState.NONE, rect, rect);
    }

    @Override
    public void updatePreviewGuideline(PreviewTransitionManager.TransitionState state, Rect from, Rect to) {
        LayoutState layoutState = mPresenter.getLayoutState();

        // The guideline is placed from the from rect. After that, the layout updater refreshes
        // only the voice-control view.
        GuidelineUtil.updatePreviewGuideline(getContext(), mViewBinding.previewGuideline, from, layoutState);

        mLayoutUpdater.updateViews(mPresenter.getLayoutState(), UpdaterViewId.SHOOTING_MODE_OVERLAY_VOICE_CONTROL);
    }

    @Override
    public void setPresenter(ShootingModeOverlayLayerContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
