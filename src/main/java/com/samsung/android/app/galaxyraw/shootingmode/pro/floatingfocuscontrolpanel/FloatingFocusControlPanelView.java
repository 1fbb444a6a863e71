/*
 * Builds and drives a floating focus panel: a strip of collapsed items, a slider container that is
 * shown only when the panel is expanded, and a collapse button. Each constructor inflates the
 * binding. The presenter holds whether the panel is collapsed or expanded, and the view reads that
 * state again on every layout or visibility pass. Item clicks and collapse-button clicks first
 * write a new state to the presenter and then call updateLayoutPosition and handleViewVisibility.
 * setPresenter must run before initialize, startView or any click, because all of them dereference
 * mPresenter.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel;

import app.databinding.FloatingFocusPanelBinding;
import app.databinding.GuidelinePreviewBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelAdapter;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;

public class FloatingFocusControlPanelView extends ConstraintLayout implements FloatingFocusControlPanelContract.View,
        OnFocusItemClickListener {

    private static final String TAG = "FloatingFocusControlPanelView";

    /**
     * Created in init from every constructor, so it is non-null for the view's whole life.
     */
    private FloatingFocusPanelBinding mViewBinding;

    /**
     * Stays null until setPresenter is called.
     */
    private FloatingFocusControlPanelContract.Presenter mPresenter;

    /**
     * Defaults to 0 until onOrientationChanged stores a value, and getOrientation returns it.
     */
    private int mOrientation;

    public FloatingFocusControlPanelView(Context context) {
        super(context);
        init();
    }

    public FloatingFocusControlPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatingFocusControlPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void setPresenter(FloatingFocusControlPanelContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Used only for the expanded state. With reduce-transparency on, it sets a static background
     * drawable. Otherwise it blurs the panel using the panel corner radius and the tab background
     * colour.
     */
    private void enablePartialBlur() {
        if (Util.isReduceTransparencyOn(getContext())) {
            mViewBinding.panelLayout.setBackground(getContext().getResources().getDrawable(R.drawable.capture_tab_background_off));
        } else {
            AnimationUtil.PartialBlurInfo info = new AnimationUtil.PartialBlurInfo(getContext());
            info.setBackgroundCornerRadius(getResources().getDimension(R.dimen.pro_focus_control_panel_background_corner_radius));
            info.setBackgroundColor(getContext().getColor(R.color.tab_background));
            AnimationUtil.enablePartialBlur(getContext(), mViewBinding.panelLayout, info);
        }
    }

    private void init() {
        Log.i(TAG, "initView: ");
        // attachToRoot is true, so the inflated children become direct children of this
        // ConstraintLayout.
        mViewBinding = FloatingFocusPanelBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mViewBinding.collapseButton.setOnClickListener((v) -> onCloseButtonClicked());
    }

    /**
     * The presenter builds the child's presenter against the child view before initialize is
     * called on that child.
     */
    private void initializeCollapsedPanel() {
        mPresenter.createFocusCollapsedPanelPresenter(mViewBinding.collapsedPanel);
        mViewBinding.collapsedPanel.initialize();
    }

    private void initializeExpandedPanel() {
        mPresenter.createFloatingFocusSliderPresenter(mViewBinding.sliderContainer);
        mViewBinding.sliderContainer.initialize();
    }

    private boolean isSliderVisible() {
        return mViewBinding.sliderContainer.getVisibility() == VISIBLE;
    }

    /**
     * The slider's visibility stands in for the state. If the slider is visible (expanded), this
     * collapses the panel. If it is not visible (collapsed), this hides the panel, the collapsed
     * strip and the whole view, and hide() also notifies the presenter.
     */
    private void onCloseButtonClicked() {
        if (isSliderVisible()) {
            // The state must be set first, because both calls that follow read it back from the
            // presenter.
            mPresenter.setFloatingControlPanelState(IFloatingControlPanel.FloatingControlPanelState.COLLAPSED);
            updateLayoutPosition();
            handleViewVisibility();
        } else {
            mViewBinding.panelLayout.setVisibility(GONE);
            mViewBinding.collapsedPanel.hide();
            hide();
        }
    }

    private void resetViews() {
        handleViewVisibility();
        updateLayoutPosition();
    }

    private void startShowAnimation() {
        Log.d(TAG, "startShowAnimation");
    }

    /**
     * Margins are cleared and the end margin is set again on every call. When collapsed, the strip
     * is chained horizontally between the parent and the collapse button, is tied to the parent at
     * both vertical ends, and gets a fixed item height. When expanded, it wraps its content, its
     * vertical chain links only to the parent, and it gets a top margin.
     */
    private void updateCollapsedPanelPosition(IFloatingControlPanel.FloatingControlPanelState newState) {
        ConstraintLayout.LayoutParams collapsedPanelParam = (ConstraintLayout.LayoutParams) mViewBinding.collapsedPanel.getLayoutParams();
        LayoutUtil.clearMargins(collapsedPanelParam);
        collapsedPanelParam.setMarginEnd(getContext().getResources().getDimensionPixelSize(R.dimen.pro_panel_status_item_side_margin_end));
        if (newState == IFloatingControlPanel.FloatingControlPanelState.COLLAPSED) {
            LayoutUtil.connectHorizontalChain(collapsedPanelParam, ConstraintLayout.LayoutParams.PARENT_ID, mViewBinding.collapseButton.getId());
            LayoutUtil.connectVerticalChain(collapsedPanelParam, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
            collapsedPanelParam.height = getContext().getResources().getDimensionPixelSize(R.dimen.pro_focus_control_panel_item_height);
        } else {
            collapsedPanelParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            LayoutUtil.connectVerticalChain(collapsedPanelParam, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.UNSET);
            collapsedPanelParam.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_60);
        }
        mViewBinding.collapsedPanel.setLayoutParams(collapsedPanelParam);
    }

    /**
     * Width stays constant. Height and bottom margin come from the plain pro_panel_background
     * dimensions when collapsed and from the vfc variants when expanded.
     */
    private void updateFloatingPanelViewPosition(IFloatingControlPanel.FloatingControlPanelState newState) {
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) mViewBinding.panelLayout.getLayoutParams();
        LayoutUtil.clearMargins(layoutParams);
        layoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.pro_panel_background_width);
        if (newState == IFloatingControlPanel.FloatingControlPanelState.COLLAPSED) {
            layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.pro_panel_background_height);
            layoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.pro_panel_background_bottom_margin);
        } else {
            layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.pro_panel_background_vfc_height);
            layoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.pro_panel_background_vfc_bottom_margin);
        }
        mViewBinding.panelLayout.setLayoutParams(layoutParams);
    }

    /**
     * The switch has no default, so any state other than COLLAPSED or EXPANDED leaves the layout
     * unchanged. Collapsing puts back the drawable background and removes the blur. Expanding also
     * anchors the slider and turns the blur on.
     */
    private void updateLayoutPosition() {
        Log.i(TAG, "updateLayoutPosition ");
        IFloatingControlPanel.FloatingControlPanelState newState = mPresenter.getFloatingControlPanelState();
        switch (newState) {
            case COLLAPSED:
                updateFloatingPanelViewPosition(newState);
                updateCollapsedPanelPosition(newState);

                mViewBinding.collapseButton.setBackground(null);
                mViewBinding.collapseButton.setImageDrawable(getResources().getDrawable(R.drawable.quick_sub_option_icon_arrow_up));
                mViewBinding.panelLayout.setBackgroundResource(R.drawable.pro_panel_background);
                AnimationUtil.disablePartialBlur(mViewBinding.panelLayout);
                break;
            case EXPANDED:
                mViewBinding.collapseButton.setBackground(null);
                mViewBinding.collapseButton.setImageDrawable(getResources().getDrawable(R.drawable.quick_sub_option_icon_arrow_up));

                updateFloatingPanelViewPosition(newState);
                updateCollapsedPanelPosition(newState);
                updateSliderPosition(newState);
                enablePartialBlur();
                break;
        }
    }

    /**
     * The slider is anchored vertically to panelLayout by its id, with a fixed bottom margin above
     * it.
     */
    private void updateSliderPosition(IFloatingControlPanel.FloatingControlPanelState newState) {
        ConstraintLayout.LayoutParams sliderLayoutParams = (LayoutParams) mViewBinding.sliderContainer.getLayoutParams();
        LayoutUtil.connectVerticalChain(sliderLayoutParams, ConstraintLayout.LayoutParams.UNSET, mViewBinding.panelLayout.getId());
        sliderLayoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.pro_control_panel_seekbar_bottom_margin);
        mViewBinding.sliderContainer.setLayoutParams(sliderLayoutParams);
    }

    @Override
    public void clear() {

    }

    @Override
    public GuidelinePreviewBinding getGuidelinePreviewBinding() {
        return mViewBinding.guidelinePreviewBinding;
    }

    @Override
    public int getOrientation() {
        return mOrientation;
    }

    /**
     * panelLayout is made visible in both states. The slider uses INVISIBLE rather than GONE when
     * collapsed, so it keeps its space in the layout. onCloseButtonClicked relies on this
     * visibility to tell the two states apart.
     */
    public void handleViewVisibility() {
        Log.i(TAG, "handleViewVisibility ");
        mViewBinding.panelLayout.setVisibility(VISIBLE);

        IFloatingControlPanel.FloatingControlPanelState newState = mPresenter.getFloatingControlPanelState();
        switch (newState) {
            case COLLAPSED:
                mViewBinding.collapseButton.setVisibility(VISIBLE);
                mViewBinding.sliderContainer.setVisibility(INVISIBLE);
                break;
            case EXPANDED:
                mViewBinding.collapseButton.setVisibility(VISIBLE);
                mViewBinding.sliderContainer.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * The order is fixed: the view hides itself first, then the presenter is told through onHide.
     */
    @Override
    public void hide() {
        setVisibility(GONE);
        mPresenter.onHide();
    }

    /**
     * The collapsed strip is set up before the slider. Both steps need mPresenter to be set.
     */
    @Override
    public void initialize() {
        Log.i(TAG, "initialize: ");
        initializeCollapsedPanel();
        initializeExpandedPanel();
    }

    /**
     * Only a position value of 1 expands the panel. For example, 0 or 2 collapse it. Both paths
     * set the state before refreshing layout and visibility.
     */
    @Override
    public void onItemClick(FloatingFocusCollapsedPanelAdapter.ViewHolder holder, int position) {
        if (position == 1) {
            mPresenter.setFloatingControlPanelState(IFloatingControlPanel.FloatingControlPanelState.EXPANDED);
            updateLayoutPosition();
            handleViewVisibility();
        } else {
            mPresenter.setFloatingControlPanelState(IFloatingControlPanel.FloatingControlPanelState.COLLAPSED);
            updateLayoutPosition();
            handleViewVisibility();
        }
    }

    /**
     * The orientation is stored first so getOrientation matches it. It is then passed to the
     * collapsed strip, when that strip exists, and to the slider.
     */
    public void onOrientationChanged(int newOrientation) {
        mOrientation = newOrientation;
        if (mViewBinding.collapsedPanel != null) {
            mViewBinding.collapsedPanel.onOrientationChanged(newOrientation);
        }
        mViewBinding.sliderContainer.onOrientationChanged(mOrientation);
    }

    /**
     * Layout and visibility are rebuilt from the presenter's current state before the panel, the
     * strip and finally the whole view are shown.
     */
    @Override
    public void startView() {
        Log.i(TAG, "startView: ");
        resetViews();
        mViewBinding.panelLayout.setVisibility(VISIBLE);
        mViewBinding.collapsedPanel.show(false);
        setVisibility(VISIBLE);
    }

    /**
     * This undoes startView. Unlike hide(), it does not call mPresenter.onHide.
     */
    @Override
    public void stopView() {
        Log.i(TAG, "stopView: ");
        mViewBinding.panelLayout.setVisibility(GONE);
        mViewBinding.collapsedPanel.hide();
        setVisibility(GONE);
    }

}
