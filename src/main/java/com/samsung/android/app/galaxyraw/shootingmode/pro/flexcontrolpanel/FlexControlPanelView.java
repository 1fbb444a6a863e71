/*
 * Hosts the flex control panel as a FrameLayout. At construction it picks either a real
 * DetailSettingContainerView or a no-op EmptyDetailSettingContainerView, using the same ProUtil
 * support check the presenter uses. initialize() needs setPresenter to have run first. It attaches
 * the real container as a full-size child, asks the presenter to build and bind the container
 * presenter, and then initializes the container. show and hide change visibility before notifying
 * the presenter, and the query methods read straight from the container view.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.EmptyDetailSettingContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;

import java.util.Optional;

public class FlexControlPanelView extends FrameLayout implements FlexControlPanelContract.View {
    private static final String TAG = "FlexControlPanelView";

    /**
     * Chosen once in the constructor and never replaced; the presenter's delegate is bound to this
     * same object during initialize.
     */
    private final DetailSettingContainerContract.View mDetailSettingContainerView;
    /**
     * Null until setPresenter; initialize, show, hide and the labs handler all dereference it.
     */
    private FlexControlPanelContract.Presenter mPresenter;

    public FlexControlPanelView(Context context) {
        this(context, null);
    }

    public FlexControlPanelView(Context context, AttributeSet attribute) {
        super(context, attribute);
        if (ProUtil.isFlexControlPanelSupported()) {
            mDetailSettingContainerView = new DetailSettingContainerView(context);
        } else {
            mDetailSettingContainerView = new EmptyDetailSettingContainerView();
        }
    }

    @Override
    public void setPresenter(FlexControlPanelContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Static entry point used by initialize's Optional chain to reach the private addContainer.
     */
    public static void addDetailSettingContainer(FlexControlPanelView flexControlPanelView, DetailSettingContainerView detailSettingContainer) {
        flexControlPanelView.addContainer(detailSettingContainer);
    }

    private void addContainer(DetailSettingContainerView detailSettingContainer) {
        // The container fills the whole frame in both width and height.
        addView(detailSettingContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void clear() {

    }

    public int getSelectedId() {
        return mDetailSettingContainerView.getSelectedId();
    }

    public void handleFlexControlPanelItemStateForLabsSetting(boolean isLabsSettingOn) {
        // Goes through the panel presenter, which passes the flag on to the container presenter
        // rather than to the container view.
        mPresenter.handleFlexControlPanelItemStateForLabsSetting(isLabsSettingOn);
    }

    public void hide() {
        // Visibility changes first; the presenter then ignores the call if the panel was already
        // hidden.
        setVisibility(GONE);
        mPresenter.onHide();
    }

    @Override
    public void initialize() {
        // Only a real container view is attached to this layout
        Optional.of(mDetailSettingContainerView)
                .filter(container -> container instanceof DetailSettingContainerView)
                .map(container -> (DetailSettingContainerView) container)
                .ifPresent(container -> addDetailSettingContainer(this, container));

        // Order matters here. This call binds the container view to its presenter, so the
        // container's own initialize on the next line already has a presenter.
        mPresenter.createDetailSettingContainerPresenter(mDetailSettingContainerView);
        mDetailSettingContainerView.initialize();
    }

    public boolean isFlexControlPanelExpanded() {
        return mDetailSettingContainerView.isFlexControlPanelExpanded();
    }

    public boolean isItemHighlighted() {
        return mDetailSettingContainerView.isItemHighlighted();
    }

    public void setTipsButtonEnabled(boolean tipsButtonEnabled) {
        // One flag drives both the enabled state and the visibility of the tips button.
        mDetailSettingContainerView.setTipsButtonEnabled(tipsButtonEnabled);
        mDetailSettingContainerView.updateTipsButtonVisibility(tipsButtonEnabled);
    }

    public void show() {
        // Visible first, then the presenter; a repeated show leaves the presenter state unchanged.
        setVisibility(VISIBLE);
        mPresenter.onShow();
    }
}
