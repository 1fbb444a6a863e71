package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting;

import android.util.Range;

import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.SettingInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsButton;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState;

/**
 * Presenter whose overridden methods all have empty bodies, covering the listener and lifecycle
 * methods shown. It keeps the contract defaults for the rest, so it reports UNSET_ID, false for
 * the back key and true for auto/manual button support. FlexControlPanelPresenter builds it when
 * the flex control panel is unsupported, which keeps its forwarding calls valid without a working
 * delegate.
 */
public class EmptyDetailSettingContainerPresenter implements DetailSettingContainerContract.Presenter {
    @Override
    public void clear() {
    }

    @Override
    public void onAutoButtonClicked(int index) {
    }

    @Override
    public void onEvent(ProTipsButton.ProTipsButtonEventListener.EventId eventId) {
    }

    @Override
    public void onItemRangeChanged(int componentId, SettingInfo settingInfo, Range<Integer> componentRange) {
    }

    @Override
    public void onItemSettingChanged(SettingInfo settingInfo, boolean isApply) {
    }

    @Override
    public void onMainItemEnabled(int id, boolean enabled) {
    }

    @Override
    public void onManualButtonClicked(int index) {
    }

    @Override
    public void onScrollChanged(int settingOptionId, int value) {
    }

    @Override
    public void onScrollEvent(int id, ScrollState state) {
    }

    @Override
    public void onScrollMove(float angle) {
    }

    @Override
    public void onScrollTap(float angle) {
    }

    @Override
    public void onScrollTickReached(int value) {
    }

    @Override
    public void onSubItemEnabled(int index, int id, boolean enabled) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
