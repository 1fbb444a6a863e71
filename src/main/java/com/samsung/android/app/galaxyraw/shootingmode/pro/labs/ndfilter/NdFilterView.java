/*
 * Shows and drives the ND filter lab panel of a pro camera mode: a horizontal dialer of filter
 * intensities inside a floating container, an effect list laid over the camera preview, an
 * auto/manual toggle, a tips icon and a lab toast. A presenter owns the state; this view forwards
 * dialer scrolls, button taps and tips clicks to it and receives intensity values, slider labels
 * and layout changes back. The binding is inflated by initView, which runs from the two- and
 * three-argument constructors or from inflateView. initialize must run after that, because it
 * creates the dialer and the layout updater that later calls use. Fold and flip devices get their
 * own layout updater and extended guidelines, while other devices get an empty updater, and the
 * preview guidelines follow the preview rectangle so the effect list covers the preview in every
 * orientation.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter;

import app.camera.config.CameraUiFeature;
import app.databinding.GuidelinePreviewBinding;
import app.databinding.GuidelinesBinding;
import app.databinding.ProMainBinding;
import app.view.FeatureSupport;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.EmptyLayoutUpdater;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter.layoutupdater.FlipNdFilterViewLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter.layoutupdater.FoldNdFilterViewLayoutUpdater;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.samsung.android.app.galaxyraw.util.guideline.BaseGuideline;
import com.samsung.android.app.galaxyraw.util.guideline.KeyScreenGuideline;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerProperties;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollListener;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState;
import com.samsung.android.app.galaxyraw.widget.dialer.TickSize;
import com.samsung.android.app.galaxyraw.widget.dialer.TitledDialerView;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class NdFilterView extends AbstractLabsView<NdFilterContract.Presenter> implements NdFilterContract.View {
    private Context mContext;
    private ProMainBinding mViewBinding;
    /**
     * Created in initialize; until then any call that touches it (setting a slider value, toggling
     * auto mode, loading labels) has no dialer to work on.
     */
    private ProDialer mProDialer;
    /**
     * Last intensity given to updateNdFilterValue, starting at 2 before any update;
     * refreshMenuSettings scrolls the effect list back to it each time the panel is shown.
     */
    private int slider_val = 2;
    private RecyclerView.SmoothScroller mSmoothScroller;
    /**
     * Horizontal manager shared by the effect list and the smooth scroller that
     * updateNdFilterValue starts.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Chosen by device type in createLayoutUpdater; null until initialize runs, so layout-state
     * updates depend on initialize having run first.
     */
    private LayoutUpdater mLayoutUpdater;
    /**
     * True between the dialer's START and END scroll events; the presenter reads it through
     * isSliderScrolling.
     */
    private boolean mIsScrolling = false;
    /**
     * Set when slider labels arrive and cleared by clear; showLabView only shows the floating
     * container while this is true, so the dialer is not revealed before it has labels.
     */
    private boolean mIsInitialized = false;

    private static final String TAG = "NdFilterView";

    /**
     * This constructor does not inflate anything; inflateView must be called before other methods,
     * since nearly all of them dereference the binding.
     */
    public NdFilterView(Context context) {
        super(context);
    }

    public NdFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NdFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Fold devices and flip devices each get a dedicated updater bound to the binding;
     * non-foldable devices get an empty one, so callers can use mLayoutUpdater without null or
     * type checks. Must run after initView because the updaters are handed the binding.
     */
    private void createLayoutUpdater() {
        if (FoldUtil.isFoldableDevice()) {
            if (FoldUtil.isDeviceTypeFold()) {
                mLayoutUpdater = new FoldNdFilterViewLayoutUpdater(getContext(), mViewBinding);
            } else {
                mLayoutUpdater = new FlipNdFilterViewLayoutUpdater(getContext(), mViewBinding);
            }
        } else {
            mLayoutUpdater = new EmptyLayoutUpdater();
        }
        mLayoutUpdater.initializeUpdater();
    }

    /**
     * Inflates the layout and attaches it to this view, then applies the configured top and bottom
     * guideline percentages and sets up the effect list; both bottom guidelines take the same
     * feature value.
     */
    private void initView(Context context) {
        Log.d(TAG, "initView: ");
        mContext = context;
        mViewBinding = ProMainBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);

        mViewBinding.bottomGuideline.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE));
        mViewBinding.bottomPercentGuideline.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE));
        mViewBinding.topGuideline.setGuidelinePercent(FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE));

        // Items may draw into the list's padding area while scrolling; fixed size lets the
        // recycler skip relayout of the list itself when adapter contents change.
        mViewBinding.ndFilterEffectList.setClipToPadding(false);
        mViewBinding.ndFilterEffectList.setLayoutManager(mLayoutManager);
        mViewBinding.ndFilterEffectList.setHasFixedSize(true);

        mViewBinding.labToast.setOnClickListener(this::handleLabToastClick);
        updateLabsToastBackground();
    }

    /**
     * Pins the effect list's four edges to the preview guidelines. With the portrait mapping in
     * updatePreviewGuidelines, guidelineTop holds the preview's left edge, guidelineEnd its right,
     * guidelineBottom its top and guidelineStart its bottom, so the list spans exactly the preview
     * rectangle.
     */
    private void initializeNdFilterEffectList() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.ndFilterEffectList.getLayoutParams();

        // Set the constraints dynamically
        layoutParams.startToStart = mViewBinding.guidelinePreview.guidelineTop.getId();
        layoutParams.endToEnd = mViewBinding.guidelinePreview.guidelineEnd.getId();
        layoutParams.topToTop = mViewBinding.guidelinePreview.guidelineBottom.getId();
        layoutParams.bottomToBottom = mViewBinding.guidelinePreview.guidelineStart.getId();

        mViewBinding.ndFilterEffectList.setLayoutParams(layoutParams);
    }

    private void applySliderBackground(PreviewAreaInfo previewAreaInfo) {
        updateSliderBackground(previewAreaInfo);
    }

    private void handleLabToastClick(View view) {
        onLabToastButtonClicked();
    }

    private void hideLabViewFromButton() {
        hideLabView(false);
    }

    /**
     * The left floating button is the auto/manual toggle; the button itself is passed so its
     * selected state can be flipped.
     */
    private void handleNdManualAutoClick() {
        onNdManualAutoButtonClicked(mViewBinding.floatingContainer.getLeftButton());
    }

    /**
     * The tips icon stays hidden after the info popup is requested; showLabView makes it visible
     * again.
     */
    private void showInfoPopupAndHideIcon(View view) {
        mPresenter.showInfoPopup();
        mViewBinding.tipsIcon.setVisibility(View.INVISIBLE);
    }

    private void updateEffectListViews(LayoutState state) {
        mLayoutUpdater.updateViews(state, UpdaterViewId.SHOOTING_MODE_LAB_ND_FILTER_EFFECT_LIST);
    }

    /**
     * Negative dialer positions are treated as 0. The position then indexes the intensity list,
     * and that entry becomes the accessibility description, is spoken while skipping earlier
     * speech, and is sent to the presenter. With an intensity list of 2, 4, 8, position 1 sends 4
     * and position -1 sends 2.
     */
    private void onNdFilterSliderValueChanged(int value) {
        value = Math.max(value, 0);
        setNdFilterSelectedText(Util.getNdFilterIntensityList().get(value).toString());
        VoiceAssistantManager.speakTtsSkipPrevious(getContext(), Util.getNdFilterIntensityList().get(value).toString());
        mPresenter.setNdFilterSliderValueChanged(Util.getNdFilterIntensityList().get(value));
    }

    /**
     * Toggles the button's selected state, where selected means auto. The dialer's auto flag
     * follows it, so its isNotifyScrollChangeEnabled returns false while auto is on. Switching to
     * manual also asks the presenter to keep the shutter speed and ISO values from auto mode. The
     * accessibility label is rebuilt from the auto or manual title plus the filter name.
     */
    private void onNdManualAutoButtonClicked(View view) {
        view.setSelected(!view.isSelected());
        mProDialer.setAutoMode(view.isSelected());
        mPresenter.onNdManualAutoButtonClicked(view.isSelected());
        if (!view.isSelected()) {
            mPresenter.retainAutoShutterSpeedAndISOValues();
        }
        mViewBinding.floatingContainer.getLeftButton().setContentDescription((view.isSelected()
                ? getResources().getString(R.string.camera_ui_auto_iso_short_picker_title)
                : getResources().getString(R.string.camera_ui_manual_iso_short_picker_title))
                + " " + getResources().getString(R.string.another_filters));
    }

    /**
     * The description goes on the floating container as a whole, combining the filter name with
     * the chosen intensity.
     */
    private void setNdFilterSelectedText(String text) {
        mViewBinding.floatingContainer.setContentDescription(getResources().getString(R.string.another_filters) + " " + text);
    }

    /**
     * The extra slider background is shown only for layouts that support the tablet UI and is
     * removed from layout otherwise.
     */
    private void updNdFilterSliderBackground(boolean displayTabletUi) {
        mViewBinding.sliderBackground.setVisibility(displayTabletUi ? View.VISIBLE : View.GONE);
    }

    /**
     * Recomputes the bottom guideline and every key-screen guideline from the current layout
     * state, then realigns the preview guidelines with the presenter's preview rectangle. In
     * tablet-portrait capture view both end guidelines collapse onto the button-start position
     * instead of their own end positions.
     */
    private void updateExtendedGuidelines() {
        GuidelineUtil.setGuidelinePercent(mViewBinding.bottomGuideline, GuidelineUtil.getBaseGuideline(getContext(), mPresenter.getLayoutState(), BaseGuideline.BOTTOM));

        GuidelineUtil.setGuidelinePercent(mViewBinding.keyScreenStartGuideline, GuidelineUtil.getKeyScreenGuideline(getContext(), mPresenter.getLayoutState(), KeyScreenGuideline.START));
        if (FoldUtil.isCaptureViewWithTabletPortraitMode(mContext, mPresenter.getLayoutState())) {
            GuidelineUtil.setGuidelinePercent(mViewBinding.keyScreenEndGuideline, GuidelineUtil.getKeyScreenGuideline(getContext(), mPresenter.getLayoutState(), KeyScreenGuideline.BUTTON_START));
            GuidelineUtil.setGuidelinePercent(mViewBinding.keyScreenButtonEndGuideline, GuidelineUtil.getKeyScreenGuideline(getContext(), mPresenter.getLayoutState(), KeyScreenGuideline.BUTTON_START));
        } else {
            GuidelineUtil.setGuidelinePercent(mViewBinding.keyScreenEndGuideline, GuidelineUtil.getKeyScreenGuideline(getContext(), mPresenter.getLayoutState(), KeyScreenGuideline.END));
            GuidelineUtil.setGuidelinePercent(mViewBinding.keyScreenButtonEndGuideline, GuidelineUtil.getKeyScreenGuideline(getContext(), mPresenter.getLayoutState(), KeyScreenGuideline.BUTTON_END));
        }
        GuidelineUtil.setGuidelinePercent(mViewBinding.keyScreenButtonStartGuideline, GuidelineUtil.getKeyScreenGuideline(getContext(), mPresenter.getLayoutState(), KeyScreenGuideline.BUTTON_START));
        GuidelineUtil.setGuidelinePercent(mViewBinding.keyScreenBottomBackgroundGuideline, GuidelineUtil.getKeyScreenGuideline(getContext(), mPresenter.getLayoutState(), KeyScreenGuideline.BOTTOM_BACKGROUND));
        GuidelineUtil.setGuidelinePercent(mViewBinding.keyScreenMiddleGuideline, GuidelineUtil.getKeyScreenGuideline(getContext(), mPresenter.getLayoutState(), KeyScreenGuideline.MIDDLE));

        updatePreviewGuidelines(mPresenter.getPreviewRect());
    }

    /**
     * Picks the fold-top background in three cases: a flip in horizontal flex mode with the
     * preview on top, a fold in vertical flex mode held in landscape with the preview on top, and
     * a multi-fold in tablet layout held in portrait. Otherwise the standard label background is
     * used, or its reduced variant when reduce transparency is on.
     */
    private void updateLabsNdTipsIconBackground() {
        boolean b = (FoldUtil.isDeviceTypeFlip() && mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && mPresenter.getLayoutState().isPreviewPositionTop()) ||
                (FoldUtil.isDeviceTypeFold() && mPresenter.getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(mContext) && mPresenter.getLayoutState().isPreviewPositionTop()) || ((FoldUtil.isDeviceTypeMultiFold()) && mPresenter.getLayoutState().getType() == LayoutState.Type.TABLET && FoldUtil.isPortrait(getContext()));

        mViewBinding.tipsIcon.setBackground(getContext().getDrawable(b ? R.drawable.shooting_mode_pro_label_ic_background_fold_top : (Util.isReduceTransparencyOn(getContext()) ? R.drawable.shooting_mode_pro_label_background_reduced : R.drawable.shooting_mode_pro_label_background)));
    }

    private void updateNdManualAutoButtonBackground() {
        // Only queries the layout state; no background is changed here.
        if ((!FoldUtil.isDeviceTypeFlip() || mPresenter.getLayoutState().getType() != LayoutState.Type.FLEX_HORIZONTAL
                || mPresenter.getLayoutState().isPreviewPositionTop()) && FoldUtil.isDeviceTypeFold()) {
            mPresenter.getLayoutState().getType();
        }
    }

    /**
     * Maps the preview rectangle onto the four preview guidelines. Without rotation (a
     * non-rotatable layout, or portrait) the edges are copied directly. In forward landscape the
     * horizontal edges are mirrored against the screen height: with height 2400, left 200 and
     * right 1000, guidelineBottom begins at 1400 and guidelineStart at 2200. In the other
     * landscape direction the vertical edges are mirrored against the screen width: with width
     * 1080, top 100 and bottom 900, guidelineTop begins at 180 and guidelineEnd at 980.
     */
    private void updatePreviewGuidelines(Rect previewArea) {
        if (mPresenter.getLayoutState().getType().isRotatableType() && !(FoldUtil.isPortrait(mContext))) {
            if (FoldUtil.isLandscapeForward(mContext)) {
                // Fails fast with a NullPointerException if the screen size is unavailable,
                // instead of computing guidelines from a missing size.
                Size screenPixels = Objects.requireNonNull(Util.getScreenPixels(mContext));
                int start = screenPixels.getHeight() - previewArea.right;
                mViewBinding.guidelinePreview.guidelineBottom.setGuidelineBegin(start);
                mViewBinding.guidelinePreview.guidelineStart.setGuidelineBegin(previewArea.width() + start);
                mViewBinding.guidelinePreview.guidelineTop.setGuidelineBegin(previewArea.top);
                mViewBinding.guidelinePreview.guidelineEnd.setGuidelineBegin(previewArea.bottom);
            } else {
                mViewBinding.guidelinePreview.guidelineBottom.setGuidelineBegin(previewArea.left);
                mViewBinding.guidelinePreview.guidelineStart.setGuidelineBegin(previewArea.right);
                mViewBinding.guidelinePreview.guidelineTop.setGuidelineBegin(Util.getScreenPixels(mContext).getWidth() - previewArea.bottom);
                mViewBinding.guidelinePreview.guidelineEnd.setGuidelineBegin(Util.getScreenPixels(mContext).getWidth() - previewArea.top);
            }
        } else {
            mViewBinding.guidelinePreview.guidelineBottom.setGuidelineBegin(previewArea.top);
            mViewBinding.guidelinePreview.guidelineStart.setGuidelineBegin(previewArea.bottom);
            mViewBinding.guidelinePreview.guidelineTop.setGuidelineBegin(previewArea.left);
            mViewBinding.guidelinePreview.guidelineEnd.setGuidelineBegin(previewArea.right);
        }
    }

    @Override
    public ExclusiveViewId getExclusiveViewId() {
        return ExclusiveViewId.MENU_LABS_ND_FILTER;
    }

    @Override
    public GuidelinesBinding getGuidelineKeyScreenBinding() {
        return mViewBinding.guidelineKeyScreen;
    }

    @Override
    public GuidelinePreviewBinding getGuidelinePreviewBinding() {
        return mViewBinding.guidelinePreview;
    }

    @Override
    public View getLabMenuView() {
        return mViewBinding.labMenu;
    }

    @Override
    public ViewVisibilityEventManager.ViewId getLabMenuViewId() {
        return ViewVisibilityEventManager.ViewId.MENU_LABS_ND_FILTER;
    }

    @Override
    public View getLabToastView() {
        return mViewBinding.labToast;
    }

    @Override
    public ConstraintLayout getMainConstraintLayout() {
        return mViewBinding.mainLayout;
    }

    /**
     * Only resets the labels flag, so showLabView will not reveal the floating container until
     * updateNDFilterSliderLabels runs again.
     */
    @Override
    public void clear() {
        mIsInitialized = false;
    }

    @Override
    public void enableLabMenu() {

    }

    /**
     * With reduce transparency on, no blur is applied and the icon image is left as it was.
     * Otherwise the given view gets a blurred, rounded background and the tips icon switches to
     * its blur-ready image.
     */
    @Override
    public void enablePartialBlur(View backgroundView) {
        if (Util.isReduceTransparencyOn(getContext())) {
            return;
        }

        AnimationUtil.PartialBlurInfo partialBlurInfo = new AnimationUtil.PartialBlurInfo(getContext());
        partialBlurInfo.setBackgroundCornerRadius(getResources().getDimension(R.dimen.pro_control_panel_menu_bottom_modal_corner_radius));
        partialBlurInfo.setBackgroundColor(getContext().getColor(R.color.partial_blur_tertiary_background_color));

        AnimationUtil.enablePartialBlur(getContext(), backgroundView, partialBlurInfo);
        mViewBinding.tipsIcon.setImageResource(R.drawable.shooting_mode_pro_control_icon_info_background_partial_blur);
    }

    /**
     * Flip, fold and plain phone each use their own toast placement, the first two also taking the
     * layout state; all three use the orientation last stored by onOrientationChanged.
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

    /**
     * Only hides the icon; passing false leaves its visibility unchanged.
     */
    @Override
    public void handleTipsButton(boolean showTips) {
        if (showTips) {
            mViewBinding.tipsIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing when the view is not visible. Otherwise the menu keeps its space in layout
     * while invisible, the floating container leaves layout, its blur is removed, and the
     * presenter is told the hide has finished.
     */
    @Override
    public void hideLabView(boolean triggeredByToast) {
        if (!isVisible()) {
            return;
        }
        Log.i(TAG, "Hide NDFilter View  ");
        mViewBinding.labMenu.setVisibility(View.INVISIBLE);
        mViewBinding.floatingContainer.setVisibility(GONE);
        AnimationUtil.disablePartialBlur(mViewBinding.floatingContainer);
        mPresenter.handleHideLabViewOnAnimationEnd();
    }


    @Override
    public void inflateView(Context context) {
        initView(context);
    }

    /**
     * Needs the slider background's final position, because PreviewAreaInfo checks whether that
     * view lies within the preview. If layout has already happened, the update is posted to run
     * after the current message. Otherwise a global-layout listener removes itself before
     * updating, so it runs only on the first layout pass.
     */
    @Override
    public void initSliderBackground(final PreviewAreaInfo previewAreaInfo) {
        if (isLaidOut()) {
            post(() -> applySliderBackground(previewAreaInfo));
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateSliderBackground(previewAreaInfo);
                }
            });
        }
    }

    /**
     * Must run after the binding exists and before any call that uses the dialer or the layout
     * updater. Wires both floating buttons (right hides the panel, left toggles auto/manual), sets
     * the left button's normal and expanded icons, makes both buttons always shown, and applies
     * their exposed-region margins.
     */
    @Override
    public void initialize() {
        mProDialer = new ProDialer(mContext);
        mViewBinding.floatingContainer.setRightButtonAction(this::hideLabViewFromButton);
        mViewBinding.floatingContainer.setLeftButtonAction(this::handleNdManualAutoClick);

        mViewBinding.floatingContainer.mLeftButtonIconNormal = R.drawable.shoot_mode_pro_dialer_title_auto_iso_picker;
        mViewBinding.floatingContainer.mLeftButtonIconExpanded = R.drawable.shoot_mode_pro_dialer_title_auto_exposure_picker;
        mViewBinding.floatingContainer.setShowRightButtonCondition(() -> true);
        mViewBinding.floatingContainer.setShowLeftButtonCondition(() -> true);


        // calculate left and right button exposed region margin
        ConstraintLayout.LayoutParams rightButtonParams = (ConstraintLayout.LayoutParams) mViewBinding.floatingContainer.getRightButton().getLayoutParams();
        rightButtonParams.setMarginEnd((int) getResources().getDimension(R.dimen.shooting_mode_ndfilter_right_button_exposed_region_margin));
        mViewBinding.floatingContainer.getRightButton().setLayoutParams(rightButtonParams);

        ConstraintLayout.LayoutParams leftButtonParams = (ConstraintLayout.LayoutParams) mViewBinding.floatingContainer.getLeftButton().getLayoutParams();
        leftButtonParams.setMarginStart((int) getResources().getDimension(R.dimen.shooting_mode_ndfilter_left_button_exposed_region_margin));
        mViewBinding.floatingContainer.getLeftButton().setLayoutParams(leftButtonParams);

        // Dialer positions go to onNdFilterSliderValueChanged. A drag start switches the dialer
        // out of auto mode so its changes are reported, and both start and end are forwarded to
        // the presenter. Tick events are ignored.
        mProDialer.setDialerScrollListener(new ScrollListener() {
            @Override
            public void onScrollChanged(int selectedValue) {
                onNdFilterSliderValueChanged(selectedValue);
            }

            @Override
            public void onScrollTickReached(int selectedValue) {

            }

            @Override
            public void onScrollEvent(ScrollState scrollState) {
                if (scrollState.equals(ScrollState.START)) {
                    mIsScrolling = true;
                    mProDialer.setAutoMode(false);
                    mPresenter.onNdFilterSliderScrollStart();
                } else if (scrollState.equals(ScrollState.END)) {
                    mIsScrolling = false;
                    mPresenter.onNdFilterSliderScrollEnd();
                }
            }
        });

        mViewBinding.tipsIcon.setOnClickListener(view -> {
            showInfoPopupAndHideIcon(view);
        });

        // Constraints are set before the layout updater exists; on foldables the guidelines and
        // all updater-managed views are then laid out for the current layout state.
        initializeNdFilterEffectList();
        createLayoutUpdater();
        if (FoldUtil.isFoldableDevice()) {
            updateExtendedGuidelines();
            mLayoutUpdater.updateAllViews(mPresenter.getLayoutState());
        }
    }

    @Override
    public boolean isLabViewVisible() {
        return mViewBinding.labMenu.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isLabsToastMessageVisible() {
        return mViewBinding.labToast.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isNDFilterViewVisible() {
        return mViewBinding.labMenu.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isSliderScrolling() {
        return mIsScrolling;
    }

    /**
     * Returns true, taking the gesture away from children, for touches outside the dialer control,
     * the tips icon and the lab toast. Touches inside any of these hit rects are left for those
     * children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Rect viewControlRect = new Rect();
        Rect tipsRect = new Rect();
        Rect labsToastRect = new Rect();
        mViewBinding.viewControl.getHitRect(viewControlRect);
        mViewBinding.tipsIcon.getHitRect(tipsRect);
        mViewBinding.labToast.getHitRect(labsToastRect);
        return !viewControlRect.contains((int) ev.getX(), (int) ev.getY())
                && !tipsRect.contains((int) ev.getX(), (int) ev.getY())
                && !labsToastRect.contains((int) ev.getX(), (int) ev.getY());
    }

    /**
     * Stores the orientation for later toast placement and rotations, and rotates the auto/manual
     * button by it. On foldables it recomputes guidelines and all views, and only fold devices
     * refresh the tips icon background here. The tips icon itself is rotated only in phone layout
     * or on flip devices.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        Log.d(TAG, "onOrientationChanged: " + orientation);
        super.onOrientationChanged(orientation);
        this.mOrientation = orientation;
        mViewBinding.floatingContainer.setOrientation(orientation);
        mViewBinding.floatingContainer.getLeftButton().setRotation(mOrientation);

        if (FoldUtil.isFoldableDevice()) {
            updateExtendedGuidelines();
            mLayoutUpdater.updateAllViews(mPresenter.getLayoutState());
            if (FoldUtil.isDeviceTypeFold()) {
                updateLabsNdTipsIconBackground();
            }
        }
        handleLabsToastMessagePosition();
        if (mPresenter.getLayoutState().getType() == LayoutState.Type.PHONE || FoldUtil.isDeviceTypeFlip()) {
            mViewBinding.tipsIcon.setRotation(mOrientation);
        }

    }

    /**
     * Scrolls the effect list back to the stored intensity. When the presenter's shooting mode
     * setting is 1, it also asks the presenter to update pro control panel item visibility.
     */
    @Override
    public void refreshMenuSettings() {
        updateNdFilterValue(slider_val);
        if (mPresenter.getShootingModeSetting() == 1) {
            mPresenter.handleProControlPanelItemVisibility();
        }
    }

    /**
     * A full data change is notified right after attaching, so every item is bound for the new
     * adapter.
     */
    @Override
    public void setNDFilterOverlayAdapter(NdFilterOverlayAdapter adapter) {
        Log.d(TAG, "setNDFilterOverlayAdapter: ");
        mViewBinding.ndFilterEffectList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike the tap handler, this sets the selection directly from the given state and neither
     * touches the dialer's auto flag nor retains any values; the presenter is still told of the
     * new state.
     */
    @Override
    public void setNdFilterManualAutoButton(boolean isAutoNdFilterOn) {
        mViewBinding.floatingContainer.getLeftButton().setContentDescription((isAutoNdFilterOn
                ? getResources().getString(R.string.camera_ui_auto_iso_short_picker_title)
                : getResources().getString(R.string.camera_ui_manual_iso_short_picker_title))
                 + " " + getResources().getString(R.string.another_filters));
        mViewBinding.floatingContainer.getLeftButton().setSelected(isAutoNdFilterOn);
        mPresenter.onNdManualAutoButtonClicked(isAutoNdFilterOn);
    }

    /**
     * Finds the dialer position by binary search over the intensity list, so the list must be
     * sorted ascending. With 2, 4, 8 and a value of 4, the dialer moves to position 1 and the
     * description ends with 4. A value not in the list gives a negative index, and the call then
     * changes nothing, including the auto state.
     */
    @Override
    public void setNdValueToSlider(int slider_value, boolean isAutoNdFilterOn) {
        int binarySearchIndex = Arrays.binarySearch(Util.getNdFilterIntensityList().toArray(), slider_value);
        if (binarySearchIndex >= 0) {
            mProDialer.setAutoMode(isAutoNdFilterOn);
            mProDialer.setValue(binarySearchIndex);
            setNdFilterSelectedText(String.valueOf(slider_value));
            mViewBinding.floatingContainer.getLeftButton().setSelected(isAutoNdFilterOn);
            mViewBinding.floatingContainer.getLeftButton().setContentDescription((isAutoNdFilterOn ?
                    getResources().getString(R.string.camera_ui_auto_iso_short_picker_title) :
                    getResources().getString(R.string.camera_ui_manual_iso_short_picker_title)) + " " + getResources().getString(R.string.another_filters));
        }
    }

    /**
     * Refreshes the tips icon background and shows the icon with blur before the menu appears. The
     * icon image is set again afterwards, because enablePartialBlur skips it under reduce
     * transparency. The floating container is shown only once labels have loaded, and
     * refreshMenuSettings finally re-scrolls the effect list to the stored value.
     */
    @Override
    public void showLabView(boolean triggeredByToast) {
        Log.i(TAG, "Show NdFilter View ");
        updateLabsNdTipsIconBackground();
        mViewBinding.tipsIcon.setVisibility(View.VISIBLE);
        enablePartialBlur(mViewBinding.tipsIcon);
        mViewBinding.labMenu.setVisibility(VISIBLE);
        mViewBinding.tipsIcon.setImageResource(R.drawable.shooting_mode_pro_control_icon_info_background_partial_blur);
        updNdFilterSliderBackground(mPresenter.getLayoutState().getType().isTabletLayoutSupported());
        mPresenter.handleShowLabViewOnAnimationStart();
        if (mIsInitialized) {
            mViewBinding.floatingContainer.show();
        }
        refreshMenuSettings();
    }

    /**
     * The presenter is told before the visibility changes; hiding keeps the toast's space in
     * layout.
     */
    @Override
    public void showLabsToastMessage(boolean show) {
        mPresenter.onLabToastVisibilityChanged(show);
        mViewBinding.labToast.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void updateBackground(boolean isDualCameraActivate) {

    }

    @Override
    public void updateDarkMode(int x, int y) {
        mViewBinding.floatingContainer.postCenterOffset(x, y);
    }

    /**
     * Applies a new layout state in dependency order: guidelines first, then all updater-managed
     * views against them, then toast position, slider background, tips background and the
     * auto/manual button check. Quick settings are refreshed only while the menu is visible, and
     * tips rotation uses the orientation stored by onOrientationChanged.
     */
    @Override
    public void updateLayoutState(LayoutState layoutState, int orientation) {
        updateExtendedGuidelines();
        mLayoutUpdater.updateAllViews(layoutState);
        handleLabsToastMessagePosition();
        updNdFilterSliderBackground(layoutState.getType().isTabletLayoutSupported());
        updateLabsNdTipsIconBackground();
        updateNdManualAutoButtonBackground();
        if (isLabViewVisible()) {
            mPresenter.updateQuicksettingVisibility();
        }
        if (mPresenter.getLayoutState().getType() == LayoutState.Type.PHONE || FoldUtil.isDeviceTypeFlip()) {
            mViewBinding.tipsIcon.setRotation(mOrientation);
        }
    }

    /**
     * Loads the dialer labels, places the dialer in the floating container and shows it. It also
     * marks the view initialized, so later showLabView calls reveal the container.
     */
    @Override
    public void updateNDFilterSliderLabels(Range<Integer> selectedRange, CharSequence[] values) {
        this.mIsInitialized = true;
        ProDialer.initializeWithSequences(mProDialer, values);
        mViewBinding.floatingContainer.setCenterView(mProDialer);
        mViewBinding.floatingContainer.show();
    }

    /**
     * Ignored while the intensity list is empty. Otherwise it stores the value for
     * refreshMenuSettings and, with a fresh scroller each call, smooth-scrolls the effect list so
     * the item at the value's list index snaps to the start.
     */
    @Override
    public void updateNdFilterValue(int selectedValue) {
        if (!Util.getNdFilterIntensityList().isEmpty()) {
            slider_val = selectedValue;
            mSmoothScroller = new NDFilterSmoothScroller(mContext);
            mSmoothScroller.setTargetPosition(Util.getNdFilterIntensityList().indexOf(selectedValue));
            mLayoutManager.startSmoothScroll(mSmoothScroller);
        }
    }

    /**
     * Guidelines move at once to the new preview rect. The effect list update is posted so it runs
     * after this pass, and the menu layout is updated only when the previous transition state was
     * END or NONE.
     */
    @Override
    public void updatePreviewGuideLine(PreviewTransitionManager.TransitionState preTransitionState, Rect preRect, Rect currRect) {
        super.updatePreviewGuideLine(preTransitionState, preRect, currRect);
        LayoutState layoutState = mPresenter.getLayoutState();
        updatePreviewGuidelines(currRect);
        post(() -> updateEffectListViews(layoutState));
        if (preTransitionState == PreviewTransitionManager.TransitionState.END
                || preTransitionState == PreviewTransitionManager.TransitionState.NONE) {
            mLayoutUpdater.updateViews(layoutState, UpdaterViewId.SHOOTING_MODE_LAB_ND_FILTER_MENU_LAYOUT);
        }
    }

    /**
     * A slider background lying outside the preview area gets the contour drawable; inside it, the
     * on-view background is used, in its reduced variant when reduce transparency is on.
     */
    @Override
    public void updateSliderBackground(PreviewAreaInfo previewAreaInfo) {
        Drawable contour;
        if (!previewAreaInfo.containsInArea(mViewBinding.sliderBackground)) {
            contour = getResources().getDrawable(R.drawable.pro_dialer_background_contour_on_preview, null);
        } else if (Util.isReduceTransparencyOn(getContext())) {
            contour = getResources().getDrawable(R.drawable.shooting_mode_pro_label_slider_on_concur_view_bg_reduced, null);
        } else {
            contour = getResources().getDrawable(R.drawable.shooting_mode_pro_label_slider_on_concur_view_bg, null);
        }
        mViewBinding.sliderBackground.setBackground(contour);
    }

    /**
     * Smooth scroller that aligns its target item with the list's start edge horizontally.
     */
    public static class NDFilterSmoothScroller extends LinearSmoothScroller {

        public NDFilterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    /**
     * Dialer holding the intensity labels, with an auto flag that the owning view sets from the
     * toggle and from a drag start.
     */
    public static class ProDialer extends TitledDialerView {
        boolean mIsAutoMode;

        public ProDialer(Context context) {
            super(context, null);
        }

        /**
         * Static entry point, because the per-instance initialize is private.
         */
        public static void initializeWithSequences(ProDialer proDialer, CharSequence[] dialerValues) {
            proDialer.initialize(dialerValues);
        }

        /**
         * One dialer position per label, starting at position 0; the center notch height serves
         * both as the tick height and as the center bar's top margin.
         */
        private void initialize(CharSequence[] dialerValues) {
            List<String> values = Arrays.stream(dialerValues).map(CharSequence::toString).collect(Collectors.toList());
            TickSize tickSize = new TickSize(this.getResources().getDimensionPixelSize(R.dimen.shooting_mode_pro_ndfilter_dialer_center_notch_height),
                    getResources().getDimensionPixelSize(R.dimen.shooting_mode_pro_ndfilter_dialer_center_notch_width));
            DialerProperties dialerPropertyFeatures = new DialerProperties(dialerValues.length, values, Integer.MAX_VALUE, Integer.MAX_VALUE, getResources().getDimensionPixelSize(R.dimen.shooting_mode_pro_label_ndfilter_slider_margin_end));
            setOverriddenCenterBarMarginTop(getResources().getDimensionPixelSize(R.dimen.shooting_mode_pro_ndfilter_dialer_center_notch_height));
            initialize(0, dialerPropertyFeatures, tickSize);
        }

        /**
         * No title view or title text is supplied for this dialer.
         */
        @Override
        public TextView getDisplayTitleText() {
            return null;
        }

        @Override
        public String getTitleText() {
            return null;
        }

        public boolean isAutoMode() {
            return this.mIsAutoMode;
        }

        /**
         * Returns false while auto mode is on, and true once a drag start or the toggle turns auto
         * mode off.
         */
        @Override
        public boolean isNotifyScrollChangeEnabled() {
            return !mIsAutoMode;
        }

        public void setAutoMode(boolean autoMode) {
            mIsAutoMode = autoMode;
        }
    }
}
