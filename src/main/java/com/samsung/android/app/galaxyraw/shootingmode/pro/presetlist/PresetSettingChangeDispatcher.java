/*
 * Adapts the camera-settings listener interface to a fixed set of static relay methods on
 * PresetListPresenter, so one small class can stand in for many distinct listeners. A dispatcher
 * is built with a presenter and an integer index, and every settings change it receives is
 * forwarded, with the same key, old value and new value, to the single relay method that index
 * selects. Both fields are final, so a given instance always calls the same relay on the same
 * presenter. PresetSettingChangeRouter in the same package works the same way with its own index
 * table, so one index value means different targets in the two classes.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

// Routes a camera setting change to the presenter callback chosen by dispatchIndex.
public final class PresetSettingChangeDispatcher implements CameraSettings.CameraSettingChangedListener {
    /**
     * Fixed at construction; values 0 to 28 have their own cases, and every other value, negatives
     * included, reaches the default branch.
     */
    public final int dispatchIndex;
    /**
     * Passed as the first argument to every relay call; nothing here checks it for null, so a null
     * presenter goes to the relay method as is.
     */
    public final PresetListPresenter presenter;

    /**
     * The index picks one relay target for this instance's whole lifetime, so a different target
     * needs a separate instance.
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
        // The switch is evaluated on every change, but because dispatchIndex is final the same
        // case is taken each time; for example, an instance built with index 13 forwards every
        // change to relayCameraSettingChange.
        switch (this.dispatchIndex) {
            case 0:
                PresetListPresenter.relayPresetIndexNormal(this.presenter, key, oldValue, newValue);
                return;
            case 1:
                PresetListPresenter.relayExposureTwo(this.presenter, key, oldValue, newValue);
                return;
            case 2:
                PresetListPresenter.relayPresetIndexTele(this.presenter, key, oldValue, newValue);
                return;
            case 3:
                PresetListPresenter.relayExposureThree(this.presenter, key, oldValue, newValue);
                return;
            case 4:
                PresetListPresenter.relayExposureFive(this.presenter, key, oldValue, newValue);
                return;
            case 5:
                PresetListPresenter.relayExposureFour(this.presenter, key, oldValue, newValue);
                return;
            case 6:
                PresetListPresenter.relayKelvinTwo(this.presenter, key, oldValue, newValue);
                return;
            case 7:
                PresetListPresenter.relayKelvinThree(this.presenter, key, oldValue, newValue);
                return;
            case 8:
                PresetListPresenter.relayKelvinFive(this.presenter, key, oldValue, newValue);
                return;
            case 9:
                PresetListPresenter.relayKelvinSix(this.presenter, key, oldValue, newValue);
                return;
            case 10:
                PresetListPresenter.relayKelvinFour(this.presenter, key, oldValue, newValue);
                return;
            case 11:
                PresetListPresenter.relayIsoSix(this.presenter, key, oldValue, newValue);
                return;
            case 12:
                PresetListPresenter.relayKelvinOne(this.presenter, key, oldValue, newValue);
                return;
            case 13:
                PresetListPresenter.relayCameraSettingChange(this.presenter, key, oldValue, newValue);
                return;
            case 14:
                PresetListPresenter.relayPresetIndexSecondTele(this.presenter, key, oldValue, newValue);
                return;
            case 15:
                PresetListPresenter.relayFocusTypeThree(this.presenter, key, oldValue, newValue);
                return;
            case 16:
                PresetListPresenter.relayFocusTypeSix(this.presenter, key, oldValue, newValue);
                return;
            case 17:
                PresetListPresenter.relayFocusTypeFive(this.presenter, key, oldValue, newValue);
                return;
            case 18:
                PresetListPresenter.relayFocusTypeFour(this.presenter, key, oldValue, newValue);
                return;
            case 19:
                PresetListPresenter.relayFocusTypeTwo(this.presenter, key, oldValue, newValue);
                return;
            case 20:
                PresetListPresenter.relayFocusLengthOne(this.presenter, key, oldValue, newValue);
                return;
            case 21:
                PresetListPresenter.relayFocusLengthThree(this.presenter, key, oldValue, newValue);
                return;
            case 22:
                PresetListPresenter.relayShutterSpeedFour(this.presenter, key, oldValue, newValue);
                return;
            case 23:
                PresetListPresenter.relayFocusLengthFive(this.presenter, key, oldValue, newValue);
                return;
            case 24:
                PresetListPresenter.relayFocusLengthSix(this.presenter, key, oldValue, newValue);
                return;
            case 25:
                PresetListPresenter.relayFocusLengthTwo(this.presenter, key, oldValue, newValue);
                return;
            case 26:
                PresetListPresenter.relayPresetIndexWide(this.presenter, key, oldValue, newValue);
                return;
            case 27:
                PresetListPresenter.relayFocusLengthFour(this.presenter, key, oldValue, newValue);
                return;
            case 28:
                PresetListPresenter.relayWhiteBalanceOne(this.presenter, key, oldValue, newValue);
                return;
            // Catches 29 and above as well as any negative index, so an out-of-range value is not
            // rejected but goes to relayWhiteBalanceThree.
            default:
                PresetListPresenter.relayWhiteBalanceThree(this.presenter, key, oldValue, newValue);
                return;
        }
    }
}
