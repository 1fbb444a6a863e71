/*
 * Drives the on-screen controls for an astro portrait capture mode: a radio panel for picking the
 * capture time, a shutter with progress and processing animations, a countdown hint, a face guide,
 * an overlay image, and two floating toasts (brightness and output quality). The presenter
 * supplies state such as capture time, preview rect and layout state, and receives user actions
 * from click listeners that reach the private handlers through the static FromLambda methods.
 * Layout is split by device: foldables delegate positioning to a LayoutUpdater, while other
 * devices compute constraints, rotations and translations here for each orientation. The binding
 * must be inflated by initView before initialize runs, and initialize must run before any foldable
 * layout call, because the updater is created there.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait;

import app.databinding.AstroPortraitBinding;
import app.databinding.GuidelinesBinding;
import app.databinding.GuidelinePreviewBinding;

import app.camera.config.CameraUiFeature;

import app.view.FeatureSupport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.EmptyLayoutUpdater;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.processor.draftSaving.MenuCommandSupplier;
import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.layoutupdater.FlipAstroPortraitLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait.layoutupdater.FoldAstroPortraitLayoutUpdater;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.TextUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public class AstroPortraitView extends AbstractLabsView<AstroPortraitContract.Presenter>
        implements AstroPortraitContract.View, AstroPortraitGuideView.AstroPortraitGuideClickListener {
    private static final String TAG = "AstroPortraitView";
    /**
     * Labels for the capture-time radio buttons; the index of each label is also the capture-time
     * value sent to the presenter. The initializer runs after the super constructor, so resources
     * are already available.
     */
    private final String[] mAstroCaptureTimeList = getResources().getStringArray(R.array.raw_capture_astro_capture_time_list);
    /**
     * Overlay image built by the presenter; this view owns it and releases it in
     * recycleAstroOverlayBitmap.
     */
    private Bitmap mAstroPortraitBitmap;
    /**
     * Created only on foldable devices, in initialize; it stays null on other devices.
     */
    private LayoutUpdater mLayoutUpdater;
    private AstroPortraitBinding mViewBinding;

    /**
     * This constructor does not inflate anything; mViewBinding stays null until inflateView or
     * initView runs.
     */
    public AstroPortraitView(Context context) {
        super(context);
    }

    public AstroPortraitView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public AstroPortraitView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    /**
     * Clears the overlay margins and caps its height, then gives the timer hint a fixed bottom
     * margin; both params objects are written back so the layout picks up the changes.
     */
    private void applyAstroTimerConstraintAndShutterAreaForPhone(int orientation) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.overlay.getLayoutParams();
        LayoutUtil.clearMargins(layoutParams);
        layoutParams.matchConstraintMaxHeight = getResources().getDimensionPixelSize(R.dimen.astro_portrait_overlay_normal_max_height);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mViewBinding.hint.getLayoutParams();
        layoutParams1.setMarginsRelative(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.boost_astro_portrait_shutter_capture_timer_text_view_margin_bottom));
        mViewBinding.overlay.setLayoutParams(layoutParams);
        mViewBinding.hint.setLayoutParams(layoutParams1);
    }

    /**
     * Chooses the updater by device type: Fold gets both boolean suppliers, Flip gets only the
     * second, and anything else gets an EmptyLayoutUpdater. The field is assigned before
     * initializeUpdater runs.
     */
    private void createLayoutUpdater() {
        MenuCommandSupplier menuCommandSupplier = new MenuCommandSupplier(this, 6);
        AstroPortraitBooleanSupplier astroPortraitBooleanSupplier = new AstroPortraitBooleanSupplier(this, 0);
        AstroPortraitBooleanSupplier astroPortraitBooleanSupplier2 = new AstroPortraitBooleanSupplier(this, 1);
        LayoutUpdater mLayoutUpdater = FoldUtil.isFoldableDevice() ? FoldUtil.isDeviceTypeFold()
                ? new FoldAstroPortraitLayoutUpdater(getContext(), mViewBinding, menuCommandSupplier, astroPortraitBooleanSupplier, astroPortraitBooleanSupplier2)
                : new FlipAstroPortraitLayoutUpdater(getContext(), mViewBinding, menuCommandSupplier, astroPortraitBooleanSupplier2)
                : new EmptyLayoutUpdater();
        this.mLayoutUpdater = mLayoutUpdater;
        mLayoutUpdater.initializeUpdater();
    }

    /**
     * Gives the panel's horizontal offset in landscape, measured from the centre of the preview:
     * half the preview width, minus half the panel height, minus the landscape margin. For
     * example, a 1080 px preview, a 200 px panel height and a 40 px margin give 540 - 100 - 40 =
     * 400.
     */
    private float getLandscapePositionX() {
        return (mPresenter.getPreviewRect().width() / 2.0f)
                - (getResources().getDimensionPixelSize(R.dimen.astro_portrait_panel_height) / 2.0f)
                - (getResources().getDimensionPixelSize(R.dimen.astro_portrait_panel_landscape_bottom_margin));
    }

    /**
     * Assumes the group has at least as many children as there are labels. Each button's tag is
     * set to its index, and handleAstroCaptureTimeSettings later unboxes that tag as the capture
     * time.
     */
    private RadioGroup handleAstroCaptureTimeList(RadioGroup radioGroup) {
        for (int i = 0; i < mAstroCaptureTimeList.length; i++) {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            rb.setText(mAstroCaptureTimeList[i]);
            rb.setTag(i);
        }
        mViewBinding.modeButton.setTextAppearance(R.style.RawTextAppearance_LabsTabButton_Astro_Portrait_Selected);
        mViewBinding.modeButton.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new LabsRadioCheckListener(this, 0));
        return radioGroup;
    }

    /**
     * Resets every button to the unselected style and background, then restyles the checked one
     * and passes its index tag to the presenter. checkedId must belong to one of the tagged
     * buttons, otherwise the lookup or the Integer cast fails.
     */
    private void handleAstroCaptureTimeSettings(RadioGroup radioGroup, int checkedId) {
        RadioButton rb = findViewById(checkedId);
        for (int index = 0; index < mAstroCaptureTimeList.length; index++) {
            RadioButton button = (RadioButton) mViewBinding.modeGroup.getChildAt(index);
            button.setTextAppearance(R.style.RawTextAppearance_LabsTabButton_Astro_Portrait);
            setRadioButtonBackground(button, checkedId, index);
        }
        rb.setTextAppearance(R.style.RawTextAppearance_LabsTabButton_Astro_Portrait_Selected);
        mPresenter.setCaptureTime((Integer) rb.getTag());
    }

    /**
     * A recycled bitmap counts as absent, so callers never draw or recycle it twice.
     */
    private boolean hasValidBitmap() {
        return mAstroPortraitBitmap != null && !mAstroPortraitBitmap.isRecycled();
    }

    // Only the checked button gets the selection background.
    private void setRadioButtonBackground(RadioButton button, int checkedId, int index) {
        if (button.getId() == checkedId) {
            button.setBackground(getResources().getDrawable(2131233451, getContext().getTheme()));
        } else {
            button.setBackground(null);
        }
    }

    /**
     * Reads the measured size before changing anything, because the rotated cases need it to
     * compute their translation. Constraints, margins and translations are reset first, so each
     * orientation starts from a clean state.
     */
    private void updateAstroBrightnessToastPhoneLayoutParams(boolean bl) {
        int width;
        int height;
        updateAstroBrightnessToastWithAnimation();
        width = mViewBinding.root.getMeasuredWidth();
        height = mViewBinding.root.getMeasuredHeight();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.root.getLayoutParams();

        LayoutUtil.clearAllConstraints(layoutParams);
        LayoutUtil.clearMargins(layoutParams);
        mViewBinding.root.setTranslationX(0.00f);
        mViewBinding.root.setTranslationY(0.00f);
        // In the upright case the toast sits above the guideline, and its bottom margin depends on
        // whether the capture-time panel is showing.
        switch (mOrientation) {
            case 0:
                layoutParams.startToStart = ConstraintSet.PARENT_ID;
                layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                layoutParams.bottomToTop = mViewBinding.guideline.getId();
                layoutParams.bottomToBottom = ConstraintSet.UNSET;
                if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                    layoutParams.bottomMargin = (int) (getResources().getDimension(2131165362));
                } else {
                    layoutParams.bottomMargin = (int) (getResources().getDimension(R.dimen.astro_brightness_layout_normal_center_position));
                }
                mViewBinding.root.setLayoutParams(layoutParams);
                mViewBinding.root.setRotation(mOrientation);
                return;
            // Rotating by 90 turns the view about its centre, so a view w wide and h high ends up
            // (w - h) / 2 away from its start edge. The negative translation pulls it back; for
            // example, w = 400 and h = 100 gives translationX = -150.
            case 90:
                if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                    layoutParams.setMarginStart((int) (getResources().getDimension(R.dimen.astro_portrait_panel_margin_bottom)));
                } else {
                    layoutParams.setMarginStart((int) (getResources().getDimension(R.dimen.astro_brightness_layout_normal_start_margin)));
                }
                layoutParams.startToStart = ConstraintSet.PARENT_ID;
                layoutParams.endToEnd = ConstraintSet.UNSET;
                layoutParams.topToTop = mViewBinding.guidelineBottom.getId();
                layoutParams.bottomToBottom = mViewBinding.guideline.getId();
                mViewBinding.root.setLayoutParams(layoutParams);
                mViewBinding.root.setRotation(mOrientation);
                mViewBinding.root.setTranslationX((width - height) / -2.00f);
                break;
            // This case mirrors the 90 case: it anchors to the end edge and shifts by +(w - h) /
            // 2.
            case -90:
                if (mViewBinding.panel.getVisibility() == View.VISIBLE) {
                    layoutParams.setMarginEnd((int) (getResources().getDimension(R.dimen.astro_portrait_panel_margin_bottom)));
                } else {
                    layoutParams.setMarginEnd((int) (getResources().getDimension(R.dimen.astro_brightness_layout_normal_start_margin)));
                }
                layoutParams.startToStart = ConstraintSet.UNSET;
                layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                layoutParams.topToTop = mViewBinding.guidelineBottom.getId();
                layoutParams.bottomToBottom = mViewBinding.guideline.getId();
                mViewBinding.root.setLayoutParams(layoutParams);
                mViewBinding.root.setRotation(mOrientation);
                mViewBinding.root.setTranslationX((width - height) / 2.00f);
                break;
        }
    }

    /**
     * The toast fades from transparent to opaque over 400 ms after a 100 ms delay, and only when
     * it is already visible; a hidden toast is left untouched.
     */
    private void updateAstroBrightnessToastWithAnimation() {
        if (mViewBinding.root.getVisibility() == VISIBLE) {
            Animation fadeOut = AnimationUtil.getAlphaAnimation(0f, 1f, 400);
            fadeOut.setStartOffset(100);
            mViewBinding.root.startAnimation(fadeOut);
        }
    }

    /**
     * Sizes the panel from resources and clears its constraints and translations before
     * repositioning it for the current orientation. This method needs a non-null preview rect from
     * the presenter.
     */
    private void updateAstroPortraitPhoneLayout() {
        int panelBottomMargin = getResources().getDimensionPixelSize(R.dimen.astro_portrait_panel_layout_bottom_margin);
        int panelLandscapeOffset = getResources().getDimensionPixelSize(R.dimen.astro_portrait_panel_landscape_bottom_margin);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.panel.getLayoutParams();

        LayoutUtil.clearAllConstraints(layoutParams);
        mViewBinding.panel.setTranslationY(0.00f);
        mViewBinding.panel.setTranslationX(0.00f);

        float panelWidth = mPresenter.getPreviewRect().width();
        int width = getResources().getDimensionPixelSize(R.dimen.astro_portrait_panel_width);
        int height = getResources().getDimensionPixelSize(R.dimen.astro_portrait_panel_height);

        layoutParams.width = width;
        layoutParams.height = height;
        float landscapeOffsetX;

        switch (mOrientation) {
            // In the upright case the panel sits above the preview's start guideline, lifted by
            // the bottom-margin dimension through a negative translationY.
            case 0:
                layoutParams.startToStart = ConstraintSet.PARENT_ID;
                layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                layoutParams.bottomToTop = mViewBinding.sideBinding.guidelineStart.getId();
                mViewBinding.panel.setLayoutParams(layoutParams);
                mViewBinding.panel.setRotation(mOrientation);
                mViewBinding.panel.setTranslationY(-panelBottomMargin);
                return;
            // Both landscape orientations share the constraints and differ only in the sign of the
            // shift; the offset uses the same formula as getLandscapePositionX. For example, 400
            // px gives -400 at 90 and +400 at -90.
            case 90:
            case -90:
                landscapeOffsetX = panelWidth / 2.0f - height / 2.0f - panelLandscapeOffset;
                layoutParams.startToStart = ConstraintSet.PARENT_ID;
                layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                layoutParams.topToTop = mViewBinding.sideBinding.guidelineBottom.getId();
                layoutParams.bottomToBottom = mViewBinding.sideBinding.guidelineStart.getId();
                mViewBinding.panel.setLayoutParams(layoutParams);
                mViewBinding.panel.setRotation(mOrientation);
                if (mOrientation == 90) {
                    mViewBinding.panel.setTranslationX(-landscapeOffsetX);
                } else {
                    mViewBinding.panel.setTranslationX(landscapeOffsetX);
                }
                break;
        }
    }

    /**
     * Positions the output-quality toast using the same rotate-and-translate scheme as the
     * brightness toast, but it anchors to the preview guidelines in sideBinding. It reads the
     * measured size, which is why the collapse and expand handlers post their layout work to run
     * after a requestLayout.
     */
    private void updateAstroPortraitStatusToastPhoneLayoutParams() {
        int width = mViewBinding.container.getMeasuredWidth();
        int height = mViewBinding.container.getMeasuredHeight();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.container.getLayoutParams();
        layoutParams.bottomToTop = ConstraintSet.UNSET;
        mViewBinding.container.setTranslationX(0.00f);
        mViewBinding.container.setTranslationY(0.00f);
        LayoutUtil.clearMargins(layoutParams);
        int topDp = (int) getResources().getDimension(R.dimen.astro_brightness_layout_landscape_display_margin_top);
        int diff;
        switch (mOrientation) {
            case 0:
                layoutParams.startToStart = ConstraintSet.PARENT_ID;
                layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                layoutParams.bottomToTop = mViewBinding.guideline.getId();
                layoutParams.topToTop = ConstraintSet.UNSET;
                // The landscape margin dimension is reused here as the bottom gap in the upright
                // case.
                layoutParams.bottomMargin = (topDp);
                mViewBinding.container.setLayoutParams(layoutParams);
                mViewBinding.container.setRotation(mOrientation);
                return;
            case 90:
                layoutParams.setMarginStart(topDp);
                layoutParams.startToStart = ConstraintSet.PARENT_ID;
                layoutParams.endToEnd = ConstraintSet.UNSET;
                layoutParams.topToTop = mViewBinding.sideBinding.guidelineBottom.getId();
                layoutParams.bottomToBottom = mViewBinding.sideBinding.guidelineStart.getId();
                mViewBinding.container.setLayoutParams(layoutParams);
                mViewBinding.container.setRotation(mOrientation);
                // This translation compensates for rotation about the centre; for example, a
                // 300×80 container gives diff = 220, so it shifts by -110.
                diff = width - height;
                mViewBinding.container.setTranslationX(diff / -2.00f);
                break;
            case -90:
                layoutParams.setMarginEnd(topDp);
                layoutParams.startToStart = ConstraintSet.UNSET;
                layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                layoutParams.topToTop = mViewBinding.sideBinding.guidelineBottom.getId();
                layoutParams.bottomToBottom = mViewBinding.sideBinding.guidelineStart.getId();
                mViewBinding.container.setLayoutParams(layoutParams);
                mViewBinding.container.setRotation(mOrientation);
                diff = width - height;
                mViewBinding.container.setTranslationX(diff / 2.00f);
                break;
        }
    }

    private boolean isRightImageVisible() {
        return mViewBinding.rightImage.getVisibility() == VISIBLE;
    }

    private void setShutterEnabled(boolean z) {
        mViewBinding.shutter.setEnabled(z);
    }

    private void handleLabToastClick(View view) {
        onLabToastButtonClicked();
    }

    private void handleCloseButtonClick(View view) {
        mPresenter.onCloseButtonClicked();
    }

    private void handleShutterClick(View view) {
        mPresenter.stopAstroCapture();
    }

    /**
     * Hides the brightness toast and the lab panel before the presenter opens the info popup.
     */
    private void handleInfoButtonClick(View view) {
        setAstroBrightnessToastVisibility(false);
        hideLabView(false);
        mPresenter.showInfoPopup();
    }

    /**
     * Both the collapse and expand helpers ask the updater to refresh only the output-quality
     * toast for the current layout state.
     */
    private void updateQualityToastLayoutAfterCollapse() {
        mLayoutUpdater.updateViews(mPresenter.getLayoutState(),
                UpdaterViewId.SHOOTING_MODE_PRO_LAB_ASTRO_PORTRAIT_OUTPUT_QUALITY_TOAST_LAYOUT);
    }

    private void updateQualityToastLayoutAfterExpand() {
        mLayoutUpdater.updateViews(mPresenter.getLayoutState(),
                UpdaterViewId.SHOOTING_MODE_PRO_LAB_ASTRO_PORTRAIT_OUTPUT_QUALITY_TOAST_LAYOUT);
    }

    // Static entry points used by the listener, supplier and task classes.
    public static void setShutterEnabledFromLambda(AstroPortraitView astroPortraitView, boolean z) {
        astroPortraitView.setShutterEnabled(z);
    }

    public static void updateQualityToastLayoutAfterCollapseFromLambda(AstroPortraitView view) {
        view.updateQualityToastLayoutAfterCollapse();
    }

    public static boolean checkLabTranslationNeededFromLambda(AstroPortraitView view) {
        return view.checkLabTranslationNeeded();
    }

    public static void updateStatusToastPhoneLayoutFromLambda(AstroPortraitView view) {
        view.updateAstroPortraitStatusToastPhoneLayoutParams();
    }

    public static void handleInfoButtonClickFromLambda(AstroPortraitView view, View clickedView) {
        view.handleInfoButtonClick(clickedView);
    }

    public static void handleLabToastClickFromLambda(AstroPortraitView view, View clickedView) {
        view.handleLabToastClick(clickedView);
    }

    public static boolean isRightImageVisibleFromLambda(AstroPortraitView view) {
        return view.isRightImageVisible();
    }

    public static void handleShutterClickFromLambda(AstroPortraitView view, View clickedView) {
        view.handleShutterClick(clickedView);
    }

    public static void updateQualityToastLayoutAfterExpandFromLambda(AstroPortraitView view) {
        view.updateQualityToastLayoutAfterExpand();
    }

    public static void handleCloseButtonClickFromLambda(AstroPortraitView view, View clickedView) {
        view.handleCloseButtonClick(clickedView);
    }

    public static void handleAstroCaptureTimeSettingsFromLambda(AstroPortraitView view, RadioGroup radioGroup, int checkedId) {
        view.handleAstroCaptureTimeSettings(radioGroup, checkedId);
    }

    /**
     * Exposes the binding to helper classes outside this view.
     */
    public static AstroPortraitBinding getViewBindingFromLambda(AstroPortraitView view) {
        return view.mViewBinding;
    }

    /**
     * Skips the animation when the guide is unsupported or there is no preview rect yet, since the
     * guide needs the rect to place its help text.
     */
    @Override
    public void animateAstroPortraitGuideText(boolean bl) {
        if (mPresenter.isAstroPortraitGuideSupported() && mPresenter.getPreviewRect() != null) {
            mViewBinding.guideView.animateAstroPortraitGuideHelpText(mOrientation, bl, mPresenter.getPreviewRect());
        }
    }

    private boolean checkLabTranslationNeeded() {
        return mPresenter.isLabViewTranslationNeeded();
    }

    /**
     * Queues the change on the view's message queue, so it runs on the UI thread whichever thread
     * calls this.
     */
    @Override
    public void enableAstroShutterButton(boolean z) {
        post(() -> setShutterEnabledFromLambda(this, z));
    }

    /**
     * Styles every button as unselected, then marks the presenter's capture time as checked.
     * initialize resets any capture time above 2 to 0, which keeps the child index in range.
     */
    @Override
    public void enableLabMenu() {
        for (int i = 0; i < mAstroCaptureTimeList.length; i++) {
            ((RadioButton) mViewBinding.modeGroup.getChildAt(i)).setTextAppearance(R.style.RawTextAppearance_LabsTabButton_Astro_Portrait);
        }
        RadioButton rb = (RadioButton) mViewBinding.modeGroup.getChildAt(mPresenter.getCaptureTime());
        rb.setTextAppearance(R.style.RawTextAppearance_LabsTabButton_Astro_Portrait_Selected);
        rb.setChecked(true);
        mPresenter.handleProControlPanelItemVisibility();
    }

    @Override
    public ExclusiveViewId getExclusiveViewId() {
        return ExclusiveViewId.MENU_LABS_ASTRO_PORTRAIT;
    }

    @Override
    public GuidelinesBinding getGuidelineKeyScreenBinding() {
        return mViewBinding.guideBinding;
    }

    @Override
    public GuidelinePreviewBinding getGuidelinePreviewBinding() {
        return mViewBinding.sideBinding;
    }

    @Override
    public View getLabMenuView() {
        return mViewBinding.panel;
    }

    @Override
    public ViewVisibilityEventManager.ViewId getLabMenuViewId() {
        return ViewVisibilityEventManager.ViewId.MENU_LABS_ASTRO_PORTRAIT;
    }

    @Override
    public View getLabToastView() {
        return mViewBinding.bottomPanel;
    }

    @Override
    public ConstraintLayout getMainConstraintLayout() {
        return mViewBinding.topPanel;
    }

    /**
     * Gives the accessibility text. When the duration is a whole number of minutes it returns just
     * the minute count, so 120 becomes "2". Otherwise it falls back to the clock format, so 90
     * becomes "01:30".
     */
    public String getTimerDurationDescription(int duration) {
        long mTotalTime = duration;
        int mMinute = (int) ((mTotalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(mTotalTime)));
        if (mMinute == 0) {
            return String.valueOf((int) TimeUnit.SECONDS.toMinutes(mTotalTime));

        } else {
            return getTimerDurationFormat(duration);
        }
    }

    /**
     * Formats seconds as two-digit minutes and seconds: 90 gives "01:30" and 600 gives "10:00".
     * Minutes above 99 simply print more digits.
     */
    public String getTimerDurationFormat(int duration) {
        return String.format("%02d:%02d", TimeUnit.SECONDS.toMinutes(duration),
                (duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(duration)));
    }

    /**
     * Only foldables reposition the toast here; on other devices it is repositioned through
     * updateAstrosBrightnessToastParams.
     */
    @Override
    public void handleAstroBrightnessToastPosition() {
        if (FoldUtil.isFoldableDevice()) {
            mLayoutUpdater.updateViews(mPresenter.getLayoutState(), UpdaterViewId.SHOOTING_MODE_LAB_ASTRO_PORTRAIT_BRIGHTNESS_TOAST_LAYOUT);
        }
    }

    @Override
    public void handleFaceDetection(Rect[] rectArr) {
        mViewBinding.guideView.handleFaceDetection(rectArr);
    }

    /**
     * Flip is checked before Fold, and every other device takes the phone path; the helpers used
     * are inherited from AbstractLabsView.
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
        mViewBinding.hint.setVisibility(INVISIBLE);
    }

    /**
     * Besides hiding the guide, this resets it to IDLE so it starts fresh the next time it is
     * shown.
     */
    @Override
    public void hideAstroPortraitGuide() {
        mViewBinding.guideView.setVisibility(GONE);
        resetAstroPortraitGuide();
    }

    /**
     * Hides the frame and releases the overlay bitmap before telling the container to drop its
     * overlay.
     */
    @Override
    public void hideAstroPortraitOverlay() {
        mViewBinding.frame.setVisibility(INVISIBLE);
        recycleAstroOverlayBitmap();
        mViewBinding.portraitContainer.hideAstroPortraitOverlay();
    }

    /**
     * Resets the shutter as well as hiding it, so no progress or animation state carries over to
     * the next capture.
     */
    @Override
    public void hideAstroShutter() {
        mViewBinding.shutter.setVisibility(INVISIBLE);
        mViewBinding.shutter.reset();
    }

    @Override
    public void inflateView(Context context) {
        initView();
    }

    /**
     * Inflates the layout and attaches it to this view, then places the guidelines using
     * feature-config fractions. Partial blur on the panel is enabled only for devices that are not
     * foldable. The frame is constrained to the preview guidelines in sideBinding so the overlay
     * covers the preview area. setView(this) gives the layout's binding expressions access to this
     * view.
     */
    public void initView() {
        mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.menu_lab_astro_portrait, this, true);
        mViewBinding.guideline.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE));
        mViewBinding.guidelineBottom.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE));
        if (!FoldUtil.isFoldableDevice())
            enablePartialBlur(mViewBinding.panel);
        handleAstroCaptureTimeList(mViewBinding.modeGroup);
        // The click listener's integer selects the handler; the info button gets index 0 in
        // initialize instead.
        mViewBinding.bottomPanel.setOnClickListener(new AstroPortraitClickListener(this, 1));
        mViewBinding.closeButton.setOnClickListener(new AstroPortraitClickListener(this, 2));
        mViewBinding.shutter.setOnClickListener(new AstroPortraitClickListener(this, 3));
        mViewBinding.guideView.setAstroPortraitGuideClickListener(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.frame.getLayoutParams();
        layoutParams.startToStart = mViewBinding.sideBinding.guidelineTop.getId();
        layoutParams.endToEnd = mViewBinding.sideBinding.guidelineEnd.getId();
        layoutParams.topToTop = mViewBinding.sideBinding.guidelineBottom.getId();
        layoutParams.bottomToBottom = mViewBinding.sideBinding.guidelineStart.getId();
        mViewBinding.frame.setLayoutParams(layoutParams);
        updateLabsToastBackground();
        updateAstroBrightnessToastBackground();
        updateAstroPortraitOutputQualityToastBackground();
        mViewBinding.setView(this);
        mViewBinding.rightImage.setContentDescription(
                TextUtil.getString(getContext(), R.string.astro_brightness_toast_content_description,
                        getContext().getString(R.string.common_label_toast)));
    }

    /**
     * super.initialize runs first, and the info listener is attached here rather than in initView.
     * A stored capture time above 2 is reset to 0 so that later getChildAt calls stay in range.
     * handleAstroBrightnessToastPosition, onOrientationChanged, updateAstrosBrightnessToastParams
     * and updateLayoutState each check isFoldableDevice before using the updater.
     */
    @Override
    public void initialize() {
        super.initialize();
        mViewBinding.infoButton.setOnClickListener(new AstroPortraitClickListener(this, 0));
        if (mPresenter.getCaptureTime() > 2) {
            mPresenter.setCaptureTime(0);
        }
        if (FoldUtil.isFoldableDevice()) {
            createLayoutUpdater();
        }
    }

    @Override
    public boolean isAstroBrightnessToastVisible() {
        return mViewBinding.root.getVisibility() == VISIBLE;
    }

    @Override
    public boolean isAstroProcessingAnimationRunning() {
        return mViewBinding.shutter.isAstroProcessingWheelAnimationRunning();
    }

    @Override
    public boolean isAstroShutterButtonVisible() {
        return mViewBinding.shutter.getVisibility() == VISIBLE;
    }

    @Override
    public boolean isAstroShutterEnabled() {
        return mViewBinding.shutter.isEnabled();
    }

    @Override
    public boolean isLabViewVisible() {
        return mViewBinding.panel.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isLabsToastMessageVisible() {
        return mViewBinding.bottomPanel.getVisibility() == VISIBLE;
    }

    @Override
    public void onAstroPortraitGuideClicked() {
        mPresenter.onAstroPortraitGuideClicked();
    }

    /**
     * Cancels the capture through the presenter, then logs the analytics event.
     */
    @Override
    public void onAstroPortraitQualityToastCancelCaptureClicked() {
        mPresenter.cancelAstroCapture();
        SamsungAnalyticsLogUtil.sendSALog("0245");
    }

    /**
     * Switches the quality toast to its collapsed form: the subtitle uses the label colour, the
     * right image replaces the left, the label and any visible progress bar are hidden, and the
     * height is reset to the default. The layout work is posted after requestLayout so the new
     * height is measured before the toast is repositioned. Phones post on the container, while
     * foldables post on this view.
     */
    @Override
    public void onAstroPortraitQualityToastCollapseClicked() {
        mViewBinding.container.setVisibility(VISIBLE);
        mViewBinding.subtitle.setVisibility(VISIBLE);
        mViewBinding.subtitle.setTextColor(getResources().getColor(R.color.astro_brightness_toast_label_text_color, getContext().getTheme()));
        mViewBinding.rightImage.setVisibility(VISIBLE);
        mViewBinding.leftImage.setVisibility(GONE);
        if (mViewBinding.progress.getVisibility() == VISIBLE) {
            setAstroQualityStatusProgressbarVisibility(false);
        }
        // Before collapsing, the presenter drops its pending status-toast callback.
        mPresenter.removeAstroPortraitStatusToastCallbackOnCloseBtnClicked();
        mViewBinding.label.setVisibility(GONE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.container.getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.raw_astro_portrait_toast_default_height);
        mViewBinding.container.setLayoutParams(layoutParams);
        mViewBinding.container.requestLayout();
        if (!FoldUtil.isFoldableDevice()) {
            mViewBinding.container.post(new AstroPortraitViewTask(this, 1));
        } else {
            post(new AstroPortraitViewTask(this, 0));
        }
        SamsungAnalyticsLogUtil.sendSALog("0246");
    }

    /**
     * Mirrors the collapse handler: the left image and the label are shown, the height is set to
     * the expanded value, and repositioning is again posted after layout. On foldables this posts
     * task 2 rather than 0.
     */
    @Override
    public void onAstroPortraitQualityToastExpandClicked() {
        mViewBinding.container.setVisibility(VISIBLE);
        mViewBinding.subtitle.setVisibility(VISIBLE);
        mViewBinding.subtitle.setTextColor(getResources().getColor(R.color.lab_menu_panel_text, getContext().getTheme()));
        mViewBinding.rightImage.setVisibility(GONE);
        mViewBinding.leftImage.setVisibility(VISIBLE);
        mViewBinding.label.setVisibility(VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.container.getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.raw_astro_portrait_toast_expanded_height);
        mViewBinding.container.setLayoutParams(layoutParams);
        mViewBinding.container.requestLayout();
        if (!FoldUtil.isFoldableDevice())
            mViewBinding.container.post(new AstroPortraitViewTask(this, 1));
        else post(new AstroPortraitViewTask(this, 2));
    }

    @Override
    public void onFaceDetected(boolean z) {
        mPresenter.onFaceDetected(z);
    }

    /**
     * super.onOrientationChanged runs first and the others follow, so they see the new
     * orientation. On phones the panel is placed before the brightness toast, because the toast's
     * margins depend on whether the panel is visible.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        if (FoldUtil.isFoldableDevice()) {
            mLayoutUpdater.updateAllViews(mPresenter.getLayoutState());
        } else {
            updateAstroPortraitPhoneLayout();
            updateAstroPortraitStatusToastPhoneLayoutParams();
            updateAstroBrightnessToastPhoneLayoutParams(isLabViewVisible());
        }
        if (mPresenter.isAstroPortraitGuideSupported()) {
            mViewBinding.guideView.onOrientationChanged(orientation);
        }
        handleLabsToastMessagePosition();
        // The shutter and timer hint rotate with the device only in the PHONE and FLEX_HORIZONTAL
        // layouts.
        if (mPresenter.getLayoutState().getType() == LayoutState.Type.PHONE
                || mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL) {
            mViewBinding.shutter.rotateView(mOrientation);
            mViewBinding.hint.setRotation(mOrientation);
        }
        if (mPresenter.getLayoutState().getType() == LayoutState.Type.PHONE)
            if (!FoldUtil.isFoldableDevice()) {
                applyAstroTimerConstraintAndShutterAreaForPhone(mOrientation);
            }
    }

    /**
     * Touches go to the guide only when it is supported; returning false lets the event continue
     * elsewhere.
     */
    @Override
    public boolean onPreviewTouch(MotionEvent motionEvent) {
        if (mPresenter.isAstroPortraitGuideSupported()) {
            return mViewBinding.guideView.onTouch(motionEvent);
        }
        return false;
    }

    @Override
    public void onTorchStateChanged(boolean mIsTorchEnable) {
        mViewBinding.guideView.onTorchStateChanged(mIsTorchEnable);
    }

    /**
     * Nulls the field after recycling, so hasValidBitmap stays false until a new overlay is set.
     */
    private void recycleAstroOverlayBitmap() {
        if (hasValidBitmap()) {
            mAstroPortraitBitmap.recycle();
            mAstroPortraitBitmap = null;
        }
    }

    /**
     * Re-applies the stored capture time as if its button had been checked. The full menu is
     * re-enabled only when getShootingModeSetting() returns 1.
     */
    @Override
    public void refreshMenuSettings() {
        handleAstroCaptureTimeSettings(mViewBinding.modeGroup,
                mViewBinding.modeGroup.getChildAt(mPresenter.getCaptureTime()).getId());
        if (mPresenter.getShootingModeSetting() == 1) {
            enableLabMenu();
        }
    }

    @Override
    public void resetAstroPortraitGuide() {
        mViewBinding.guideView.initializeState(AstroPortraitGuideView.State.IDLE);
    }

    @Override
    public void setAstroBrightnessText(CharSequence charSequence) {
        mViewBinding.title.setText(charSequence);
    }

    @Override
    public void setAstroBrightnessToastVisibility(boolean bl) {
        mViewBinding.root.setVisibility(bl ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAstroPortraiQualityToastContainerView(boolean bl) {
        mViewBinding.container.setVisibility(bl ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAstroPortraitGuideHelpTextVisibility(boolean bl) {
        mViewBinding.guideView.setAstroPortraitGuideHelpTextVisibility(bl);
    }

    @Override
    public void setAstroPortraitStatusText(String string) {
        mViewBinding.subtitle.setText(string);
    }

    @Override
    public void setAstroQualityStatusProgress(int i) {
        mViewBinding.progress.setProgress(i);

    }

    @Override
    public void setAstroQualityStatusProgressbarVisibility(boolean bl) {
        mViewBinding.progress.setVisibility(bl ? View.VISIBLE : View.GONE);
    }

    public static float setLabTranslationOffset(AstroPortraitView view) {
        return view.getLandscapePositionX();
    }

    /**
     * The text, content description, zero alpha and visibility are set in onAnimationStart, after
     * the 100 ms delay. This keeps the hint hidden until the fade actually begins, and the fade
     * always starts from transparent.
     */
    @Override
    public void showAstroCaptureTimer(int duration) {
        Animator alphaAnimator = AnimationUtil.getAlphaAnimator(mViewBinding.hint, 0f, 1f);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                mViewBinding.hint.setText(getTimerDurationFormat(duration));
                mViewBinding.hint.setContentDescription(getTimerDurationDescription(duration));
                mViewBinding.hint.setAlpha(0f);
                mViewBinding.hint.setVisibility(View.VISIBLE);
            }
        });
        alphaAnimator.setStartDelay(100);
        alphaAnimator.start();
    }

    @Override
    public void showAstroPortraitGuide() {
        mViewBinding.guideView.setVisibility(VISIBLE);
        mViewBinding.guideView.initializeState(AstroPortraitGuideView.State.IDLE);
    }

    /**
     * The presenter turns the buffer into a bitmap cropped by rect; the frame is shown only when
     * the result is non-null and not recycled.
     */
    @Override
    public void showAstroPortraitOverlay(Rect rect, ByteBuffer byteBuffer, PictureDataInfo pictureDataInfo) {
        mAstroPortraitBitmap = mPresenter.getAstroPortraitBitMap(byteBuffer, pictureDataInfo, rect);
        if (hasValidBitmap()) {
            mViewBinding.frame.setVisibility(VISIBLE);
            mViewBinding.portraitContainer.showAstroPortraitOverlay(mAstroPortraitBitmap);
        }
    }

    @Override
    public void showAstroShutter() {
        mViewBinding.shutter.setEnabled(true);
        mViewBinding.shutter.setVisibility(VISIBLE);
    }

    /**
     * Each time the lab view is shown, the network-connection toast is hidden and the capture-time
     * selection is redrawn.
     */
    @Override
    public void showLabView(boolean bl) {
        super.showLabView(bl);
        Log.i(TAG, "showLabView ");
        mPresenter.hidePopupIfVisible(PopupLayerManager.PopupId.ASTRO_NETWORK_CONNECTION_TOAST);
        refreshMenuSettings();
    }

    /**
     * Hiding the labs toast also hides the brightness toast, except in the
     * CAPTURE_VIEW_WITH_TABLET layout.
     */
    @Override
    public void showLabsToastMessage(boolean bl) {
        super.showLabsToastMessage(bl);
        if (!bl && mPresenter.getLayoutState().getType() != LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) {
            setAstroBrightnessToastVisibility(false);
        }
    }

    /**
     * The duration is given in seconds and the wheel takes milliseconds, so 10 becomes 10000.
     */
    @Override
    public void startAstroCaptureShutterProgress(int duration) {
        mViewBinding.shutter.showStartCaptureAnimation();
        mViewBinding.shutter.startShutterProgressWheel(0f, (int) TimeUnit.SECONDS.toMillis(duration));
    }

    @Override
    public void startAstroProcessingAnimation() {
        mViewBinding.shutter.startAstroProcessingAnimation();
    }

    /**
     * The progress wheel is stopped before the stop animation plays.
     */
    @Override
    public void stopAstroCaptureShutterProgress() {
        mViewBinding.shutter.stopShutterProgressWheel();
        mViewBinding.shutter.showStopCaptureAnimation();
    }

    @Override
    public void stopAstroProcessingAnimation() {
        mViewBinding.shutter.stopAstroProcessingAnimation();
    }

    /**
     * With reduce-transparency turned on, the toast gets a solid background drawable; otherwise it
     * gets partial blur with the menu panel's corner radius.
     */
    @Override
    public void updateAstroBrightnessToastBackground() {
        if (Util.isReduceTransparencyOn(getContext())) {
            mViewBinding.root.setBackgroundResource(R.drawable.quality_toast_background_for_reduce_transparency);
        } else {
            AnimationUtil.enablePartialBlur(getContext(), mViewBinding.root
                    , getResources().getDimension(R.dimen.default_live_portrait_menu_panel_radius));
        }
    }

    @Override
    public void updateAstroPortraitOutputQualityToastBackground() {
        if (Util.isReduceTransparencyOn(getContext())) {
            mViewBinding.container.setBackgroundResource(R.drawable.quality_toast_background_for_reduce_transparency);
        } else {
            AnimationUtil.enablePartialBlur(getContext(), mViewBinding.container,
                    getResources().getDimension(R.dimen.default_live_portrait_menu_panel_radius));
        }
    }

    /**
     * Refreshes the countdown with the same text and description formats as showAstroCaptureTimer,
     * but without animation.
     */
    @Override
    public void updateAstroTimerText(int i) {
        mViewBinding.hint.setText(getTimerDurationFormat(i));
        mViewBinding.hint.setContentDescription(getTimerDurationDescription(i));
    }

    /**
     * On foldables the toast fades in, except in the tablet capture layout, and the updater then
     * repositions every view. Phones recompute the toast's position for the current orientation.
     */
    @Override
    public void updateAstrosBrightnessToastParams(boolean bl) {
        if (FoldUtil.isFoldableDevice()) {
            if (mPresenter.getLayoutState().getType() != LayoutState.Type.CAPTURE_VIEW_WITH_TABLET) {
                updateAstroBrightnessToastWithAnimation();
            }
            mLayoutUpdater.updateAllViews(mPresenter.getLayoutState());
        } else {
            updateAstroBrightnessToastPhoneLayoutParams(bl);
        }
    }

    /**
     * The labs toast is placed using the presenter's layout state, while the updater, on foldables
     * only, receives the layoutState passed in.
     */
    @Override
    public void updateLayoutState(LayoutState layoutState, int i) {
        handleLabsToastMessagePosition();
        if (FoldUtil.isFoldableDevice()) {
            mLayoutUpdater.updateAllViews(layoutState);
        }
    }
}
