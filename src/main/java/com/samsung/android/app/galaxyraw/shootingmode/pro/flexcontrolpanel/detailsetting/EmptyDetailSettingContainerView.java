package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting;

/**
 * Container view that does nothing, used when the flex control panel is unsupported. It ignores
 * its presenter, and it is never added to the layout because it is not an Android View.
 */
public class EmptyDetailSettingContainerView implements DetailSettingContainerContract.View {
    @Override
    public void setPresenter(DetailSettingContainerContract.Presenter presenter) {
    }

    @Override
    public void clear() {
    }

    @Override
    public void handleFlexControlPanelItemStateForLabsSetting(boolean isLabsSettingOn) {
    }

    @Override
    public void initialize() {
    }

    @Override
    public void updateAutoManualButtonVisibility(boolean isSupportAutoManualButtonVisibility) {
    }
}
