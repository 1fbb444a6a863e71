package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

// Routes a camera setting change to the presenter callback chosen by dispatchIndex.
public final class PresetSettingChangeDispatcher implements CameraSettings.CameraSettingChangedListener {
    /**
     * Fixed at construction and never changed, so each listener instance always reaches the same
     * single relay method on presenter.
     */
    public final int dispatchIndex;
    public final PresetListPresenter presenter;

    /**
     * The index must match a case in the table below. Changing a case number changes which
     * callback every existing construction with that number reaches.
     */
    public PresetSettingChangeDispatcher(PresetListPresenter presetListPresenter, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.presenter = presetListPresenter;
    }

    /**
     * Passes key, oldValue and newValue through unchanged. Only dispatchIndex decides the target,
     * and nothing is filtered or converted here.
     */
    @Override
    public final void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        int i3 = this.dispatchIndex;
        PresetListPresenter presetListPresenter = this.presenter;
        // Case numbers do not follow any order in the method names. The number-to-method table is
        // the contract with whoever constructs this listener, so change both sides together.
        switch (i3) {
            case 0:
                PresetListPresenter.relayPresetIndexNormal(presetListPresenter, key, oldValue, newValue);
                return;
            case 1:
                PresetListPresenter.relayExposureTwo(presetListPresenter, key, oldValue, newValue);
                return;
            case 2:
                PresetListPresenter.relayPresetIndexTele(presetListPresenter, key, oldValue, newValue);
                return;
            case 3:
                PresetListPresenter.relayExposureThree(presetListPresenter, key, oldValue, newValue);
                return;
            case 4:
                PresetListPresenter.relayExposureFive(presetListPresenter, key, oldValue, newValue);
                return;
            case 5:
                PresetListPresenter.relayExposureFour(presetListPresenter, key, oldValue, newValue);
                return;
            case 6:
                PresetListPresenter.relayKelvinTwo(presetListPresenter, key, oldValue, newValue);
                return;
            case 7:
                PresetListPresenter.relayKelvinThree(presetListPresenter, key, oldValue, newValue);
                return;
            case 8:
                PresetListPresenter.relayKelvinFive(presetListPresenter, key, oldValue, newValue);
                return;
            case 9:
                PresetListPresenter.relayKelvinSix(presetListPresenter, key, oldValue, newValue);
                return;
            case 10:
                PresetListPresenter.relayKelvinFour(presetListPresenter, key, oldValue, newValue);
                return;
            case 11:
                PresetListPresenter.relayIsoSix(presetListPresenter, key, oldValue, newValue);
                return;
            case 12:
                PresetListPresenter.relayKelvinOne(presetListPresenter, key, oldValue, newValue);
                return;
            case 13:
                PresetListPresenter.relayCameraSettingChange(presetListPresenter, key, oldValue, newValue);
                return;
            case 14:
                PresetListPresenter.relayPresetIndexSecondTele(presetListPresenter, key, oldValue, newValue);
                return;
            case 15:
                PresetListPresenter.relayFocusTypeThree(presetListPresenter, key, oldValue, newValue);
                return;
            case 16:
                PresetListPresenter.relayFocusTypeSix(presetListPresenter, key, oldValue, newValue);
                return;
            case 17:
                PresetListPresenter.relayFocusTypeFive(presetListPresenter, key, oldValue, newValue);
                return;
            case 18:
                PresetListPresenter.relayFocusTypeFour(presetListPresenter, key, oldValue, newValue);
                return;
            case 19:
                PresetListPresenter.relayFocusTypeTwo(presetListPresenter, key, oldValue, newValue);
                return;
            case 20:
                PresetListPresenter.relayFocusLengthOne(presetListPresenter, key, oldValue, newValue);
                return;
            case 21:
                PresetListPresenter.relayFocusLengthThree(presetListPresenter, key, oldValue, newValue);
                return;
            case 22:
                PresetListPresenter.relayShutterSpeedFour(presetListPresenter, key, oldValue, newValue);
                return;
            case 23:
                PresetListPresenter.relayFocusLengthFive(presetListPresenter, key, oldValue, newValue);
                return;
            case 24:
                PresetListPresenter.relayFocusLengthSix(presetListPresenter, key, oldValue, newValue);
                return;
            case 25:
                PresetListPresenter.relayFocusLengthTwo(presetListPresenter, key, oldValue, newValue);
                return;
            case 26:
                PresetListPresenter.relayPresetIndexWide(presetListPresenter, key, oldValue, newValue);
                return;
            case 27:
                PresetListPresenter.relayFocusLengthFour(presetListPresenter, key, oldValue, newValue);
                return;
            case 28:
                PresetListPresenter.relayWhiteBalanceOne(presetListPresenter, key, oldValue, newValue);
                return;
            // Every index not listed above, negative ones included, reaches
            // relayWhiteBalanceThree. For example, 29, 40 and -1 all end here.
            default:
                PresetListPresenter.relayWhiteBalanceThree(presetListPresenter, key, oldValue, newValue);
                return;
        }
    }
}
