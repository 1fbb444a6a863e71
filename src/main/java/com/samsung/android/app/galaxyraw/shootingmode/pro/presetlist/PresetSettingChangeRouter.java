package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

// Routes a camera setting change to the presenter callback chosen by dispatchIndex.
public final class PresetSettingChangeRouter implements CameraSettings.CameraSettingChangedListener {
    /**
     * Same scheme as PresetSettingChangeDispatcher, but this table is separate. Index 0 reaches
     * relayWhiteBalanceTwo here but relayPresetIndexNormal there, so an index is meaningful only
     * with its class.
     */
    public final int dispatchIndex;
    public final PresetListPresenter presenter;

    public PresetSettingChangeRouter(PresetListPresenter presetListPresenter, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.presenter = presetListPresenter;
    }

    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        int i3 = this.dispatchIndex;
        PresetListPresenter presetListPresenter = this.presenter;
        // Values pass through unchanged. Indexes 0 to 15 each have their own target, and every
        // other value, negative ones included, falls to relayExposureSix.
        switch (i3) {
            case 0:
                PresetListPresenter.relayWhiteBalanceTwo(presetListPresenter, key, oldValue, newValue);
                return;
            case 1:
                PresetListPresenter.relayWhiteBalanceFive(presetListPresenter, key, oldValue, newValue);
                return;
            case 2:
                PresetListPresenter.relayWhiteBalanceFour(presetListPresenter, key, oldValue, newValue);
                return;
            case 3:
                PresetListPresenter.relayShutterSpeedTwo(presetListPresenter, key, oldValue, newValue);
                return;
            case 4:
                PresetListPresenter.relayWhiteBalanceSix(presetListPresenter, key, oldValue, newValue);
                return;
            case 5:
                PresetListPresenter.relayPresetIndexFrontNormal(presetListPresenter, key, oldValue, newValue);
                return;
            case 6:
                PresetListPresenter.relayIsoFour(presetListPresenter, key, oldValue, newValue);
                return;
            case 7:
                PresetListPresenter.relayIsoTwo(presetListPresenter, key, oldValue, newValue);
                return;
            case 8:
                PresetListPresenter.relayIsoThree(presetListPresenter, key, oldValue, newValue);
                return;
            case 9:
                PresetListPresenter.relayIsoOne(presetListPresenter, key, oldValue, newValue);
                return;
            case 10:
                PresetListPresenter.relayIsoFive(presetListPresenter, key, oldValue, newValue);
                return;
            case 11:
                PresetListPresenter.relayShutterSpeedOne(presetListPresenter, key, oldValue, newValue);
                return;
            case 12:
                PresetListPresenter.relayShutterSpeedThree(presetListPresenter, key, oldValue, newValue);
                return;
            case 13:
                PresetListPresenter.relayShutterSpeedFive(presetListPresenter, key, oldValue, newValue);
                return;
            case 14:
                PresetListPresenter.relayShutterSpeedSix(presetListPresenter, key, oldValue, newValue);
                return;
            case 15:
                PresetListPresenter.relayExposureOne(presetListPresenter, key, oldValue, newValue);
                return;
            default:
                PresetListPresenter.relayExposureSix(presetListPresenter, key, oldValue, newValue);
                return;
        }
    }
}
