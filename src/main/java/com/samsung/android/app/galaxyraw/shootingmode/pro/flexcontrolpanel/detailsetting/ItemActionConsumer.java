/*
 * Consumer shared by two callers, with mode fixed by the constructor that ran. The
 * DetailSettingContainerPresenter constructor sets mode 0: each accepted FlexControlSettingItem
 * goes with the stored flag, SettingInfo and index to callUpdateItemSetting. The
 * ProControlPanelPresenter constructor sets mode 1: each accepted ItemStateListener goes with the
 * stored index, SettingInfo and flag to notifyItemStateListener. Both constructors fill every
 * field, though they take their arguments in a different order.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting;

import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.FlexControlSettingItem;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemStateListener;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.SettingInfo;
import com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelPresenter;

import java.util.function.Consumer;

public final class ItemActionConsumer implements Consumer {
    public final int mode;
    public final Object target;
    public final boolean flag;
    public final SettingInfo info;
    public final int index;

    public ItemActionConsumer(DetailSettingContainerPresenter target, boolean withValueAction, SettingInfo itemInfo, int containerIndex) {
        this.mode = 0;
        this.target = target;
        this.flag = withValueAction;
        this.info = itemInfo;
        this.index = containerIndex;
    }

    public ItemActionConsumer(ProControlPanelPresenter target, int index1, SettingInfo info, boolean isExposureTargetSetting) {
        this.mode = 1;
        this.target = target;
        this.index = index1;
        this.info = info;
        this.flag = isExposureTargetSetting;
    }

    @Override
    public final void accept(Object listener) {
        switch (this.mode) {
            case 0: {
                // The accepted object must match the mode's expected type; otherwise this cast
                // throws ClassCastException.
                FlexControlSettingItem flexItem = (FlexControlSettingItem) listener;
                DetailSettingContainerPresenter.callUpdateItemSetting((DetailSettingContainerPresenter) this.target, this.flag, this.info, this.index, flexItem);
                return;
            }
            default: {
                ItemStateListener itemStateListener = (ItemStateListener) listener;
                ProControlPanelPresenter.notifyItemStateListener((ProControlPanelPresenter) this.target, this.index, this.info, this.flag, itemStateListener);
                return;
            }
        }
    }
}
