/*
 * Hosts the floating pro control panel: a collapsed row of items and, once an item is picked, an
 * expanded area with a slider, an optional mode selector, and close, reset and tips buttons. State
 * lives in two places: the presenter holds COLLAPSED or EXPANDED, and mCurrentActiveIndex holds
 * the picked item id or -1. Item clicks expand through onItemClick, while close, tips, outside
 * touches and startView fall back to resetViews, which collapses and clears the selection. Each
 * change ends by re-laying out through the layout updater and recomputing visibility and
 * background. setPresenter must come before initialize, since the constructors build only the
 * binding and the layout updater.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel;

import app.databinding.FloatingControlPanelBinding;
import app.databinding.GuidelinePreviewBinding;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.processor.draftSaving.MenuCommandSupplier;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel.FloatingCollapsedPanelAdapter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingmodeselector.FloatingModeSelectorView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.layoutupdater.PhoneFloatingControlPanelLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.util.Optional;

public class FloatingControlPanelView extends ConstraintLayout implements FloatingControlPanelContract.View, FloatingCollapsedPanelAdapter.ItemClickListener, FloatingModeSelectorView.OnModeSelectedListener, IFloatingControlPanel.FloatingControlSliderEventListener {

    /**
     * Sentinel id meaning no item is active; it is also the value passed to the mode selector on
     * every setActiveSliderId call.
     */
    private static final int NO_ACTIVE_SLIDER = -1;
    private FloatingControlPanelBinding mViewBinding;
    private FloatingControlPanelContract.Presenter mPresenter;

    private static final String TAG = "FloatingControlPanelView";
    /**
     * Last value from onOrientationChanged; only compared against 0 when choosing the bottom
     * background.
     */
    private int mOrientation;
    private Rect mPreviewRect = RectFactory.create();
    /**
     * Id of the expanded item, or NO_ACTIVE_SLIDER. Several steps read it before it is
     * overwritten, so the order of setActiveSliderId relative to other calls matters.
     */
    private int mCurrentActiveIndex = NO_ACTIVE_SLIDER;
    private LayoutUpdater mLayoutUpdater;

    public FloatingControlPanelView(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void setPresenter(FloatingControlPanelContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public FloatingControlPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatingControlPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Built once from initView, before any presenter exists; the kind-0 supplier lets the updater
     * query shouldShowModeSelector, which reads mCurrentActiveIndex at call time.
     */
    private void createLayoutUpdater() {
        mLayoutUpdater = new PhoneFloatingControlPanelLayoutUpdater(
                getContext(),
                mViewBinding,
                new MenuCommandSupplier(this, 5),
                new ConditionalViewSupplier(this, 0));

        mLayoutUpdater.initializeUpdater();
    }

    // Entry points used by the panel's listener and supplier classes.
    public static void handleCloseClick(FloatingControlPanelView panelView, View view) {
        panelView.onCloseClick(view);
    }

    public static boolean isModeSelectorVisible(FloatingControlPanelView panelView) {
        return panelView.shouldShowModeSelector();
    }

    public static IFloatingControlPanel.FloatingControlPanelState panelStateOf(FloatingControlPanelView panelView) {
        return panelView.getPanelState();
    }

    public static void handleTipsClick(FloatingControlPanelView panelView, View view) {
        panelView.onTipsClick(view);
    }

    public static void updatePreviewGuidelineOf(FloatingControlPanelView panelView, Rect previewRect, GuidelinePreviewBinding guidelineBinding) {
        panelView.applyPreviewGuideline(previewRect, guidelineBinding);
    }

    public static void handleResetClick(FloatingControlPanelView panelView, View view) {
        panelView.onResetClick(view);
    }

    private void enablePartialBlur() {
        // Skipped when reduce transparency is on; in that case handleFloatingPanelPartialBlur sets
        // the solid rounded background instead.
        if (Util.isReduceTransparencyOn(getContext())) {
            return;
        }
        AnimationUtil.PartialBlurInfo info = new AnimationUtil.PartialBlurInfo(getContext());
        info.setBackgroundCornerRadius(getResources().getDimension(R.dimen.pro_labs_panel_bottom_background_corner_radius));
        info.setBackgroundColor(getContext().getColor(R.color.pro_labs_transparent_panel_background_color));
        AnimationUtil.enablePartialBlur(getContext(), mViewBinding.bottomLayout, info);
    }

    /**
     * Returns labels in enum order, so label i matches ordinal i, the index that
     * onFloatingControlSliderValueChanged passes to selectModeButtonClicked. A constant without a
     * case falls back to its enum name.
     */
    private String[] getRBModesNames(IFloatingControlPanel.RBModes[] values) {
        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            switch (values[i]) {
                case NONE:
                    names[i] = getContext().getString(R.string.pro_floating_rb_mode_none);
                    break;
                case LOW:
                    names[i] = getContext().getString(R.string.pro_floating_rb_mode_low);
                    break;
                case MEDIUM:
                    names[i] = getContext().getString(R.string.pro_floating_rb_mode_medium);
                    break;
                case HIGH:
                    names[i] = getContext().getString(R.string.pro_floating_rb_mode_high);
                    break;
                default:
                    names[i] = values[i].name();
                    break;
            }
        }
        return names;
    }

    /**
     * Same scheme as getRBModesNames: AUTO at 0 and MANUAL at 1, matching the ordinals the mode
     * selector receives.
     */
    private String[] getShutterModeEnumNames(IFloatingControlPanel.ShutterSpeedModes[] values) {
        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            switch (values[i]) {
                case AUTO:
                    names[i] = getContext().getString(R.string.pro_floating_shutter_speed_auto);
                    break;
                case MANUAL:
                    names[i] = getContext().getString(R.string.pro_floating_shutter_speed_manual);
                    break;
                default:
                    names[i] = values[i].name();
                    break;
            }
        }
        return names;
    }

    private void handleControlPanelItemClose() {
        // Collapses only when an item is active, so a touch with nothing expanded does no reset
        // work.
        if (mCurrentActiveIndex != NO_ACTIVE_SLIDER) {
            resetViews();
        }
    }

    /**
     * Expanded with item 4 active in a non-zero orientation clears the background. Expanded with
     * reduce transparency on uses the rounded drawable. Any other expanded case blurs and lifts
     * the collapsed panel to z 1, and collapsed clears the background. For example, expanded with
     * item 4 at orientation 0 takes the blur branch unless reduce transparency is on.
     */
    private void handleFloatingPanelPartialBlur() {
        if (mPresenter.getFloatingControlPanelState() == IFloatingControlPanel.FloatingControlPanelState.EXPANDED) {
            if (mCurrentActiveIndex == 4 && mOrientation != 0) {
                mViewBinding.bottomLayout.setBackground(null);
                AnimationUtil.disablePartialBlur(mViewBinding.bottomLayout);
                mViewBinding.collapsedPanel.setTranslationZ(0f);
            } else if (Util.isReduceTransparencyOn(getContext())) {
                mViewBinding.bottomLayout.setBackground(getContext().getResources().getDrawable(R.drawable.pro_labs_panel_round_background));
                mViewBinding.collapsedPanel.setTranslationZ(0f);
            } else {
                enablePartialBlur();
                mViewBinding.collapsedPanel.setTranslationZ(1f);
            }
        } else {
            mViewBinding.bottomLayout.setBackground(null);
            AnimationUtil.disablePartialBlur(mViewBinding.bottomLayout);
            mViewBinding.collapsedPanel.setTranslationZ(0f);
        }
    }

    /**
     * Runs from every constructor; the binding must be inflated and attached first because
     * createLayoutUpdater hands it to the updater.
     */
    private void initView(Context context) {
        Log.i(TAG, "initView: ");
        LayoutInflater inflater = LayoutInflater.from(context);
        mViewBinding = FloatingControlPanelBinding.inflate(inflater, this, true);
        createLayoutUpdater();
    }

    /**
     * Needs the presenter, since its sub-presenter is created before the collapsed panel is
     * initialised.
     */
    private void initializeCollapsedPanel() {
        mPresenter.createFloatingCollapsedPanelPresenter(mViewBinding.collapsedPanel);
        mViewBinding.collapsedPanel.initialize();
        mViewBinding.collapsedPanel.setItemClickListener(this);
        mViewBinding.collapsedPanel.setProItemIdsPositionList(ProConstants.PRO_FLOATING_COLLAPSED_PANEL_ITEMS);
        mViewBinding.collapsedPanel.setTranslationZ(1f);
    }

    private void initializeExpandedPanel() {
        mViewBinding.modeSelector.setonModeSelectedListener(this);
        mPresenter.createFloatingSliderPresenter(mViewBinding.sliderContainer);
        mViewBinding.sliderContainer.initialize();
        mViewBinding.sliderContainer.setFloatingControlSliderEventListener(this);
    }

    private IFloatingControlPanel.FloatingControlPanelState getPanelState() {
        return mPresenter.getFloatingControlPanelState();
    }

    private void onCloseClick(View view) {
        onCloseButtonClicked();
    }

    private void onResetClick(View view) {
        onResetButtonCLicked();
    }

    private void onTipsClick(View view) {
        onTipsButtonClicked();
    }

    private void applyPreviewGuideline(Rect previewRect, GuidelinePreviewBinding guidelineBinding) {
        GuidelineUtil.updatePreviewGuideline(getContext(), guidelineBinding, previewRect, mPresenter.getLayoutState());
    }

    private void onCloseButtonClicked() {
        resetViews();
    }

    /**
     * Settings are reset first so that setModeOptions and setSlider read the presenter's values
     * back after the reset. With no active item, setModeOptions matches no case.
     */
    private void onResetButtonCLicked() {
        mPresenter.resetProSetting();
        setResetButtonVisibility(false);
        setModeOptions(mCurrentActiveIndex);
        setSlider(mCurrentActiveIndex);
    }

    private void onTipsButtonClicked() {
        mPresenter.showTipsPopup();
        resetViews();
    }

    /**
     * The old item is marked inactive while mCurrentActiveIndex still holds it. Layout and
     * visibility are then refreshed in the COLLAPSED state, and only after that is the index
     * cleared.
     */
    private void resetViews() {
        mPresenter.setFloatingControlPanelState(IFloatingControlPanel.FloatingControlPanelState.COLLAPSED);
        updateInActiveCollapsedPanelViews();
        updateLayoutPosition();
        handleViewVisibility();
        setActiveSliderId(NO_ACTIVE_SLIDER);
    }

    /**
     * Every call also passes NO_ACTIVE_SLIDER to selectModeButtonClicked, whichever id is stored.
     */
    private void setActiveSliderId(int sliderId) {
        mCurrentActiveIndex = sliderId;
        mViewBinding.modeSelector.selectModeButtonClicked(NO_ACTIVE_SLIDER);
    }

    private void setModeOptions(int sliderId) {
        // Only ids 2 and 7 have mode lists: shutter-speed names and RB names, each with the
        // presenter's current mode for that id. Other ids leave the selector untouched.
        switch (sliderId) {
            case 7:
                mViewBinding.modeSelector.setModes(getRBModesNames(IFloatingControlPanel.RBModes.values()), mPresenter.getActiveMode(sliderId));
                break;
            case 2:
                mViewBinding.modeSelector.setModes(getShutterModeEnumNames(IFloatingControlPanel.ShutterSpeedModes.values()), mPresenter.getActiveMode(sliderId));
                break;
        }
    }

    private void setSlider(int index) {
        mPresenter.onFloatingControlPanelItemClicked(index);
    }

    private boolean shouldShowModeSelector() {
        // True for the two ids that setModeOptions fills; also read by the layout updater through
        // ConditionalViewSupplier.
        return mCurrentActiveIndex == 2 || mCurrentActiveIndex == 7;
    }

    private void updateActiveCollapsedPanelViews(int activeId) {
        mPresenter.onItemSelected(activeId, true);
    }

    private void updateInActiveCollapsedPanelViews() {
        if (mCurrentActiveIndex != NO_ACTIVE_SLIDER) {
            int itemId = mCurrentActiveIndex;
            mPresenter.onItemSelected(itemId, false);
        }
    }

    private void updateLayoutPosition() {
        mLayoutUpdater.updateAllViews(mPresenter.getLayoutState());
    }

    /**
     * Detaches this view as the mode selector's listener and the slider container's listener.
     */
    @Override
    public void clear() {
        mViewBinding.modeSelector.setonModeSelectedListener(null);
        mViewBinding.sliderContainer.setFloatingControlSliderEventListener(null);
    }

    @Override
    public GuidelinePreviewBinding getGuidelinePreviewBinding() {
        return mViewBinding.previewBinding;
    }

    /**
     * Reuses the slider-change path, then refreshes that id's collapsed-panel button state from
     * isDefaultValue.
     */
    @Override
    public void handleOceanModeSliderWithVolumeKey(int id, int progress) {
        onFloatingControlSliderValueChanged(id, progress);
        mViewBinding.collapsedPanel.setButtonValueState(id, mViewBinding.collapsedPanel.isDefaultValue(id));
    }

    @Override
    public void handleTipsButton() {
        FloatingControlPanelBinding binding = mViewBinding;
        binding.shutterButton.setVisibility(View.VISIBLE);
    }

    /**
     * The bottom layout is always shown. In EXPANDED the mode selector depends on the active id,
     * so callers store that id first. When collapsed, the slider container is INVISIBLE rather
     * than GONE, so it keeps its layout space.
     */
    @Override
    public void handleViewVisibility() {
        mViewBinding.bottomLayout.setVisibility(VISIBLE);
        IFloatingControlPanel.FloatingControlPanelState state = mPresenter.getFloatingControlPanelState();
        switch (state) {
            case COLLAPSED:
                mViewBinding.closeButton.setVisibility(GONE);
                mViewBinding.shutterButton.setVisibility(GONE);
                mViewBinding.sliderContainer.setVisibility(INVISIBLE);
                mViewBinding.modeSelector.setVisibility(GONE);
                break;
            case EXPANDED:
                mViewBinding.closeButton.setVisibility(VISIBLE);
                mViewBinding.shutterButton.setVisibility(VISIBLE);
                mViewBinding.sliderContainer.setVisibility(VISIBLE);
                mViewBinding.modeSelector.setVisibility(shouldShowModeSelector() ? VISIBLE : GONE);
                break;
        }
        handleFloatingPanelPartialBlur();
    }

    /**
     * Collapses any open item, then marks index active in the collapsed panel and records it while
     * the panel stays collapsed. A later onItemClick with the same index still expands, because
     * its early return needs EXPANDED.
     */
    @Override
    public void handleVolumeKeyPressed(int index) {
        onCloseButtonClicked();
        updateActiveCollapsedPanelViews(index);
        setActiveSliderId(index);
    }

    /**
     * Needs setPresenter first. Click indexes 0, 1 and 2 map to close, reset and tips in
     * PanelClickListener, so the gallery button acts as reset and the shutter button as tips. Each
     * button's background depends on reduce transparency.
     */
    @Override
    public void initialize() {
        Log.i(TAG, "initialize: ");
        mViewBinding.closeButton.setOnClickListener(new PanelClickListener(this, 0));
        mViewBinding.galleryButton.setOnClickListener(new PanelClickListener(this, 1));
        mViewBinding.shutterButton.setOnClickListener(new PanelClickListener(this, 2));
        mViewBinding.galleryButton.setBackground(getResources().getDrawable((Util.isReduceTransparencyOn(getContext()) ? R.drawable.pro_shutter_button_reset_background_on_busy_camera : R.drawable.pro_tip_button_front_background)));
        mViewBinding.shutterButton.setBackground(getResources().getDrawable((Util.isReduceTransparencyOn(getContext()) ? R.drawable.pro_shutter_button_reset_background_on_busy_camera : R.drawable.pro_tip_button_front_background)));
        mViewBinding.closeButton.setBackground(getResources().getDrawable((Util.isReduceTransparencyOn(getContext()) ? R.drawable.pro_shutter_button_reset_background_on_busy_camera : R.drawable.pro_tip_button_front_background)));
        initializeCollapsedPanel();
        initializeExpandedPanel();

    }

    @Override
    public void onFloatingControlAutoTextChanged(int id, int value) {
        mViewBinding.collapsedPanel.setItemData(id, value);
    }

    /**
     * Only ids 2 and 7 are handled. Id 2 selects MANUAL (ordinal 1). Id 7 maps the exact progress
     * values 0, 4, 9 and 14 to NONE, LOW, MEDIUM and HIGH: progress 9 selects ordinal 2, while
     * progress 10 calls setUnSelectedMode(-1). Only id 7 also forwards progress to the presenter.
     */
    @Override
    public void onFloatingControlSliderValueChanged(int id, int progress) {
        Log.d(TAG, "onFloatingControlSliderValueChanged: " + id + " : " + progress);
        if (id == 2) {
            mViewBinding.modeSelector.selectModeButtonClicked(IFloatingControlPanel.ShutterSpeedModes.MANUAL.ordinal());
            mViewBinding.collapsedPanel.setItemData(id, progress);

        } else if (id == 7) {
            if (progress == 0) {
                mViewBinding.modeSelector.selectModeButtonClicked(IFloatingControlPanel.RBModes.NONE.ordinal());

            } else if (progress == 4) {
                mViewBinding.modeSelector.selectModeButtonClicked(IFloatingControlPanel.RBModes.LOW.ordinal());

            } else if (progress == 9) {
                mViewBinding.modeSelector.selectModeButtonClicked(IFloatingControlPanel.RBModes.MEDIUM.ordinal());

            } else if (progress == 14) {
                mViewBinding.modeSelector.selectModeButtonClicked(IFloatingControlPanel.RBModes.HIGH.ordinal());

            } else {
                mViewBinding.modeSelector.setUnSelectedMode(-1);
            }
            mViewBinding.collapsedPanel.setItemData(id, progress);
            mPresenter.setAquaToneRBValue(progress);
        }
    }

    /**
     * Clicking the item that is already expanded does nothing. Otherwise the old item is
     * deactivated while mCurrentActiveIndex still names it, the panel is expanded, and the new id
     * is stored before setModeOptions, layout and visibility, which all depend on it. Example:
     * with item 2 expanded and item 7 clicked, 2 is marked inactive, 7 active, and RB modes are
     * loaded.
     */
    @Override
    public void onItemClick(int pos) {
        Log.d(TAG, "onItemClick: " + pos);
        if (mCurrentActiveIndex == pos && mPresenter.getFloatingControlPanelState() == IFloatingControlPanel.FloatingControlPanelState.EXPANDED) {
            return;
        }

        if (mCurrentActiveIndex != NO_ACTIVE_SLIDER) {
            updateInActiveCollapsedPanelViews();
        }

        mPresenter.setFloatingControlPanelState(IFloatingControlPanel.FloatingControlPanelState.EXPANDED);
        updateActiveCollapsedPanelViews(pos);
        setActiveSliderId(pos);
        setModeOptions(pos);
        setSlider(pos);
        updateLayoutPosition();
        handleViewVisibility();
        ProUtil.sendSALogProItem(pos);
    }

    /**
     * Applies the chosen mode to the active item's slider through the presenter; the
     * requestValueChange flag is not used.
     */
    @Override
    public void onModeSelected(int mode, boolean requestValueChange) {
        Log.d(TAG, "onModeSelected: " + mode);
        mPresenter.setSliderOnModeChanged(mCurrentActiveIndex, mode);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        Log.d(TAG, "onOrientationChanged: " + orientation);
        // Stored before handleFloatingPanelPartialBlur, which reads it.
        mOrientation = orientation;
        updateLayoutPosition();
        mViewBinding.sliderContainer.onOrientationChanged(mOrientation);
        handleFloatingPanelPartialBlur();
    }

    /**
     * Hit-tests raw screen coordinates against the bottom layout's on-screen box, left and top
     * inclusive, right and bottom exclusive. With the box at (0, 1800) and size 1080x400, a touch
     * at y 2199 is inside and one at y 2200 is outside. Outside touches collapse any active item.
     */
    @Override
    public void onPreviewTouch(MotionEvent event) {
        int[] topLayoutPosition = new int[2];
        int[] bottomLayoutPosition = new int[2];
        mViewBinding.topLayout.getLocationOnScreen(topLayoutPosition);
        mViewBinding.bottomLayout.getLocationOnScreen(bottomLayoutPosition);
        int[] eventPosition = new int[]{(int) event.getRawX(), (int) event.getRawY()};
        if (!(eventPosition[0] >= bottomLayoutPosition[0] && eventPosition[0] < bottomLayoutPosition[0] + mViewBinding.bottomLayout.getWidth()
                && eventPosition[1] >= bottomLayoutPosition[1] && eventPosition[1] < bottomLayoutPosition[1] + mViewBinding.bottomLayout.getHeight())) {
            handleControlPanelItemClose();
        }
    }

    @Override
    public void setResetButtonVisibility(boolean visible) {
        mViewBinding.galleryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets to collapsed with no active item before showing, so each start begins from the same
     * state.
     */
    @Override
    public void startView() {
        Log.i(TAG, "startView: ");
        resetViews();
        mViewBinding.collapsedPanel.show();
        setVisibility(VISIBLE);
        mPresenter.handleFloatingControlPanelVisibility(true);
    }

    @Override
    public void stopView() {
        Log.i(TAG, "stopView: ");
        mViewBinding.collapsedPanel.hide();
        setVisibility(GONE);
        mPresenter.handleFloatingControlPanelVisibility(false);
    }

    /**
     * The binding may be null, hence the Optional; the rect is stored as a new Rect copy, so later
     * changes by the caller do not alter it.
     */
    @Override
    public void updatePreviewGuideLine(PreviewTransitionManager.TransitionState transitionState, Rect previewRect) {
        Optional<GuidelinePreviewBinding> guidelineLayoutBinding = Optional.ofNullable(getGuidelinePreviewBinding());
        guidelineLayoutBinding.ifPresent(binding -> applyPreviewGuideline(previewRect, binding));
        mPreviewRect = new Rect(previewRect);
    }

}
