/*
 * Builds the Ocean mode preview overlay from a view binding and keeps it in step with a presenter.
 * Clicks are routed through OceanModeClickListener and the static forwarders at the end to private
 * handlers, which call the presenter or toggle nearby views. Initialization connects the presenter
 * to three child views (capture frequency view, floating control panel, focus panel) before
 * initializing them, then applies the saved frequency state. Orientation changes rotate controls
 * and, on non-foldable devices, rebuild constraints and translations for the frequency view, tips
 * button and capture tooltip. The preview rectangle pushed in by the presenter decides the tips
 * button background.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode;

import app.databinding.GuidelinePreviewBinding;
import app.databinding.GuidelinesBinding;
import app.databinding.PreviewMainBinding;

import app.view.FeatureSupport;

import app.camera.config.CameraUiFeature;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.text.MessageFormat;

/**
 * OceanMode View implementation.
 */
public class OceanModeView extends AbstractLabsView<OceanModeContract.Presenter> implements OceanModeContract.View {
    private static final String TAG = "OceanModeView";
    /**
     * Assigned in initView; nearly every method reads its controls through it, so it stays null
     * until an attribute constructor or inflateView has run.
     */
    private PreviewMainBinding mViewBinding;
    /**
     * Starts as an empty rectangle and is replaced by setPreviewRect; only showTipsButton reads
     * it, using its bottom edge.
     */
    private Rect mPreviewRect = RectFactory.create();

    /**
     * Constructor of OceanModeView.
     *
     * @param context {@link Context}
     */
    public OceanModeView(Context context) {
        // Unlike the other two constructors this one does not call initView, so the binding is
        // only created once inflateView is called.
        super(context);
    }

    /**
     * Constructor of OceanModeView.
     *
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    public OceanModeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    /**
     * Constructor of OceanModeView.
     *
     * @param context  {@link Context}
     * @param attrs    {@link AttributeSet}
     * @param defStyle defStyleAttr
     */
    public OceanModeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    /**
     * Inflates the layout and attaches it to this view, sets two guidelines to percentages read
     * from the feature config, and attaches listeners to three controls; the remaining two
     * listeners are attached in initialize.
     */
    private void initView(Context context) {
        Log.d(TAG, "initView: ");

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        mViewBinding = PreviewMainBinding.inflate(layoutInflater, this, true);

        mViewBinding.topBoundaryDisplay.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE));
        mViewBinding.photoSizeIndicator.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE));

        mViewBinding.rightBoundaryDisplay.setOnClickListener(new OceanModeClickListener(this, 0));
        mViewBinding.sceneTitle2.setOnClickListener(new OceanModeClickListener(this, 1));
        mViewBinding.displayModeRight.setOnClickListener(new OceanModeClickListener(this, 2));
    }

    private void handleCaptureFrequencyClick(View view) {
        onCaptureFrequencyButtonClicked();
    }

    /**
     * Asks the presenter to stop capture, then sends an analytics event for the action.
     */
    private void handleStopOceanClick(View view) {
        mPresenter.stopOceanCapture();
        SamsungAnalyticsLogUtil.sendSALog("3016");
    }

    private void handleInfoClick(View view) {
        mPresenter.showInfoPopup();
    }

    @Override
    public GuidelinesBinding getGuidelineKeyScreenBinding() {
        return mViewBinding.guidelinePreview;
    }

    @Override
    public GuidelinePreviewBinding getGuidelinePreviewBinding() {
        return mViewBinding.guidelineKeyScreen;
    }

    @Override
    public void inflateView(Context context) {
        // Builds a fresh binding through initView, replacing the previous mViewBinding.
        initView(context);
    }

    @Override
    public boolean isLabViewVisible() {
        return false;
    }

    @Override
    public void initialize() {
        // Order matters here: each child presenter is created before its view's initialize runs,
        // and only after all three are set up are the frequency label and button look applied from
        // the presenter's enabled status.
        super.initialize();

        Log.i(TAG, "initialize: ");

        mPresenter.createCaptureFrequencyPresenter(mViewBinding.captureFrequencyView);
        mPresenter.createFloatingControlPanelPresenter(mViewBinding.floatingWidget);
        mPresenter.createFloatingFocusControlPanelPresenter(mViewBinding.focusFloatingWidget);

        mViewBinding.captureFrequencyView.initialize();
        mViewBinding.floatingWidget.initialize();
        mViewBinding.focusFloatingWidget.initialize();

        setFrequencySetting(mPresenter.getCaptureFrequencyEnabledStatus());

        // These two listeners are attached here rather than in initView, so they only exist once
        // initialize has run.
        mViewBinding.strokedTextBottom.setOnClickListener(new OceanModeClickListener(this, 3));
        mViewBinding.displayModeBottom.setOnClickListener(new OceanModeClickListener(this, 4));
    }

    private void handleCloseClick(View view) {
        onCloseButtonClicked();
    }

    private void handleFocusClick(View view) {
        onFocusButtonClick();
    }

    @Override
    public void clear() {

    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The base class runs first; the rotations further down use both the argument and the
        // base-class mOrientation field.
        super.onOrientationChanged(orientation);

        mViewBinding.rightBoundaryDisplay.setRotation(orientation);
        mViewBinding.floatingWidget.onOrientationChanged(orientation);
        mViewBinding.focusFloatingWidget.onOrientationChanged(orientation);

        // Three controls follow the device rotation only when the current layout type is not
        // rotatable.
        if (!mPresenter.getLayoutState().getType().isRotatableType()) {
            mViewBinding.strokedTextBottom.setRotation(mOrientation);
            mViewBinding.leftBoundaryDisplay.setRotation(mOrientation);
            mViewBinding.sceneTitle.setRotation(mOrientation);
        }

        // On foldable devices the three repositioning steps are skipped and these views keep their
        // existing constraints.
        if (!FoldUtil.isFoldableDevice()) {
            updateCaptureFrequencyPhoneLayout();
            updateTipsButton();
            updateCaptureToolTipPhoneLayout();
        }
    }

    @Override
    public boolean handleFloatingSliderWithVolumeKey(int keyCode, int orientation) {
        // The key goes to the floating panel's slider, and false is returned whatever the slider
        // did with it.
        mViewBinding.floatingWidget.handleOceanModeSliderWithVolumeKey(keyCode, orientation);
        return false;
    }

    @Override
    public boolean onPreviewTouch(MotionEvent ev) {
        // Preview touches reach the floating panel only while the capture frequency view is
        // hidden; any touch also hides a visible capture tooltip before the base class decides the
        // return value.
        if (!isCaptureFrequencyViewVisible()) {
            mViewBinding.floatingWidget.onPreviewTouch(ev);
        }
        if (mViewBinding.displayModeLeft.getVisibility() == VISIBLE) {
            mViewBinding.displayModeLeft.setVisibility(View.INVISIBLE);
        }
        return super.onPreviewTouch(ev);
    }

    @Override
    public boolean handleVolumeKeyPressed(int keyProgress) {
        mViewBinding.floatingWidget.handleVolumeKeyPressed(keyProgress);
        // Always reports the key as consumed after passing it to the floating panel.
        return true;
    }

    @Override
    public void handleLabsToastMessagePosition() {

    }

    @Override
    public void updateLayoutState(LayoutState layoutState, int lensType) {
        handleLabsToastMessagePosition();
    }

    @Override
    public ConstraintLayout getMainConstraintLayout() {
        return mViewBinding.displayMode;
    }

    /**
     * Picks one of three looks: enabled; disabled with the feature off or the frequency setting at
     * 3; disabled otherwise. Example: isEnabled false, frequency setting 5, status true sends
     * control to the last branch.
     */
    @Override
    public void setCaptureFrequencyButtonView(boolean isEnabled) {
        if (isEnabled) {
            mViewBinding.rightBoundaryDisplay.setBackgroundResource(2131233454);
            mViewBinding.rightBoundaryDisplay2.setImageResource(2131232736);
            mViewBinding.modeTitle.setTextColor(getResources().getColor(2131100864));
        } else {
            mViewBinding.rightBoundaryDisplay.setBackgroundResource(2131233453);
            if (mPresenter.getFrequencySetting() == 3 || !mPresenter.getCaptureFrequencyEnabledStatus()) {
                mViewBinding.rightBoundaryDisplay2.setImageResource(2131232735);
                mViewBinding.modeTitle.setTextColor(getResources().getColor(2131100041));
            } else {
                mViewBinding.rightBoundaryDisplay2.setImageResource(2131232737);
                mViewBinding.modeTitle.setTextColor(getResources().getColor(2131100907));
            }
        }
    }

    @Override
    public void setPreviewRect(Rect rect) {
        mPreviewRect = rect;
    }

    @Override
    public void handleProFocusButtonVisibility(boolean showButton) {
        // The focus button becomes INVISIBLE and keeps its layout space, whereas the capture
        // frequency button below becomes GONE and its space collapses.
        mViewBinding.strokedTextBottom.setVisibility(showButton ? VISIBLE : View.INVISIBLE);
    }

    @Override
    public void handleCaptureFrequencyButtonVisibility(boolean showOasisSharedButton) {
        mViewBinding.rightBoundaryDisplay.setVisibility(showOasisSharedButton ? VISIBLE : GONE);
    }

    @Override
    public boolean isFocusPanelVisible() {
        return mViewBinding.focusFloatingWidget.getVisibility() == VISIBLE;
    }

    @Override
    public void updateFocusButton(String focusButtonResText, int focusType, boolean isSupportManualFocus) {
        // One width and start margin are used with the icon shown, unless the focus type is 1 and
        // manual focus is supported, in which case the icon is GONE, the other width applies and
        // the margin is 0. Example: focusType 2 with manual support keeps the icon and uses the
        // focus-type-2 image.
        Log.d(TAG, "updateFocusButton: Focus Text:" + focusButtonResText + ", "
                + "FocusType: " + focusType + ", isSupportManualFocus: "
                + isSupportManualFocus);
        // Without manual focus support the button stays visible but disabled and drawn at 45%
        // opacity; onFocusButtonClick checks this enabled flag before acting.
        mViewBinding.strokedTextBottom.setEnabled(isSupportManualFocus);
        mViewBinding.strokedTextBottom.setAlpha(isSupportManualFocus ?
                1.0f : 0.45f);
        // The cast needs touchAeAi to sit inside a ConstraintLayout; the edited width and margin
        // only take effect through setLayoutParams after the branch.
        ViewGroup.MarginLayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) mViewBinding.touchAeAi.getLayoutParams();
        if (focusType != 1
                || !isSupportManualFocus) {
            mViewBinding.photoSizeExposureCenter.setVisibility(VISIBLE);
            mViewBinding.photoSizeExposureCenter.setImageResource(focusType == 2 ?
                    2131233220 : 2131233116);
            layoutParams.width = getResources().getDimensionPixelSize(2131166200);
            layoutParams.setMarginStart(getResources().
                    getDimensionPixelSize(2131168240));
        } else {
            mViewBinding.photoSizeExposureCenter.setVisibility(GONE);
            layoutParams.width = getResources().getDimensionPixelSize(2131166201);
            layoutParams.setMarginStart(0);
        }
        mViewBinding.touchAeAi.setLayoutParams(layoutParams);
        mViewBinding.touchAeAi.setText(focusButtonResText);
        // The text colour uses the same condition as the branch above, so focus type 1 with manual
        // support gets its own colour.
        mViewBinding.touchAeAi.setTextColor(focusType == 1 && isSupportManualFocus
                ? getResources().getColor(2131100931)
                : getResources().getColor(2131100930));
    }

    /**
     * Does nothing while the focus button is disabled; otherwise it hides the focus button and the
     * floating panel before the presenter switches to focus handling.
     */
    private void onFocusButtonClick() {
        if (!mViewBinding.strokedTextBottom.isEnabled()) {
            return;
        }
        handleProFocusButtonVisibility(false);
        handleFloatingPanelVisibility(false);
        mPresenter.handleProFocusButtonClicked();
        ProUtil.sendSALogProItem(Integer.MAX_VALUE);
    }

    @Override
    public void setCaptureCountText(int captureCount) {
        // MessageFormat formats the count with locale number formatting, so 1234 appears with a
        // grouping separator, such as 1,234 in English locales.
        mViewBinding.sceneTitle.setText(MessageFormat.format("{0} {1}",
                getContext().getResources().getString(2131952276),
                captureCount));
    }

    @Override
    public void showCaptureToolTipView(boolean show) {
        // The tooltip background is refreshed every time, whether the tooltip is being shown or
        // hidden.
        updateCaptureToolTipBackground();
        mViewBinding.displayModeLeft.setVisibility(show ? VISIBLE : View.INVISIBLE);
    }

    @Override
    public void handleFloatingPanelVisibility(boolean show) {
        mViewBinding.floatingWidget.setVisibility(show ? VISIBLE : View.INVISIBLE);
    }

    @Override
    public void handleStopOceanCaptureButton(boolean show) {
        mViewBinding.sceneTitle2.setVisibility(show ? VISIBLE : View.INVISIBLE);
    }

    @Override
    public void handleCaptureFrequencyTimerVisibility(boolean show) {
        mViewBinding.leftBoundaryDisplay.setVisibility(show ? VISIBLE : View.INVISIBLE);
    }

    @Override
    public void updateCaptureFrequencyTimer(int value) {
        // Shows the value with an "s" suffix, e.g. 10 becomes "10s", and sets a plural content
        // description chosen by the same value.
        mViewBinding.leftBoundaryDisplay2.setText(value + "s");
        mViewBinding.leftBoundaryDisplay.setContentDescription(getResources()
                .getQuantityString(2131820561, value, value));
    }

    @Override
    public void handleFocusPanelViewVisibility(boolean show) {
        mViewBinding.focusFloatingWidget.setVisibility(show ? VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isLabPreviewTouchNeeded() {
        return true;
    }

    @Override
    public boolean isLabsToastMessageVisible() {
        return false;
    }

    @Override
    public View getLabMenuView() {
        return null;
    }

    @Override
    public void refreshMenuSettings() {
        // Only when the shooting mode setting is 1 is the lab menu enabled, which asks the
        // presenter to update control panel item visibility.
        if (mPresenter.getShootingModeSetting() == 1) {
            enableLabMenu();
        }
    }

    @Override
    public ViewVisibilityEventManager.ViewId getLabMenuViewId() {
        return ViewVisibilityEventManager.ViewId.MENU_LABS_OCEAN_MODE;
    }

    @Override
    public ExclusiveViewId getExclusiveViewId() {
        return ExclusiveViewId.MENU_LABS_OCEAN_MODE;
    }

    @Override
    public View getLabToastView() {
        return null;
    }

    private void onCaptureFrequencyButtonClicked() {
        Log.i(TAG, "onCaptureFrequencyButtonClicked:");
        // If frequency capture is enabled, the button takes its enabled look before the presenter
        // starts capture frequency; otherwise the current look is left as it is.
        if (mPresenter.getCaptureFrequencyEnabledStatus()) {
            setCaptureFrequencyButtonView(true);
        }
        mPresenter.startCaptureFrequency();
        SamsungAnalyticsLogUtil.sendSALog("3013");
    }

    @Override
    public void setCaptureCountTextVisibility(int visibility) {
        mViewBinding.sceneTitle.setVisibility(visibility);
    }

    @Override
    public void setFrequencySetting(boolean isEnabled) {
        // When enabled the label shows the presenter's frequency with an "s" suffix, e.g. 5
        // becomes "5s", and the enabled look is applied only while the frequency view is open;
        // when disabled the disabled look and a fixed string are shown.
        if (isEnabled) {
            mViewBinding.modeTitle.setText(MessageFormat.format("{0}s", mPresenter.getFrequencySetting()));
            if (isCaptureFrequencyViewVisible()) {
                setCaptureFrequencyButtonView(true);
            }
        } else {
            setCaptureFrequencyButtonView(false);
            mViewBinding.modeTitle.setText(getContext().getString(2131952833));
        }
    }

    @Override
    public void showTipsButton(boolean show) {
        // The background is chosen from mPreviewRect's bottom, which is 0 while the rectangle is
        // still the initial empty one.
        updateTipsBackground(mPreviewRect.bottom);
        mViewBinding.strokedTextCenter.setVisibility(show ? VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isCaptureFrequencyViewVisible() {
        return mViewBinding.captureFrequencyView.getVisibility() == VISIBLE;
    }

    @Override
    public void enableLabMenu() {
        mPresenter.handleProControlPanelItemVisibility();
    }

    private void onCloseButtonClicked() {
        // Hides the capture tooltip and brings the tips button back.
        mViewBinding.displayModeLeft.setVisibility(View.INVISIBLE);
        showTipsButton(true);
    }

    /**
     * Clears every constraint and translation, then rebuilds: at 0 degrees the tooltip is centred
     * horizontally above topBoundaryDisplay with a bottom margin; at 90 or -90 it is centred
     * between the key-screen guidelines and shifted sideways; any other orientation keeps no
     * constraints.
     */
    private void updateCaptureToolTipPhoneLayout() {
        int topMargin = getResources().getDimensionPixelSize(2131167578);
        int bottomMargin = getResources().getDimensionPixelSize(2131167569);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.displayModeLeft.getLayoutParams();
        LayoutUtil.clearAllConstraints(params);
        mViewBinding.displayModeLeft.setTranslationY(0);
        mViewBinding.displayModeLeft.setTranslationX(0);

        int ratio = mPresenter.getPreviewRect().width();
        // getHeight returns the last laid-out height, which is 0 before the first layout pass.
        int height = mViewBinding.displayModeLeft.getHeight();
        switch (mOrientation) {
            case 0:
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                params.bottomToTop = mViewBinding.topBoundaryDisplay.getId();
                mViewBinding.displayModeLeft.setRotation(mOrientation);
                params.bottomMargin = bottomMargin;
                mViewBinding.displayModeLeft.setLayoutParams(params);
                break;
            case 90:
            case -90:
                // Offset is half the preview width minus half the tooltip height minus the top
                // margin; e.g. width 1080, height 200, margin 40 gives 540 - 100 - 40 = 400, so
                // translationX is -400 at 90 and 400 at -90.
                float ocVal = (ratio / 2f) - (height / 2f) - topMargin;
                float showTranslationX = (mOrientation == 90) ? -ocVal : ocVal;
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                params.topToTop = mViewBinding.guidelineKeyScreen.guidelineTop.getId();
                params.bottomToBottom = mViewBinding.guidelineKeyScreen.guidelineBottom.getId();
                mViewBinding.displayModeLeft.setRotation(mOrientation);
                mViewBinding.displayModeLeft.setTranslationX(showTranslationX);
                params.bottomMargin = 0;
                mViewBinding.displayModeLeft.setLayoutParams(params);
                break;
            default:
                mViewBinding.displayModeLeft.setLayoutParams(params);
        }
    }

    private void updateCaptureToolTipBackground() {
        // With reduced transparency both views get fixed drawables; otherwise only displayModeTop
        // gets partial blur and displayModeBottom keeps its current background.
        if (Util.isReduceTransparencyOn(getContext())) {
            mViewBinding.displayModeBottom.setBackground(getContext().getDrawable(2131233443));
            mViewBinding.displayModeTop.setBackground(getContext().getDrawable(2131233456));
        } else {
            enablePartialBlur(mViewBinding.displayModeTop);
        }
    }

    private void updateTipsBackground(int previewBottom) {
        // The info button's absolute Y depends on orientation and this view's height, so it
        // changes with rotation.
        int infoButtonBottom =
                Util.getViewAbsolutePositionY(mViewBinding.displayModeRight, mOrientation, getHeight());

        // Reduced transparency takes priority; otherwise the preview bottom is compared with the
        // info button position. Example: previewBottom 1800 against infoButtonBottom 1700 picks
        // the second drawable.
        if (Util.isReduceTransparencyOn(getContext())) {
            mViewBinding.displayModeRight.setBackground(getContext().getDrawable(2131232380));
        } else if (previewBottom > infoButtonBottom) {
            mViewBinding.displayModeRight.setBackground(getContext().getDrawable(2131232379));
        } else {
            mViewBinding.displayModeRight.setBackground(getContext().getDrawable(2131232490));
        }

        // Partial blur is enabled in all three cases, including the reduced-transparency one.
        enablePartialBlur(mViewBinding.displayModeRight);
    }

    /**
     * Uses the same scheme as the tooltip layout, but at 0 degrees anchors above
     * bottomBoundaryDisplay and uses its own pair of margins.
     */
    private void updateCaptureFrequencyPhoneLayout() {
        int captureFrequencyLayoutMargin = getResources().getDimensionPixelSize(2131165503);
        int capturePreviewMargin = getResources().getDimensionPixelSize(2131166597);

        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) mViewBinding.captureFrequencyView.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        mViewBinding.captureFrequencyView.setTranslationY(0);
        mViewBinding.captureFrequencyView.setTranslationX(0);

        int ratio = mPresenter.getPreviewRect().width();
        int height = mViewBinding.captureFrequencyView.getHeight();
        switch (mOrientation) {
            case 0:
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToTop = mViewBinding.bottomBoundaryDisplay.getId();
                mViewBinding.captureFrequencyView.setRotation(mOrientation);
                layoutParams.bottomMargin = captureFrequencyLayoutMargin;
                mViewBinding.captureFrequencyView.setLayoutParams(layoutParams);
                break;
            case 90:
            case -90:
                // Example: preview width 1080, view height 300, margin 50 gives 540 - 150 - 50 =
                // 340, so translationX is -340 at 90 and 340 at -90.
                float ocVal = (ratio / 2f) - (height / 2f) - capturePreviewMargin;
                float showTranslationX = (mOrientation == 90) ? -ocVal : ocVal;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToTop = mViewBinding.guidelineKeyScreen.guidelineTop.getId();
                layoutParams.bottomToBottom = mViewBinding.guidelineKeyScreen.guidelineBottom.getId();
                mViewBinding.captureFrequencyView.setRotation(mOrientation);
                mViewBinding.captureFrequencyView.setTranslationX(showTranslationX);
                layoutParams.bottomMargin = 0;
                mViewBinding.captureFrequencyView.setLayoutParams(layoutParams);
                break;
            default:
                mViewBinding.captureFrequencyView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Clears constraints, translations and margins, then connects a vertical chain to the top-end
     * guideline with a bottom margin. At 0 degrees only the end side is tied to the parent with an
     * end margin; at 90 both sides are tied to the parent with an end margin; at -90 both sides
     * are tied, a second vertical connection to the bottom-end guideline is added with a top
     * margin, the bottom margin drops to 0 and a start margin is set.
     */
    private void updateTipsButton() {
        final Guideline topGuideline = (Guideline)
                findViewById(R.id.ocean_mode_keyscreen_guideline_top_end);
        final Guideline bottomGuideline = (Guideline)
                findViewById(R.id.ocean_mode_keyscreen_layout_guideline_bottom_end);

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mViewBinding.strokedTextCenter.getLayoutParams();
        LayoutUtil.clearAllConstraints(params);
        mViewBinding.strokedTextCenter.setTranslationX(0);
        mViewBinding.strokedTextCenter.setTranslationY(0);
        LayoutUtil.clearMargins(params);
        LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.UNSET,
                topGuideline.getId());
        params.bottomMargin = (int) getResources().getDimension(2131167580);

        switch (mOrientation) {
            case 0:
                LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.UNSET,
                        ConstraintLayout.LayoutParams.PARENT_ID);
                params.setMarginEnd(((int)
                        getResources().getDimension(2131167581)));
                params.bottomMargin = (int) getResources().
                        getDimension(2131167580);
                break;
            case 90:
                LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID,
                        ConstraintLayout.LayoutParams.PARENT_ID);
                params.setMarginEnd(((int)
                        getResources().getDimension(2131167582)));
                break;
            case -90:
                LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID,
                        ConstraintLayout.LayoutParams.PARENT_ID);
                LayoutUtil.connectVerticalChain(params, bottomGuideline.getId(),
                        ConstraintLayout.LayoutParams.UNSET);
                params.topMargin = (((int)
                        getResources().getDimension(2131167583)));
                params.bottomMargin = 0;
                params.setMarginStart(((int)
                        getResources().getDimension(2131167582)));
                break;
        }
        // Rotation and params are applied after the switch, so orientations with no case still get
        // the common anchoring.
        mViewBinding.strokedTextCenter.setRotation(mOrientation);
        mViewBinding.strokedTextCenter.setLayoutParams(params);
    }


    /**
     * These package-private static forwarders give code elsewhere in this package a way to reach
     * the private click handlers.
     */
    static void onCaptureFrequencyButtonClick(OceanModeView oceanModeView, View view) {
        oceanModeView.handleCaptureFrequencyClick(view);
    }

    static void onStopOceanCaptureClick(OceanModeView oceanModeView, View view) {
        oceanModeView.handleStopOceanClick(view);
    }

    static void onInfoButtonClick(OceanModeView oceanModeView, View view) {
        oceanModeView.handleInfoClick(view);
    }

    static void onFocusButtonClickListener(OceanModeView oceanModeView, View view) {
        oceanModeView.handleFocusClick(view);
    }

    static void onCloseButtonClick(OceanModeView oceanModeView, View view) {
        oceanModeView.handleCloseClick(view);
    }
}
