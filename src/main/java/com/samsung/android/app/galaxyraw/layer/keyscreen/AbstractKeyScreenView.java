/*
 * Base view for a key-screen layer of shutter and capture controls. Subclasses supply the concrete
 * widgets through abstract getters, and this class routes presenter requests to them. setPresenter
 * must run before initializeMainButton, which gives each main button its own child presenter and
 * registers it in mViewArray. Show, hide, enable and rect requests carry a bit mask, and a
 * registered view is affected when all bits of its key are in the mask. The shutter progress
 * wheel, spinning wheel, progress circle and capture counter report capture progress, and the
 * center button is disabled and re-enabled around captures.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.IndicatorManager;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeShortcut;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.indicator.EmptyIndicatorView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.listener.LastViewScrollChangeListener;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonView;
import com.samsung.android.app.galaxyraw.layer.listener.LayerKeyEventListenerAdapter;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.PointFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.widget.ProgressCircle;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;
import com.samsung.android.app.galaxyraw.widget.ShutterProgressWheel;

import java.util.AbstractMap;

abstract class AbstractKeyScreenView extends RotatableConstraintLayout implements KeyScreenLayerContract.View, LastViewScrollChangeListener {

    private final String TAG = AbstractKeyScreenView.class.getSimpleName();
    /**
     * Written only by setIsActivityEmbedded here; protected so subclasses can read it.
     */
    protected boolean mIsActivityEmbedded;
    protected KeyScreenLayerContract.Presenter mPresenter;
    /**
     * Maps each single-bit layer key to a pair of its view and a flag saying the view may be
     * shown. disableView clears the flag; enableView and resetDisableView set it. performShowView
     * and performHideView skip views whose flag is false.
     */
    protected final SparseArray<AbstractMap.SimpleEntry<View, Boolean>> mViewArray = new SparseArray<>();
    /**
     * Last aperture state forwarded to the center button, kept so repeated identical states are
     * ignored.
     */
    protected CenterButtonContract.ApertureShutterButtonState mApertureButtonState = CenterButtonContract.ApertureShutterButtonState.IDLE;

    public AbstractKeyScreenView(Context context) {
        super(context);
        // initView runs inside the base constructor, so subclass field initializers have not yet
        // run when it executes.
        initView(context);
    }

    @Override
    public void setPresenter(KeyScreenLayerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public abstract void initView(Context context);

    /**
     * Requires mPresenter to be set already, since each button asks it for a child presenter. Keys
     * 1, 2 and 4 are distinct bits, so a mask of 3 selects the center and right buttons but not
     * the left one. Each button starts with its show flag set to true.
     */
    public void initializeMainButton() {
        CenterButtonView centerButton = getCenterButton();
        centerButton.setPresenter(mPresenter.getCenterButtonPresenter(centerButton));
        centerButton.initialize();
        mViewArray.put(1, new AbstractMap.SimpleEntry<>(centerButton, true));

        RightButtonView rightButton = getRightButton();
        rightButton.setPresenter(mPresenter.getRightButtonPresenter(rightButton));
        rightButton.initialize();
        mViewArray.put(2, new AbstractMap.SimpleEntry<>(rightButton, true));

        LeftButtonView leftButton = getLeftButton();
        leftButton.setPresenter(mPresenter.getLeftButtonPresenter(leftButton));
        leftButton.initialize();
        mViewArray.put(4, new AbstractMap.SimpleEntry<>(leftButton, true));
    }

    public abstract LeftButtonView getLeftButton();

    public abstract CenterButtonView getCenterButton();

    public abstract RightButtonView getRightButton();

    public abstract FrameLayout getShootingModeListLayout();

    public abstract QuickSettingView getQuickSettingView();

    public abstract TextView getProgressCountView();

    public abstract ShutterProgressWheel getShutterProgressWheel();

    public abstract RelativeLayout getProgressCircleBackground();

    public abstract ProgressCircle getProgressCircle();

    public abstract LottieAnimationView getShutterSpinningWheelAnimationView();

    public abstract LayerKeyEventListenerAdapter getKeyEventListener();

    @Override
    public abstract ShootingModeShortcut getShootingModeShortcut();

    @Override
    public final Rect getProgressCircleRect() {
        Rect r = RectFactory.create();
        if (getProgressCircle() != null) {
            getProgressCircle().getGlobalVisibleRect(r);
            if (!r.isEmpty() && FoldUtil.isLandscapeReverse(getContext())) {
                // Mirrors the rect horizontally about getHeight() in reverse landscape, e.g.
                // height 1080 with left 100 and right 300 becomes left 780 and right 980.
                r.set(getHeight() - r.right, r.top, getHeight() - r.left, r.bottom);
            }
        }

        if (r.isEmpty()) {
            if (getCenterButton() != null) {
                getCenterButton().getGlobalVisibleRect(r);
                // Half the circle width, truncated by integer division. With a width of 200 and a
                // button center at (540, 2000), the result is (440, 1900, 640, 2100).
                final int padding = getResources().getDimensionPixelSize(R.dimen.progress_circle_width) / 2;
                Point center = PointFactory.create(r.centerX(), r.centerY());
                if (FoldUtil.isLandscapeReverse(getContext())) {
                    center.set(getHeight() - center.x, center.y);
                }
                r.set(center.x - padding, center.y - padding, center.x + padding, center.y + padding);
            }
        }
        return r;
    }

    public abstract void postInitialize();

    public abstract void setInitialButtonsBackground(int scrollY);

    /**
     * The wheel stores progress on a 0 to 360 scale, so dividing by 3.6 gives a percentage, e.g.
     * 180 becomes 50.
     */
    @Override
    public float getShutterProgress() {
        return getShutterProgressWheel().getProgress() / 3.6f;
    }

    @Override
    public KeyScreenLayerManager.CenterButtonState getCenterButtonState() {
        return getCenterButton().getCenterButtonState();
    }

    @Override
    public void refreshRearSelfieButton() {
        mPresenter.onRefreshRearSelfieButton();
    }

    @Override
    public void refreshButton() {
        mPresenter.onRefreshButton();
    }

    @Override
    public void refreshCenterButton(CommandId commandId, Pair<KeyScreenLayerManager.CenterButtonCapturingResourceType, Integer> centerButtonResourceType) {
        getCenterButton().refreshButton(commandId, centerButtonResourceType);
    }

    /**
     * Cancels any pending fade on every registered view, leaving visibility and alpha wherever the
     * animation stopped.
     */
    @Override
    public void clear() {
        for (int i = 0; i < mViewArray.size(); i++) {
            mViewArray.valueAt(i).getKey().animate().cancel();
        }
    }

    /**
     * Returns false while the right button is fading in or dimmed to 0.45 alpha, not only when it
     * is hidden.
     */
    @Override
    public boolean isSwitchCameraAvailable() {
        return (getRightButton().getVisibility() == View.VISIBLE && Util.floatEquals(getRightButton().getAlpha(), 1.0f));
    }

    /**
     * A view matches when all its key bits are in the mask, so mask 5 selects keys 1 and 4 and
     * mask -1 selects every key. Matches become visible at once with no fade, and their show flag
     * is set.
     */
    @Override
    public void enableView(int viewLayers) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if ((mViewArray.keyAt(i) & viewLayers) == mViewArray.keyAt(i)) {
                mViewArray.valueAt(i).getKey().setVisibility(View.VISIBLE);
                mViewArray.valueAt(i).setValue(true);
            }
        }
    }

    /**
     * Hides matches immediately and clears their show flag, so later performShowView calls skip
     * them until enableView or resetDisableView.
     */
    @Override
    public void disableView(int viewLayers) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if ((mViewArray.keyAt(i) & viewLayers) == mViewArray.keyAt(i)) {
                mViewArray.valueAt(i).getKey().setVisibility(View.INVISIBLE);
                mViewArray.valueAt(i).setValue(false);
            }
        }
    }

    /**
     * SparseArray iterates in ascending key order, so a mask that covers several views returns the
     * rect of the lowest matching key. If nothing matches, an empty rect is returned.
     */
    @Override
    public Rect getViewRect(int viewLayers) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if ((mViewArray.keyAt(i) & viewLayers) == mViewArray.keyAt(i)) {
                Rect rect = RectFactory.create();
                mViewArray.valueAt(i).getKey().getGlobalVisibleRect(rect);
                return rect;
            }
        }
        return RectFactory.create();
    }

    /**
     * Sets the margins facing the center: the end margin of the left button and the start margin
     * of the right button.
     */
    public void changeSideButtonMarginToCenter(int leftMargin, int rightMargin) {
        changeLeftButtonMarginToCenter(leftMargin);
        changeRightButtonMarginToCenter(rightMargin);
    }

    public void changeSideButtonMarginToCenter(int margin) {
        changeLeftButtonMarginToCenter(margin);
        changeRightButtonMarginToCenter(margin);
    }

    private void changeLeftButtonMarginToCenter(int margin) {
        // The cast requires the button to sit in a ConstraintLayout; setLayoutParams then triggers
        // a new layout.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLeftButton().getLayoutParams();
        layoutParams.setMarginEnd(margin);
        getLeftButton().setLayoutParams(layoutParams);
    }

    private void changeRightButtonMarginToCenter(int margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getRightButton().getLayoutParams();
        layoutParams.setMarginStart(margin);
        getRightButton().setLayoutParams(layoutParams);
    }

    /**
     * Depth-first search that returns true as soon as the group or any descendant holds
     * accessibility focus.
     */
    private boolean hasAccessibilityFocus(ViewGroup vg) {
        if (vg.isAccessibilityFocused()) {
            return true;
        }
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child instanceof ViewGroup) {
                if (hasAccessibilityFocus((ViewGroup) child)) {
                    return true;
                }
            } else if (child.isAccessibilityFocused()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view itself counts with either input focus or accessibility focus; its descendants count
     * only with accessibility focus.
     */
    private boolean isFocused(View view) {
        if (view.isFocused() || view.isAccessibilityFocused()) {
            return true;
        }
        return view instanceof ViewGroup && hasAccessibilityFocus((ViewGroup) view);
    }

    /**
     * Deferred to the next global layout so the visibility check sees the laid-out state. The
     * listener removes itself first, so it runs once. The center button is not focused if any
     * enabled view in the mask already holds focus, and nothing happens when the center button is
     * not visible.
     */
    @Override
    public void requestCenterButtonFocus(int viewLayers) {
        getCenterButton().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getCenterButton().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (getCenterButton().getVisibility() == View.VISIBLE) {
                    for (int i = 0; i < mViewArray.size(); i++) {
                        if ((viewLayers & mViewArray.keyAt(i)) == mViewArray.keyAt(i) && mViewArray.valueAt(i).getValue()) {
                            if (isViewFocused(AbstractKeyScreenView.this, mViewArray.valueAt(i).getKey())) {
                                return;
                            }
                        }
                    }
                    getCenterButton().requestCenterButtonFocus();
                }
            }
        });
    }

    /**
     * Static bridge that calls the private isFocused check on the given instance.
     */
    public static boolean isViewFocused(AbstractKeyScreenView abstractKeyScreenView, View key) {
        return abstractKeyScreenView.isFocused(key);
    }

    @Override
    public void updateRemainCounter() {
        mPresenter.onUpdateRemainCounterRequested();
    }

    @Override
    public boolean onLayerTouchEvent(MotionEvent event) {
        // Reacts only to ACTION_UP, and returns false so the touch stays available to other
        // handlers.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideSubView(false);
        }
        return false;
    }

    /**
     * Only restores the show flags. Views that disableView hid stay INVISIBLE until something
     * shows them again.
     */
    @Override
    public void resetDisableView() {
        for (int i = 0; i < mViewArray.size(); i++) {
            mViewArray.valueAt(i).setValue(true);
        }
    }

    /**
     * Only forwards the mask to the presenter; no view is changed here.
     */
    @Override
    public void hideView(int viewLayers) {
        mPresenter.onHideViewRequested(viewLayers);
    }

    @Override
    public void showView(int viewLayers) {
        mPresenter.onShowViewRequested(viewLayers);
    }

    /**
     * Hides matching views at once with no animation and leaves their show flags unchanged. Views
     * that are disabled or already not visible are skipped.
     */
    @Override
    public void performHideView(int viewLayers) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if ((viewLayers & mViewArray.keyAt(i)) == mViewArray.keyAt(i)) {
                if (mViewArray.valueAt(i).getValue() && mViewArray.valueAt(i).getKey().getVisibility() == View.VISIBLE) {
                    mViewArray.valueAt(i).getKey().setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    // Keeps only one of the zoom bar (0x40) and the floating zoom bar (0x200) in the requested layers.
    private int handleMutualExclusiveZoomViews(int viewLayers) {
        boolean hasZoomBarBit = (viewLayers & 0x40) == 0x40;
        boolean hasFloatZoomBarBit = (viewLayers & 0x200) == 0x200;
        Log.i(TAG, "hasZoomBarBit: " + hasZoomBarBit + ", hasFloatZoomBarBit: " + hasFloatZoomBarBit);
        // A mask of -1 means every layer. A mask with neither zoom bit is returned unchanged.
        if (hasZoomBarBit || hasFloatZoomBarBit || viewLayers == -1) {
            // A null presenter counts as ocean mode off, so the plain zoom bar is kept.
            boolean isOceanModeEnabled = mPresenter != null && mPresenter.isOceanModeEnabled();
            if (viewLayers == -1) {
                if (!isOceanModeEnabled) {
                    performHideView(0x200);
                    viewLayers &= ~0x200;
                    viewLayers |= 0x40;
                } else {
                    performHideView(0x40);
                    viewLayers &= ~0x40;
                    viewLayers |= 0x200;
                }
            } else if (hasZoomBarBit && isOceanModeEnabled) {
                performHideView(0x40);
                viewLayers &= ~0x40;
                viewLayers |= 0x200;
            } else if (hasFloatZoomBarBit && !isOceanModeEnabled) {
                performHideView(0x200);
                viewLayers &= ~0x200;
                viewLayers |= 0x40;
            }
            // Also resolves masks carrying both bits: after the swaps above exactly one bit
            // remains, and the other bar is hidden here.
            if ((viewLayers & 0x40) == 0x40) {
                performHideView(0x200);
            } else if ((viewLayers & 0x200) == 0x200) {
                performHideView(0x40);
            }
        }

        return viewLayers;
    }

    @Override
    public void performShowView(int viewLayers) {
        // Zoom bar bits are reconciled first so the loop never shows both bars.
        viewLayers = handleMutualExclusiveZoomViews(viewLayers);
        for (int i = 0; i < mViewArray.size(); i++) {
            if ((viewLayers & mViewArray.keyAt(i)) == mViewArray.keyAt(i)) {
                if (mViewArray.valueAt(i).getValue()) {
                    View key = mViewArray.valueAt(i).getKey();
                    // Disabled views are shown dimmed to 0.45, the same alpha
                    // setCenterButtonEnabled uses for a disabled center button.
                    float alphaValue = key.isEnabled() ? 1.f : 0.45f;
                    // Hidden views fade in from 0 over 200 ms. Visible views have any running fade
                    // cancelled and jump straight to the target alpha.
                    if (key.getVisibility() != VISIBLE) {
                        final int defaultAnimationDuration = 200;
                        key.setAlpha(0.0f);
                        key.setVisibility(VISIBLE);
                        key.animate().withLayer().alpha(alphaValue).setDuration(defaultAnimationDuration);
                    } else {
                        key.animate().cancel();
                        key.setAlpha(alphaValue);
                    }
                }
            }
        }
    }

    @Override
    public void refreshView(CommandId commandId, int value) {
        // commandId is ignored; only the value decides the right button's description.
        updateRightButtonContentDescription(value);
    }

    @Override
    public void updateRightButtonContentDescription(int value) {
        // 0 selects the rear-selfie description; any other value selects the camera-swap
        // description.
        getRightButton().setContentDescription(getContext().getString(value == 0 ? R.string.accessibility_rear_selfie_mode : R.string.accessibility_camera_swap_button_read));
    }

    /**
     * Applies the background at once if layout has happened. Otherwise it waits for the first
     * global layout through a one-shot listener that removes itself.
     */
    @Override
    public void initializeChildBackground(int scrollY) {
        if (isLaidOut()) {
            setInitialButtonsBackground(scrollY);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    setInitialButtonsBackground(scrollY);
                }
            });
        }
    }

    /**
     * Same deferral as the scrollY overload; the base setInitialButtonsBackground(PreviewAreaInfo)
     * below does nothing, so only an override has an effect.
     */
    @Override
    public void initializeChildBackground(PreviewAreaInfo areaInfo) {
        if (isLaidOut()) {
            setInitialButtonsBackground(areaInfo);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    setInitialButtonsBackground(areaInfo);
                }
            });
        }
    }

    public void setInitialButtonsBackground(PreviewAreaInfo scrollY) {
        /** do nothing **/
    }

    @Override
    public void updateChildBackground(int scrollY, boolean isZeroMaskVisible) {
        /** do nothing **/
    }

    @Override
    public void updatePreviewGuideLine(Rect rect) {
        /** do nothing **/
    }

    /**
     * Builds a new EmptyIndicatorView on every call, so callers never share one instance.
     */
    @Override
    public IndicatorManager getIndicatorManager() {
        return new EmptyIndicatorView(getContext());
    }

    @Override
    public void translateIndicator(int start, int end, int sideScroll, int scrollY, int oldSideScroll, int oldScrollY) {
        /** do nothing **/
    }

    @Override
    public void setIsActivityEmbedded(boolean isActivityEmbedded) {
        mIsActivityEmbedded = isActivityEmbedded;
    }

    @Override
    public void updateQuickViewThumbnail() {
        getLeftButton().updateQuickViewThumbnail();
    }

    @Override
    public void updateQuickViewThumbnail(Bitmap bitmap, int direction) {
        getLeftButton().updateQuickViewThumbnail(bitmap, direction);
    }

    @Override
    public void saveLatestThumbnail() {
    }

    @Override
    public ImageView getImageThumbnailView() {
        return getLeftButton().getImageThumbnailView();
    }

    @Override
    public boolean isThumbnailEmpty() {
        return getLeftButton().isThumbnailEmpty();
    }

    @Override
    public void setShutterProgressWheelAnimationEndListener(KeyScreenLayerManager.ShutterProgressWheelAnimationEndListener listener) {
        getShutterProgressWheel().setShutterProgressWheelAnimationEndListener(listener);
    }

    /**
     * Makes the track transparent; resetProgressAfterSingleCapture restores it to full alpha.
     */
    @Override
    public void hideProgressWheelBackgroundForSingleCapture() {
        ShutterProgressWheel progressWheel = getShutterProgressWheel();
        progressWheel.trackPaint.setAlpha(0);
        progressWheel.invalidate();
    }

    /**
     * Disables the center button first. For a capture that is not long exposure, it hides the
     * progress arc and recolors the track; resetProgressAfterSingleCapture undoes both.
     */
    @Override
    public void startShutterProgressWheelForSingleCapture(boolean withAnimation) {
        setCenterButtonEnabled(false);
        if (!mPresenter.isLongExposureCapture()) {
            ShutterProgressWheel backgroundWheel = getShutterProgressWheel();
            backgroundWheel.progressPaint.setAlpha(0);
            backgroundWheel.trackPaint.setColor(backgroundWheel.getResources().getColor(R.color.progress_wheel_single_capture_background_color));
            backgroundWheel.invalidate();
        }
        final ShutterProgressWheel progressWheel = getShutterProgressWheel();
        // The wheel animates over min_duration only when animation is requested and the system
        // animator scale is above 0; otherwise the duration is 0 and progress jumps.
        progressWheel.setAnimationDuration(withAnimation && AnimationUtil.getAnimatorDurationScale(getContext()) > 0f
                ? getResources().getInteger(R.integer.min_duration) : 0);
        progressWheel.setVisibility(VISIBLE);
        progressWheel.setProgress(0);
    }

    /**
     * Re-enables the center button and cancels a running progress animation before hiding the
     * wheel.
     */
    @Override
    public void endShutterProgressWheel() {
        setCenterButtonEnabled(true);
        ValueAnimator progressAnimator = getShutterProgressWheel().progressAnimator;
        if (progressAnimator != null && progressAnimator.isRunning()) {
            getShutterProgressWheel().progressAnimator.cancel();
        }
        getShutterProgressWheel().setVisibility(INVISIBLE);
    }

    @Override
    public boolean isShutterProgressWheelVisible() {
        return getShutterProgressWheel().getVisibility() == VISIBLE;
    }

    @Override
    public boolean isShutterProgressAnimationRunning() {
        ValueAnimator progressAnimator = getShutterProgressWheel().progressAnimator;
        return progressAnimator != null && progressAnimator.isRunning();
    }

    @Override
    public void startShutterProgressWheel(boolean withAnimation) {
        setCenterButtonEnabled(false);
        final ShutterProgressWheel progressWheel = getShutterProgressWheel();
        progressWheel.setAnimationDuration(withAnimation && AnimationUtil.getAnimatorDurationScale(getContext()) > 0f
                ? getResources().getInteger(R.integer.min_duration) : 0);
        progressWheel.setVisibility(VISIBLE);
        progressWheel.setProgress(0);
    }

    /**
     * Normal captures pass a percentage and long exposures a fraction, so a normal value of 50 and
     * a long-exposure value of 0.5 both set 180 on the 0 to 360 scale.
     */
    @Override
    public void setShutterProgress(float progress) {
        final float multiplier = mPresenter.isLongExposureCapture() ? 360f : 3.6f;
        getShutterProgressWheel().setProgress(progress * multiplier);
    }

    @Override
    public void setShutterProgressForNDAuto(float progress, int remainingFrames) {
        // Progress is taken as a fraction here, so 0.25 sets 90.
        getShutterProgressWheel().setProgress(progress * 360.f);
    }

    @Override
    public void setProgressCaptureCount(int shutCount) {
        // With TalkBack support the counter takes accessibility focus so it is announced;
        // otherwise it is excluded from accessibility. The text is updated in both cases.
        if (mPresenter.isProgressCountSupportTalkBack()) {
            getProgressCountView().requestAccessibilityFocus();
        } else {
            getProgressCountView().setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        getProgressCountView().setText(String.valueOf(shutCount));
    }

    @Override
    public void showProgressCaptureCount(boolean isVisible) {
        getProgressCountView().setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean isQuickSettingIndicatorSubListActive() {
        return getQuickSettingView().isIndicatorSubListVisible();
    }

    @Override
    public boolean isQuickSettingMainListActive() {
        return getQuickSettingView().isMainListVisible();
    }

    @Override
    public boolean isQuickSettingMainListTranslating() {
        return getQuickSettingView().isMainListTranslating();
    }

    @Override
    public boolean isIndicatorSubListVisible() {
        return getQuickSettingView().isIndicatorSubListVisible();
    }

    @Override
    public void startQuickSettingItemIntroduceAnimation(CommandId commandId) {
        getQuickSettingView().startQuickSettingItemIntroduceAnimation(commandId);
    }

    @Override
    public boolean isQuickSettingSubListActive() {
        return getQuickSettingView().isSubListVisible();
    }

    @Override
    public boolean isOceanModeButtonVisibilityHandlingNeeded(int state) {
        return getQuickSettingView().isOceanModeButtonVisibilityHandlingNeeded(state);
    }

    @Override
    public void handleOceanModeButtonVisibility(boolean shouldBeVisible) {
        getQuickSettingView().handleOceanModeButtonVisibility(shouldBeVisible);
    }

    @Override
    public void setCenterButtonEnabled(boolean enabled) {
        // A duration of 0 applies the new alpha right away through a zero-length animation.
        setCenterButtonEnabled(enabled, 0);
    }

    @Override
    public void setCenterButtonEnabled(final boolean enabled, int time) {
        // Returns early when the state is unchanged, so the presenter is notified only on a real
        // change.
        if (getCenterButton().isEnabled() == enabled) {
            return;
        }
        getCenterButton().setEnabled(enabled);
        // Cancels any running alpha fade so the new target alpha is not overridden.
        getCenterButton().animate().cancel();

        if (enabled) {
            final float enabledAlpha = 1.f;
            getCenterButton().animate().withLayer().setInterpolator(new LinearInterpolator())
                    .setDuration(time).alpha(enabledAlpha);
        } else {
            final float disabledAlpha = 0.45f;
            getCenterButton().animate().withLayer().setInterpolator(new LinearInterpolator())
                    .setDuration(time).alpha(disabledAlpha);
            // A disabled center button also has its shrink state reset to IDLE.
            updateCenterButtonShrinkState(KeyScreenLayerContract.CenterButtonShrinkState.IDLE);
        }
        mPresenter.onCenterButtonEnabled(enabled);
    }

    @Override
    public boolean isTranslateListAvailable() {
        return mPresenter.isTranslateListAvailable();
    }

    public boolean handleBackInvoked() {
        return mPresenter.onBackInvoked();
    }

    public boolean handleKeyUpEvent(int keyCode, KeyEvent event) {
        // Volume keys reset the center button's Y animation and then fall through to default
        // handling. R1, L2 and R2 are always consumed, even when the shooting mode list is hidden
        // and nothing moves.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                getCenterButton().resetCenterButtonYAnimation();
                return super.onKeyUp(keyCode, event);
            case KeyEvent.KEYCODE_BUTTON_R1:
                mPresenter.onButtonR1KeyUp();
                return true;
            case KeyEvent.KEYCODE_BUTTON_L2:
                if (getShootingModeListLayout().getVisibility() == View.VISIBLE) {
                    getShootingModeShortcut().translateList(4);
                    // Logs an analytics event only when the list actually moved.
                    SamsungAnalyticsLogUtil.sendSALog("0105", "4");
                }
                return true;
            case KeyEvent.KEYCODE_BUTTON_R2:
                if (getShootingModeListLayout().getVisibility() == View.VISIBLE) {
                    getShootingModeShortcut().translateList(3);
                    SamsungAnalyticsLogUtil.sendSALog("0105", "4");
                }
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public boolean isShutterSpinningWheelAnimationRunning() {
        return getShutterSpinningWheelAnimationView().isAnimating();
    }

    @Override
    public void startShutterSpinningWheelAnimation() {
        // Starts playback before making the view visible.
        getShutterSpinningWheelAnimationView().playAnimation();
        getShutterSpinningWheelAnimationView().setVisibility(VISIBLE);
    }

    @Override
    public void stopShutterSpinningWheelAnimation() {
        // Cancels only a running animation, then hides the view either way.
        if (getShutterSpinningWheelAnimationView().isAnimating()) {
            getShutterSpinningWheelAnimationView().cancelAnimation();
        }
        getShutterSpinningWheelAnimationView().setVisibility(INVISIBLE);
    }

    @Override
    public void showProgressCircleWithBackground() {
        getProgressCircleBackground().setVisibility(View.VISIBLE);
        getProgressCircle().fadeIn();
    }

    @Override
    public void showProgressCircleWithoutBackground() {
        getProgressCircleBackground().setVisibility(View.GONE);
        getProgressCircle().fadeIn();
    }

    /**
     * The background is shown only when the circle is visible and value is true; otherwise it is
     * GONE. Nothing happens when there is no circle.
     */
    @Override
    public void updateProgressCircleBackground(boolean value) {
        if (getProgressCircle() != null) {
            if ((getProgressCircle().getVisibility() == VISIBLE) && value) {
                getProgressCircleBackground().setVisibility(View.VISIBLE);
            } else {
                getProgressCircleBackground().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateProgressCircle(int recordingTime) {
        ProgressCircle pcv = getProgressCircle();
        final int max = getContext().getResources().getInteger(R.integer.progress_circle_maximum_recording_time_sec);
        // Integer math truncates. With recordingTime 50 and a max of 10 the result is 5, and since
        // the test uses <=, dots 0 through 5 get the foreground drawable. Dot 0 is filled even at
        // 0.
        int recordingTimeProgress = (recordingTime * max) / 100;
        for (int i = 0; i < pcv.dotCount; ++i) {
            pcv.dots.get(i).setImageDrawable(i <= recordingTimeProgress ? pcv.dotForeground : pcv.dotDrawable);
        }
    }

    /**
     * Returns true only when the zoom manager is not extended and the center button is currently
     * disabled.
     */
    @Override
    public boolean isCaptureAvailable() {
        return !getZoomManager().isExtend() && !getCenterButton().isEnabled();
    }

    /**
     * Re-enables the center button, resets every dot to the empty drawable and GONE, then hides
     * the circle and its background.
     */
    @Override
    public void hideProgressCircle() {
        setCenterButtonEnabled(true);
        ProgressCircle pcv = getProgressCircle();
        for (ImageView iv : pcv.dots) {
            iv.setImageDrawable(pcv.dotDrawable);
            iv.setVisibility(View.GONE);
        }
        pcv.setVisibility(View.GONE);
        getProgressCircleBackground().setVisibility(View.GONE);
    }

    /**
     * Restores both paints to full alpha and the normal track color, undoing the single-capture
     * changes.
     */
    @Override
    public void resetProgressAfterSingleCapture() {
        ShutterProgressWheel progressWheel = getShutterProgressWheel();
        progressWheel.progressPaint.setAlpha(255);
        progressWheel.trackPaint.setAlpha(255);
        progressWheel.trackPaint.setColor(progressWheel.getResources().getColor(R.color.progress_wheel_background_color));
        progressWheel.invalidate();
    }

    @Override
    public void updateVirtualApertureLottieProgress(float progress, boolean isAnimated) {
        getCenterButton().updateVirtualApertureLottieProgress(progress, isAnimated);
    }

    /**
     * Repeats of the current state are dropped, so the log and the center button update happen
     * only on a change.
     */
    @Override
    public void updateVirtualApertureLottieView(CenterButtonContract.ApertureShutterButtonState apertureButtonState) {
        if (mApertureButtonState == apertureButtonState) {
            return;
        }
        Log.i(TAG, "updateVirtualApertureLottieView : mApertureButtonState = " + apertureButtonState);
        mApertureButtonState = apertureButtonState;
        getCenterButton().updateVirtualApertureButtonState(apertureButtonState);
    }
}
