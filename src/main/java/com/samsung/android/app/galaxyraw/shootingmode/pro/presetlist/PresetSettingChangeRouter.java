/*
 * Forwards camera setting changes from the listener interface to one of seventeen static relay
 * methods on PresetListPresenter, chosen by an index fixed at construction. It mirrors
 * PresetSettingChangeDispatcher but with a separate index table: index 0 here goes to
 * relayWhiteBalanceTwo, whereas the dispatcher sends index 0 to relayPresetIndexNormal.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

// Routes a camera setting change to the presenter callback chosen by dispatchIndex.
public final class PresetSettingChangeRouter implements CameraSettings.CameraSettingChangedListener {
    /**
     * Final, so the target never changes; 0 to 15 are matched explicitly and anything else,
     * negative values included, falls to the default case.
     */
    public final int dispatchIndex;
    /**
     * Handed unchanged as the first argument to whichever relay runs; no null check is made here.
     */
    public final PresetListPresenter presenter;

    public PresetSettingChangeRouter(PresetListPresenter presetListPresenter, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.presenter = presetListPresenter;
    }

    /**
     * Every change is forwarded, even when oldValue equals newValue, because no comparison or
     * conversion happens before the relay call.
     */
    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        switch (this.dispatchIndex) {
            case 0:
                PresetListPresenter.relayWhiteBalanceTwo(this.presenter, key, oldValue, newValue);
                return;
            case 1:
                PresetListPresenter.relayWhiteBalanceFive(this.presenter, key, oldValue, newValue);
                return;
            case 2:
                PresetListPresenter.relayWhiteBalanceFour(this.presenter, key, oldValue, newValue);
                return;
            case 3:
                PresetListPresenter.relayShutterSpeedTwo(this.presenter, key, oldValue, newValue);
                return;
            case 4:
                PresetListPresenter.relayWhiteBalanceSix(this.presenter, key, oldValue, newValue);
                return;
            case 5:
                PresetListPresenter.relayPresetIndexFrontNormal(this.presenter, key, oldValue, newValue);
                return;
            case 6:
                PresetListPresenter.relayIsoFour(this.presenter, key, oldValue, newValue);
                return;
            case 7:
                PresetListPresenter.relayIsoTwo(this.presenter, key, oldValue, newValue);
                return;
            case 8:
                PresetListPresenter.relayIsoThree(this.presenter, key, oldValue, newValue);
                return;
            case 9:
                PresetListPresenter.relayIsoOne(this.presenter, key, oldValue, newValue);
                return;
            case 10:
                PresetListPresenter.relayIsoFive(this.presenter, key, oldValue, newValue);
                return;
            case 11:
                PresetListPresenter.relayShutterSpeedOne(this.presenter, key, oldValue, newValue);
                return;
            case 12:
                PresetListPresenter.relayShutterSpeedThree(this.presenter, key, oldValue, newValue);
                return;
            case 13:
                PresetListPresenter.relayShutterSpeedFive(this.presenter, key, oldValue, newValue);
                return;
            case 14:
                PresetListPresenter.relayShutterSpeedSix(this.presenter, key, oldValue, newValue);
                return;
            case 15:
                PresetListPresenter.relayExposureOne(this.presenter, key, oldValue, newValue);
                return;
            // Any value outside 0 to 15 lands here; for example 16, 42 and -1 all reach
            // relayExposureSix.
            default:
                PresetListPresenter.relayExposureSix(this.presenter, key, oldValue, newValue);
                return;
        }
    }
}
