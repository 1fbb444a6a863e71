/*
 * Shows the astro capture screen: a menu of capture-time radio buttons, a sky guide toggle, a
 * brightness toast, a lab toast, a capture timer and a shutter with progress and processing
 * animations. It acts as the view side of AstroContract. User input is passed to mPresenter, which
 * supplies the capture time, sky guide status and layout state. The AstroContract.View overrides
 * show, hide, animate and reposition those parts when they are called. The layout is built in
 * initView, either from the two- and three-argument constructors or from inflateView. initialize
 * must run after it to clamp the capture time and, on foldable devices, create mLayoutUpdater. On
 * non-foldable devices this class positions the menu and brightness toast itself for each
 * orientation; on foldable devices it hands that to mLayoutUpdater.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky;

import app.databinding.AstroSkyBindingBase;
import app.databinding.GuidelinePreviewBinding;
import app.databinding.GuidelinesBinding;
import app.view.FeatureSupport;

import app.camera.config.CameraUiFeature;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.EmptyLayoutUpdater;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.processor.draftSaving.MenuCommandSupplier;
import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.ConditionalViewSupplier;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.LabsRadioCheckListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky.layoutupdater.FlipAstroLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky.layoutupdater.FoldAstroLayoutUpdater;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.concurrent.TimeUnit;

public class AstroView extends AbstractLabsView<AstroContract.Presenter>
        implements AstroContract.View {
    private static final String TAG = "AstroView";
    /**
     * Set only by createLayoutUpdater, which initialize calls on foldable devices, so it stays
     * null elsewhere. Every use in this class sits behind a FoldUtil.isFoldableDevice check or its
     * else branch, and must come after initialize.
     */
    private LayoutUpdater mLayoutUpdater;
    /**
     * Created by initView. Nearly every other member reads it, so none of them may run before
     * initView has inflated the layout.
     */
    private AstroSkyBindingBase mViewBinding;
    /**
     * Loaded in the field initializer, which runs after the View super constructor, so
     * getResources() is already usable here. Every loop over the capture-time radio buttons uses
     * this array's length, so mViewBinding.captureTimeGroup must have at least that many children or getChildAt
     * returns null.
     */
    private final String[] mAstroCaptureTimeList = getResources().getStringArray(2130903043);

    /**
     * Unlike the other constructors, this one does not inflate. mViewBinding stays null until
     * inflateView, which calls initView, runs.
     */
    public AstroView(Context context) {
        super(context);
    }

    /**
     * Inflates the layout during construction, so the binding already exists when initialize runs.
     */
    public AstroView(Context context,
                     AttributeSet attributeSet,
                     int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    public AstroView(Context context,
                     AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    /**
     * Phone-only adjustment, run from onOrientationChanged for the PHONE layout state on
     * non-foldable devices. It clears the shutter area's margins, caps its height at
     * astro_timer_max_height and gives the capture timer a bottom margin of
     * astro_shutter_area_margin_bottom.
     */
    private void applyAstroTimerConstraintAndShutterAreaForPhone(int orientation) {
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) mViewBinding.astroShutterArea.getLayoutParams();
        LayoutUtil.clearMargins(layoutParams);
        layoutParams.matchConstraintMaxHeight = getResources()
                .getDimensionPixelSize(R.dimen.astro_timer_max_height);
        ConstraintLayout.LayoutParams layoutParams2 =
                (ConstraintLayout.LayoutParams) mViewBinding.astroCaptureTimer.getLayoutParams();
        layoutParams2.setMarginsRelative(0, 0, 0,
                getResources().getDimensionPixelSize(R.dimen.astro_shutter_area_margin_bottom));
        mViewBinding.astroShutterArea.setLayoutParams(layoutParams);
        mViewBinding.astroCaptureTimer.setLayoutParams(layoutParams2);
    }

    /**
     * Chooses the per-device updater: a fold device gets FoldAstroLayoutUpdater, any other
     * foldable gets FlipAstroLayoutUpdater, and a non-foldable gets EmptyLayoutUpdater, though
     * initialize calls this only on foldable devices. Both real updaters receive the binding plus
     * a MenuCommandSupplier and a ConditionalViewSupplier, each built around this view.
     */
    private void createLayoutUpdater() {
        LayoutUpdater layoutUpdater;
        MenuCommandSupplier menuCommandSupplier = new MenuCommandSupplier(this,
                7);
        ConditionalViewSupplier conditionalViewSupplier =
                new ConditionalViewSupplier(this, 1);
        if (FoldUtil.isFoldableDevice()) {
            if (FoldUtil.isDeviceTypeFold()) {
                layoutUpdater =
                        new FoldAstroLayoutUpdater(getContext(), mViewBinding, menuCommandSupplier
                                , conditionalViewSupplier);
            } else {
                layoutUpdater =
                        new FlipAstroLayoutUpdater(getContext(), mViewBinding,
                                menuCommandSupplier, conditionalViewSupplier);
            }
        } else {
            layoutUpdater = new EmptyLayoutUpdater();
        }
        mLayoutUpdater = layoutUpdater;
        layoutUpdater.initializeUpdater();
    }

    private void enablePartialBlurForAstroSkyGuide(View view) {
        // With reduce-transparency on, no blur is applied. setSkyGuideButtonImage then gives
        // mViewBinding.skyGuideButtonBackground an opaque background instead.
        if (Util.isReduceTransparencyOn(getContext())) {
            return;
        }
        // The blur uses the fcp_collapsable_item_background_radius corner radius and the
        // fcp_collapsable_background colour.
        AnimationUtil.PartialBlurInfo partialBlurInfo =
                new AnimationUtil.PartialBlurInfo(getContext());
        partialBlurInfo.setBackgroundCornerRadius(getResources().getDimension(
                R.dimen.fcp_collapsable_item_background_radius));
        partialBlurInfo.setBackgroundColor(
                getContext().getColor(R.color.fcp_collapsable_background));
        AnimationUtil.enablePartialBlur(getContext(), view, partialBlurInfo);
    }

    /**
     * Horizontal offset from the preview centre for the menu when rotated to landscape: half the
     * preview width, minus half of guideline_normal_height, minus guide_line_margin_end. For
     * example, a 1080-pixel preview, a 200-pixel height and a 40-pixel margin give 540 - 100 - 40
     * = 400.
     */
    private float getLandscapePositionX() {
        return (((float) mPresenter.getPreviewRect().width()) / 2.0f) -
                (getResources().getDimensionPixelSize(R.dimen.guideline_normal_height) / 2.0f) - ((float) getResources().getDimensionPixelSize(R.dimen.guide_line_margin_end));
    }

    /**
     * Each static method in this class forwards to the matching private instance member, so code
     * holding only an AstroView reference can reach it.
     */
    public static void dispatchInitializeClick(AstroView astroView, View view) {
        astroView.handleInitializeClick(view);
    }

    /**
     * Labels the first mAstroCaptureTimeList.length children with the array's strings and tags
     * each one with its index as an Integer. handleAstroCaptureTimeSettings later reads that tag
     * back as the capture time. captureTimeButton is checked before the change listener is
     * attached, so this first check does not reach the presenter.
     */
    private RadioGroup handleAstroCaptureTimeList(RadioGroup radioGroup) {
        for (int i = 0; i < mAstroCaptureTimeList.length; i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            radioButton.setText(mAstroCaptureTimeList[i]);
            radioButton.setTag(i);
        }
        RadioButton radioButton2 = mViewBinding.captureTimeButton;
        radioButton2.setTextAppearance(2132017675);
        radioButton2.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new LabsRadioCheckListener(this, 1));
        return radioGroup;
    }

    /**
     * Runs for a newly checked capture-time button, and directly from refreshMenuSettings. Every
     * button first gets the unchecked text appearance, and setRadioButtonBackground sets or clears
     * its background. The checked button then gets the checked appearance, and its Integer tag
     * becomes the presenter's capture time; checking the third child, for example, sends 2.
     */
    private void handleAstroCaptureTimeSettings(RadioGroup radioGroup, int checkedId) {
        RadioButton radioButton = (RadioButton) findViewById(checkedId);
        for (int index = 0; index < mAstroCaptureTimeList.length; index++) {
            RadioButton radioButton2 = (RadioButton) mViewBinding.captureTimeGroup.getChildAt(index);
            radioButton2.setTextAppearance(2132017676);
            setRadioButtonBackground(radioButton2, checkedId, index);
        }
        radioButton.setTextAppearance(2132017675);
        mPresenter.setCaptureTime((Integer) radioButton.getTag());
    }

    /**
     * Sends the same status to the presenter twice, first as a click and then as the stored guide
     * status. onSkyGuideButtonClicked supplies the already toggled value.
     */
    private void handleAstroSkyGuideSettings(int status) {
        mPresenter.skyButtonClicked(status);
        mPresenter.setStarGuideStatus(status);
    }

    public static void handleCaptureTimeSettings(AstroView astroView, RadioGroup radioGroup, int checkedId) {
        astroView.handleAstroCaptureTimeSettings(radioGroup, checkedId);
    }

    public static void dispatchLabToastClick(AstroView astroView, View view) {
        astroView.handleLabToastClick(view);
    }

    public static float getLandscapePositionXOf(AstroView astroView) {
        return astroView.getLandscapePositionX();
    }

    public static boolean isLabViewTranslationNeededOf(AstroView astroView) {
        return astroView.isLabViewTranslationNeeded();
    }

    private boolean isLabViewTranslationNeeded() {
        return mPresenter.isLabViewTranslationNeeded();
    }

    private void applyShutterEnabled(boolean enable) {
        mViewBinding.astroCaptureShutter.setEnabled(enable);
    }

    private void handleLabToastClick(View view) {
        onLabToastButtonClicked();
    }

    private void handleCloseButtonClick(View view) {
        mPresenter.onCloseButtonClicked();
    }

    private void handleStopCaptureClick(View view) {
        mPresenter.stopAstroCapture();
    }

    /**
     * Hides the brightness toast and the lab view first, then asks the presenter to show the info
     * popup.
     */
    private void handleInitializeClick(View view) {
        setAstroBrightnessToastVisibility(false);
        hideLabView(false);
        mPresenter.showInfoPopup();
    }

    public static void dispatchCloseButtonClick(AstroView astroView, View view) {
        astroView.handleCloseButtonClick(view);
    }

    public static void dispatchStopCaptureClick(AstroView astroView, View view) {
        astroView.handleStopCaptureClick(view);
    }

    /**
     * Called from the Runnable that enableAstroShutterButton posts.
     */
    public static void setShutterEnabled(AstroView astroView, boolean enabled) {
        astroView.applyShutterEnabled(enabled);
    }

    /**
     * Lets the anonymous animator listener in showAstroCaptureTimer reach the binding through the
     * outer instance.
     */
    public static AstroSkyBindingBase getViewBinding(AstroView astroView) {
        return astroView.mViewBinding;
    }

    /**
     * Only the button whose id equals checkedId gets the lab_menu_item_bg drawable. Every other
     * button has its background removed.
     */
    private void setRadioButtonBackground(RadioButton radioButton, int checkedId, int index) {
        if (radioButton.getId() == checkedId) {
            radioButton.setBackground(getResources()
                    .getDrawable(R.drawable.lab_menu_item_bg, getContext().getTheme()));
        } else {
            radioButton.setBackground(null);
        }
    }

    /**
     * Positions the brightness toast on non-foldable devices for the current mOrientation. It
     * fades the toast in if it is visible, then clears its constraints, margins and translations
     * and rebuilds them for -90, 0 or 90.
     */
    private void updateAstroBrightnessToastPhoneLayoutParams(boolean labViewVisible) {
        if (mViewBinding.astroBrightnessToast.getVisibility() == View.VISIBLE) {
            Animation alphaAnimation = AnimationUtil.getAlphaAnimation(0.0f, 1.0f, 400);
            alphaAnimation.setStartOffset(100);
            mViewBinding.astroBrightnessToast.startAnimation(alphaAnimation);
        }
        // These sizes come from the last measure pass. A toast that has never been measured gives
        // 0 and 0, so the translation below becomes 0.
        int measuredWidth = mViewBinding.astroBrightnessToast.getMeasuredWidth();
        int measuredHeight = mViewBinding.astroBrightnessToast.getMeasuredHeight();
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) mViewBinding.astroBrightnessToast.getLayoutParams();
        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        mViewBinding.astroBrightnessToast.setTranslationX(0.0f);
        mViewBinding.astroBrightnessToast.setTranslationY(0.0f);
        int orientation = mOrientation;
        // Only -90, 0 and 90 get constraints. -90 constrains to the parent end, 0 centres the view
        // above mViewBinding.bottomGuide, and 90 constrains to the parent start.
        if (orientation != -90) {
            if (orientation != 0) {
                if (orientation == 90) {
                    // The margin depends on whether mViewBinding.astroMenuLayout is visible, so this must run
                    // again whenever that visibility changes.
                    if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                        layoutParams.setMarginStart((int) getResources()
                                .getDimension(2131165286));
                    } else {
                        layoutParams.setMarginStart((int) getResources()
                                .getDimension(R.dimen.astro_brightness_toast_margin_start));
                    }
                    // In ConstraintLayout params, 0 is PARENT_ID and -1 is UNSET. So this pins the
                    // start to the parent and drops any end constraint, while the toast is centred
                    // vertically between topGuide and bottomGuide.
                    layoutParams.startToStart = 0;
                    layoutParams.endToEnd = -1;
                    layoutParams.topToTop = mViewBinding.topGuide.getId();
                    layoutParams.bottomToBottom = mViewBinding.bottomGuide.getId();
                    mViewBinding.astroBrightnessToast.setLayoutParams(layoutParams);
                    mViewBinding.astroBrightnessToast.setRotation((float) mOrientation);
                    // Rotation turns about the view centre, so a 90-degree turn leaves the visual
                    // box inset by half the width-height difference. Shifting by that amount puts
                    // the rotated edge back on the start constraint; for a 300 x 100 toast, (300 -
                    // 100) / -2 = -100 pixels.
                    mViewBinding.astroBrightnessToast.setTranslationX((measuredWidth - measuredHeight) / -2.0f);
                }
            } else {
                // Portrait: centred horizontally, with its bottom resting on top of bottomGuide.
                // bottomToBottom is unset so only bottomToTop applies, and the bottom margin again
                // depends on whether the lab menu is visible.
                layoutParams.startToStart = 0;
                layoutParams.endToEnd = 0;
                layoutParams.bottomToTop = mViewBinding.bottomGuide.getId();
                layoutParams.bottomToBottom = -1;
                if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                    layoutParams.bottomMargin = (int) getResources()
                            .getDimension(2131165274);
                } else {
                    layoutParams.bottomMargin = (int) getResources()
                            .getDimension(R.dimen.astro_brightness_toast_margin_bottom);
                }
                mViewBinding.astroBrightnessToast.setLayoutParams(layoutParams);
                mViewBinding.astroBrightnessToast.setRotation((float) mOrientation);
            }
        } else {
            if (mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE) {
                layoutParams.setMarginEnd((int) getResources()
                        .getDimension(2131165286));
            } else {
                layoutParams.setMarginEnd((int) getResources()
                        .getDimension(R.dimen.astro_brightness_toast_margin_start));
            }
            layoutParams.startToStart = -1;
            layoutParams.endToEnd = 0;
            layoutParams.topToTop = mViewBinding.topGuide.getId();
            layoutParams.bottomToBottom = mViewBinding.bottomGuide.getId();
            mViewBinding.astroBrightnessToast.setLayoutParams(layoutParams);
            mViewBinding.astroBrightnessToast.setRotation((float) mOrientation);
            // Mirror of the 90 case. For a 300 x 100 toast, (300 - 100) / 2.0 = +100 pixels, which
            // moves the rotated toast back toward the end edge.
            mViewBinding.astroBrightnessToast.setTranslationX((measuredWidth - measuredHeight) / 2.0f);
        }
    }

    /**
     * Fade-in only, from alpha 0 to 1 over 400 ms after a 100 ms offset, and only when the toast
     * is visible. On foldable devices mLayoutUpdater does the positioning instead.
     */
    private void updateAstroBrightnessToastWithAnimation() {
        if (mViewBinding.astroBrightnessToast.getVisibility() == View.VISIBLE) {
            Animation alphaAnimation = AnimationUtil.getAlphaAnimation(0.0f, 1.0f, 400);
            alphaAnimation.setStartOffset(100);
            mViewBinding.astroBrightnessToast.startAnimation(alphaAnimation);
        }
    }

    /**
     * Positions the lab menu on non-foldable devices. At 0 the menu is centred horizontally just
     * above previewGuideline.guidelineStart and lifted by astro_menu_margin_bottom. At 90 and -90
     * it is centred between guidelineBottom and guidelineStart and then slid sideways. Other
     * orientations return once the size has been put on the params.
     */
    private void updateAstroPhoneLayout() {
        int guideMarginEnd = getResources()
                .getDimensionPixelSize(R.dimen.guide_line_margin_end);
        int menuMarginBottom = getResources()
                .getDimensionPixelSize(R.dimen.astro_menu_margin_bottom);
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) mViewBinding.astroMenuLayout.getLayoutParams();
        // Translations are zeroed on every call so that an offset from the previous orientation
        // does not carry over.
        LayoutUtil.clearAllConstraints(layoutParams);
        mViewBinding.astroMenuLayout.setTranslationY(0.0f);
        mViewBinding.astroMenuLayout.setTranslationX(0.0f);
        int menuWidth = getResources()
                .getDimensionPixelSize(R.dimen.lab_menu_layout_portrait_height);
        int menuHeight = getResources()
                .getDimensionPixelSize(R.dimen.guideline_normal_height);
        int width = mPresenter.getPreviewRect().width();
        layoutParams.width = menuWidth;
        layoutParams.height = menuHeight;
        int orientation = mOrientation;
        if (orientation != -90) {
            if (orientation == 0) {
                layoutParams.startToStart = 0;
                layoutParams.endToEnd = 0;
                layoutParams.bottomToTop = mViewBinding.previewGuideline.guidelineStart.getId();
                mViewBinding.astroMenuLayout.setLayoutParams(layoutParams);
                mViewBinding.astroMenuLayout.setRotation((float) mOrientation);
                mViewBinding.astroMenuLayout.setTranslationY((float) (-menuMarginBottom));
                return;
            } else if (orientation != 90) {
                return;
            }
        }
        // Same formula as getLandscapePositionX. At 90 the menu moves by -offsetX and at -90 by
        // +offsetX; with a 1080-pixel preview, a 200-pixel height and a 40-pixel margin, that is
        // -400 or +400.
        float offsetX = (((float) width) / 2.0f) - (menuHeight / 2.0f) -
                ((float) guideMarginEnd);
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        layoutParams.topToTop = mViewBinding.previewGuideline.guidelineBottom.getId();
        layoutParams.bottomToBottom = mViewBinding.previewGuideline.guidelineStart.getId();
        mViewBinding.astroMenuLayout.setLayoutParams(layoutParams);
        mViewBinding.astroMenuLayout.setRotation((float) mOrientation);
        if (mOrientation == 90) {
            mViewBinding.astroMenuLayout.setTranslationX(-offsetX);
        } else {
            mViewBinding.astroMenuLayout.setTranslationX(offsetX);
        }
    }

    @Override
    public void enableAstroShutterButton(boolean enabled) {
        // Applies the enabled state to the shutter button on the UI thread
        post(() -> setShutterEnabled(this, enabled));
    }

    @Override
    public void enableLabMenu() {
        // Resets every capture-time button to the unchecked appearance, then checks the button at
        // the presenter's capture time, which must be a valid child index. If that button was not
        // already checked, setChecked also fires the group's change listener attached in
        // handleAstroCaptureTimeList.
        for (int i = 0; i < mAstroCaptureTimeList.length; i++) {
            ((RadioButton) mViewBinding.captureTimeGroup.getChildAt(i))
                    .setTextAppearance(2132017676);
        }
        RadioButton radioButton =
                (RadioButton) mViewBinding.captureTimeGroup.getChildAt(mPresenter.getCaptureTime());
        radioButton.setTextAppearance(2132017675);
        radioButton.setChecked(true);
        mPresenter.handleProControlPanelItemVisibility();
    }

    @Override
    public ExclusiveViewId getExclusiveViewId() {
        return ExclusiveViewId.MENU_LABS_ASTRO;
    }

    @Override
    public GuidelinesBinding getGuidelineKeyScreenBinding() {
        return mViewBinding.keyScreenGuideline;
    }

    @Override
    public GuidelinePreviewBinding getGuidelinePreviewBinding() {
        return mViewBinding.previewGuideline;
    }

    @Override
    public View getLabMenuView() {
        return mViewBinding.astroMenuLayout;
    }

    @Override
    public ViewVisibilityEventManager.ViewId getLabMenuViewId() {
        return ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO;
    }

    @Override
    public View getLabToastView() {
        return mViewBinding.labToast;
    }

    @Override
    public ConstraintLayout getMainConstraintLayout() {
        return mViewBinding.rootLayout;
    }

    /**
     * Spoken form of a duration. A whole number of minutes gives just the minute count; anything
     * else gives the mm:ss text from getTimerDurationFormat. For example, 120 seconds gives "2"
     * and 90 seconds gives "01:30".
     */
    public String getTimerDurationDescription(int seconds) {
        long totalSeconds = (long) seconds;
        TimeUnit minutesUnit = TimeUnit.MINUTES;
        TimeUnit secondsUnit = TimeUnit.SECONDS;
        if (((int) (totalSeconds - minutesUnit.toSeconds(secondsUnit.toMinutes(totalSeconds)))) != 0) {
            return getTimerDurationFormat(seconds);
        }
        return String.valueOf((int) secondsUnit.toMinutes(totalSeconds));
    }

    /**
     * Formats as two-digit minutes and seconds with no hours field, so 75 gives "01:15" and 3600
     * gives "60:00". String.format here uses the default locale for the digits.
     */
    public String getTimerDurationFormat(int seconds) {
        Object[] args = new Object[2];
        TimeUnit timeUnit = TimeUnit.SECONDS;
        long totalSeconds = (long) seconds;
        args[0] = Long.valueOf(timeUnit.toMinutes(totalSeconds));
        args[1] = Long.valueOf(totalSeconds - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(totalSeconds)));
        return String.format("%02d:%02d", args);
    }

    /**
     * Only foldable devices reposition the toast here, through mLayoutUpdater and the presenter's
     * current layout state. On other devices, updateAstroBrightnessToastPhoneLayoutParams does
     * this work from onOrientationChanged and updateAstrosBrightnessToastParams.
     */
    @Override
    public void handleAstroBrightnessToastPosition() {
        if (FoldUtil.isFoldableDevice()) {
            mLayoutUpdater.updateViews(mPresenter.getLayoutState(),
                    UpdaterViewId.SHOOTING_MODE_LAB_ASTRO_BRIGHTNESS_TOAST_LAYOUT);
        }
    }

    /**
     * Flip and fold devices pass the presenter's layout state along with mOrientation. Every other
     * device type uses the phone positioning with the orientation alone.
     */
    @Override
    public void handleLabsToastMessagePosition() {
        if (FoldUtil.isDeviceTypeFlip()) {
            updateLabToastContainerForFlip(mPresenter.getLayoutState(), mOrientation);
        } else if (FoldUtil.isDeviceTypeFold()) {
            updateLabToastContainerForFold(mPresenter.getLayoutState(), mOrientation);
        } else {
            updateLabToastContainerForPhone(mOrientation);
        }
    }

    @Override
    public void hideAstroCaptureTimer() {
        mViewBinding.astroCaptureTimer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideAstroShutter() {
        mViewBinding.astroCaptureShutter.setVisibility(View.INVISIBLE);
        mViewBinding.astroCaptureShutter.reset();
    }

    /**
     * Inflation path for an instance built with the one-argument constructor.
     */
    @Override
    public void inflateView(Context context) {
        initView();
    }

    /**
     * Inflates menu_lab_astro attached to this view and keeps the binding. Guideline percents are
     * set from the feature config before any positioning reads topGuide or bottomGuide. The lab
     * toast, close button and shutter get click listeners with codes 0, 1 and 2; initialize adds
     * code 3 for the initialize button. The binding receives this view last.
     */
    public void initView() {
        mViewBinding = (AstroSkyBindingBase) DataBindingUtil
                .inflate(LayoutInflater.from(getContext()), R.layout.menu_lab_astro, this, true);
        mViewBinding.bottomGuide
                .setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE));
        mViewBinding.topGuide
                .setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE));
        // Only non-foldable devices blur mViewBinding.astroMenuLayout here.
        if (!FoldUtil.isFoldableDevice()) {
            enablePartialBlur(mViewBinding.astroMenuLayout);
        }
        handleAstroCaptureTimeList(mViewBinding.captureTimeGroup);
        mViewBinding.labToast.setOnClickListener(new AstroViewClickListener(this, 0));
        mViewBinding.closeButton.setOnClickListener(new AstroViewClickListener(this, 1));
        mViewBinding.astroCaptureShutter.setOnClickListener(new AstroViewClickListener(this, 2));
        setSkyGuideButtonVisibility(true);
        updateLabsToastBackground();
        updateAstroBrightnessToastBackground();
        mViewBinding.setView(this);
    }

    /**
     * Must follow initView, because every step here uses mViewBinding.
     */
    @Override
    public void initialize() {
        super.initialize();
        mViewBinding.initializeButton.setOnClickListener(new AstroViewClickListener(this, 3));
        // The capture time is used as a child index of mViewBinding.captureTimeGroup in refreshMenuSettings and
        // enableLabMenu. Only values above 2 are reset to 0.
        if (mPresenter.getCaptureTime() > 2) {
            mPresenter.setCaptureTime(0);
        }
        if (FoldUtil.isFoldableDevice()) {
            createLayoutUpdater();
        }
        enablePartialBlurForAstroSkyGuide(mViewBinding.skyGuideButtonBackground);
    }

    @Override
    public boolean isAstroBrightnessToastVisible() {
        return mViewBinding.astroBrightnessToast.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isAstroProcessingAnimationRunning() {
        return mViewBinding.astroCaptureShutter.isAstroProcessingWheelAnimationRunning();
    }

    @Override
    public boolean isAstroShutterButtonVisible() {
        return mViewBinding.astroCaptureShutter.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isAstroShutterEnabled() {
        return mViewBinding.astroCaptureShutter.isEnabled();
    }

    @Override
    public boolean isLabViewVisible() {
        return mViewBinding.astroMenuLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isLabsToastMessageVisible() {
        return mViewBinding.labToast.getVisibility() == View.VISIBLE;
    }

    /**
     * Non-foldable devices lay out the menu and brightness toast here, while foldable devices fade
     * the toast and let mLayoutUpdater handle all views. The lab toast is repositioned in both
     * cases.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        Log.i("AstroView", "onOrientationChanged : " + orientation);
        super.onOrientationChanged(orientation);
        if (!FoldUtil.isFoldableDevice()) {
            updateAstroPhoneLayout();
            updateAstroBrightnessToastPhoneLayoutParams(isLabViewVisible());
        } else {
            updateAstroBrightnessToastWithAnimation();
            mLayoutUpdater.updateAllViews(mPresenter.getLayoutState());
        }
        handleLabsToastMessagePosition();
        // mViewBinding.astroCaptureShutter, v and s are rotated only for PHONE and FLEX_HORIZONTAL layouts. Other
        // layout states keep their current rotation.
        if (mPresenter.getLayoutState().getType() == LayoutState.Type.PHONE || mPresenter
                .getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            mViewBinding.astroCaptureShutter.rotateView(mOrientation);
            mViewBinding.astroCaptureTimer.setRotation((float) mOrientation);
            // The shutter and timer jump straight to mOrientation, but the sky guide button
            // animates its rotation, and to the orientation argument.
            mViewBinding.skyGuideButton.animate().rotation((float) orientation);
        }
        // This check also requires a non-foldable device, so it applies only where
        // updateAstroPhoneLayout has just run.
        if (mPresenter.getLayoutState().getType() == LayoutState.Type.PHONE &&
                !FoldUtil.isFoldableDevice()) {
            applyAstroTimerConstraintAndShutterAreaForPhone(mOrientation);
        }
    }

    @Override
    public void onSkyGuideButtonClicked() {
        // Toggle: a status of 1 becomes 0 and anything else becomes 1, so 0 gives 1 and 1 gives 0.
        handleAstroSkyGuideSettings(mPresenter.getSkyGuideStatus() != 1 ? 1 : 0);
    }

    @Override
    public void refreshMenuSettings() {
        RadioGroup radioGroup = mViewBinding.captureTimeGroup;
        handleAstroCaptureTimeSettings(radioGroup,
                radioGroup.getChildAt(mPresenter.getCaptureTime()).getId());
        if (mPresenter.getShootingModeSetting() == 1) {
            enableLabMenu();
        }
    }

    @Override
    public void setAstroBrightnessText(CharSequence charSequence) {
        mViewBinding.brightnessToastText.setText(charSequence);
    }

    @Override
    public void setAstroBrightnessToastVisibility(boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden toast takes no layout space.
        mViewBinding.astroBrightnessToast.setVisibility(visible ? 0 : 8);
    }

    @Override
    public void setSkyGuideButtonImage(boolean enabled) {
        boolean useAlternateIcon;
        int onIcon;
        // The _h icons are used in three cases: a flip device in FLEX_HORIZONTAL with the preview
        // at the top, a fold device in FLEX_VERTICAL while landscape, or a multi-fold device in
        // TABLET while portrait. Every other state uses the plain icons, and enabled picks the on
        // or off variant.
        if ((!FoldUtil.isDeviceTypeFlip() ||
                mPresenter.getLayoutState().getType() != LayoutState.Type.FLEX_HORIZONTAL ||
                !mPresenter.getLayoutState().isPreviewPositionTop()) &&
                (!FoldUtil.isDeviceTypeFold() ||
                        mPresenter.getLayoutState().getType() != LayoutState.Type.FLEX_VERTICAL ||
                        !FoldUtil.isLandscape(getContext())) &&
                (!FoldUtil.isDeviceTypeMultiFold() ||
                        mPresenter.getLayoutState().getType() != LayoutState.Type.TABLET ||
                        !FoldUtil.isPortrait(getContext()))) {
            useAlternateIcon = false;
        } else {
            useAlternateIcon = true;
        }
        if (useAlternateIcon) {
            onIcon = R.drawable.fcp_ic_astro_guide_background_h;
        } else {
            onIcon = R.drawable.fcp_ic_astro_guide_background;
        }
        int offIcon = R.drawable.fcp_ic_astro_guide_off_background_h;
        if (!useAlternateIcon) {
            offIcon = R.drawable.fcp_ic_astro_guide_off_background;
        }
        View foregroundImageView = mViewBinding.skyGuideButton;
        if (!enabled) {
            onIcon = offIcon;
        }
        foregroundImageView.setForeground(getResources().getDrawable(onIcon, getContext().getTheme()));
        // Reads as on or off, then the guide title, then the tap hint, joined with ", ".
        mViewBinding.skyGuideButtonLayout.setContentDescription(getResources()
                .getString(enabled ? R.string.on : R.string.off) + ", " + getResources().getString(R.string.ars_guide_title) + ", " + getResources().getString(R.string.tap_twice_title));
        // With reduce-transparency on, an opaque background is used. In that case
        // enablePartialBlurForAstroSkyGuide skips the blur for mViewBinding.skyGuideButtonBackground.
        mViewBinding.skyGuideButtonBackground.setBackground(getResources().getDrawable(
                Util.isReduceTransparencyOn(getContext()) ?
                        R.drawable.igs_bg_no_transparency_round_8 :
                        R.drawable.igs_bg_round_8));
    }

    @Override
    public void setSkyGuideButtonVisibility(boolean visible) {
        mViewBinding.skyGuideButtonLayout.setVisibility(visible ? 0 : 8);
    }

    @Override
    public void showAstroCaptureTimer(int duration) {
        // The text, content description, zero alpha and VISIBLE are applied in onAnimationStart,
        // after the 100 ms start delay. So the old timer text stays until the fade actually
        // begins, and each fade starts from fully transparent.
        Animator alphaAnimator = AnimationUtil.getAlphaAnimator(mViewBinding.astroCaptureTimer, 0.0f, 1.0f);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                getViewBinding(AstroView.this).astroCaptureTimer.setText(getTimerDurationFormat(duration));
                getViewBinding(AstroView.this).astroCaptureTimer
                        .setContentDescription(getTimerDurationDescription(duration));
                getViewBinding(AstroView.this).astroCaptureTimer.setAlpha(0.0f);
                getViewBinding(AstroView.this).astroCaptureTimer.setVisibility(View.VISIBLE);
            }
        });
        alphaAnimator.setStartDelay(100);
        alphaAnimator.start();
    }

    @Override
    public void showAstroShutter() {
        // The shutter stays disabled until enableAstroShutterButton enables it.
        mViewBinding.astroCaptureShutter.setEnabled(false);
        mViewBinding.astroCaptureShutter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLabView(boolean animate) {
        // Hides the network-connection toast popup and the sky guide button while the menu is
        // shown, then syncs the radio buttons with the presenter through refreshMenuSettings.
        super.showLabView(animate);
        Log.i(TAG, "showLabView ");
        mPresenter.hidePopupIfVisible(PopupLayerManager.PopupId.ASTRO_NETWORK_CONNECTION_TOAST);
        setSkyGuideButtonVisibility(false);
        refreshMenuSettings();
    }

    @Override
    public void showLabsToastMessage(boolean visible) {
        super.showLabsToastMessage(visible);
        // Hiding the lab toast also hides the brightness toast, except in
        // CAPTURE_VIEW_WITH_TABLET, where the brightness toast is left as it is.
        if (!visible && mPresenter.getLayoutState().getType() !=
                LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) {
            setAstroBrightnessToastVisibility(false);
        }
    }

    @Override
    public void startAstroCaptureShutterProgress(int seconds) {
        // The progress wheel runs from 0 over the capture time in milliseconds, so 30 seconds
        // gives 30000.
        mViewBinding.astroCaptureShutter.showStartCaptureAnimation();
        mViewBinding.astroCaptureShutter.startShutterProgressWheel(0.0f,
                (int) TimeUnit.SECONDS.toMillis((long) seconds));
    }

    @Override
    public void startAstroProcessingAnimation() {
        mViewBinding.astroCaptureShutter.startAstroProcessingAnimation();
    }

    @Override
    public void stopAstroCaptureShutterProgress() {
        // Stops the wheel before the stop animation plays.
        mViewBinding.astroCaptureShutter.stopShutterProgressWheel();
        mViewBinding.astroCaptureShutter.showStopCaptureAnimation();
    }

    @Override
    public void stopAstroProcessingAnimation() {
        mViewBinding.astroCaptureShutter.stopAstroProcessingAnimation();
    }

    @Override
    public void updateAstroBrightnessToastBackground() {
        // With reduce-transparency on, the igs_bg_no_transparency_round_24 background is set.
        // Otherwise a partial blur with auto_brightness_corner_radius is applied.
        if (Util.isReduceTransparencyOn(getContext())) {
            mViewBinding.astroBrightnessToast.setBackgroundResource(R.drawable.igs_bg_no_transparency_round_24);
        } else {
            AnimationUtil.enablePartialBlur(getContext(), mViewBinding.astroBrightnessToast,
                    getResources().getDimension(R.dimen.auto_brightness_corner_radius));
        }
    }

    @Override
    public void updateAstroTimerText(int seconds) {
        // Same text and spoken description as showAstroCaptureTimer, but applied at once with no
        // fade.
        mViewBinding.astroCaptureTimer.setText(getTimerDurationFormat(seconds));
        mViewBinding.astroCaptureTimer.setContentDescription(getTimerDurationDescription(seconds));
    }

    @Override
    public void updateAstrosBrightnessToastParams(boolean labViewVisible) {
        // Foldable devices fade the toast unless the state is CAPTURE_VIEW_WITH_TABLET, then let
        // mLayoutUpdater refresh every view. Other devices use the phone positioning.
        if (FoldUtil.isFoldableDevice()) {
            if (mPresenter.getLayoutState().getType() !=
                    LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) {
                updateAstroBrightnessToastWithAnimation();
            }
            mLayoutUpdater.updateAllViews(mPresenter.getLayoutState());
            return;
        }
        updateAstroBrightnessToastPhoneLayoutParams(labViewVisible);
    }

    @Override
    public void updateLabsMenuPhoneLayout() {
        super.updateLabsMenuPhoneLayout();
        // Non-foldable devices also reapply the menu position after the base update.
        if (!FoldUtil.isFoldableDevice()) {
            updateAstroPhoneLayout();
        }
    }

    @Override
    public void updateLayoutState(LayoutState layoutState, int orientation) {
        // The given layoutState goes to mLayoutUpdater, while handleLabsToastMessagePosition reads
        // the presenter's own layout state. On non-foldable devices only the lab toast is
        // repositioned.
        handleLabsToastMessagePosition();
        if (FoldUtil.isFoldableDevice()) {
            mLayoutUpdater.updateAllViews(layoutState);
        }
    }
}
