package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector;

import android.util.Log;

import java.util.Arrays;

/**
 * Manages and provides access to the current values for engine-ready parameters and controlling parameters
 * of the virtual reflector.
 */
public class VirtualReflectorSettingsManager {
    private static final String TAG = "ReflectorSettingsManager";

    /**
     * This object is never handed out. getCurrentSettings returns a copy, so its values change
     * only through this manager's setters.
     */
    private final VirtualReflectorSettings mCurrentSettings = new VirtualReflectorSettings();

    /**
     * Null until setAutoMode(true) is first called. It then holds the values from just before the
     * latest switch to auto.
     */
    private VirtualReflectorSettings mManualSettingsBackup;

    /** True while the latest setAutoMode call enabled auto mode. */
    private boolean mIsAutoMode;

    /**
     * Sets the reflector mode from the reflectance and direction auto states:
     * 15 when both are Auto, 9 for Auto reflectance only, 14 for Auto direction only, 8 when both are Manual.
     *
     * @param reflectanceOn true if reflectance intensity is Auto; false if Manual.
     * @param directionOn   true if reflection direction is Auto; false if Manual.
     */
    public void setReflectMode(boolean reflectanceOn, boolean directionOn) {
        Log.i(TAG, "setReflectMode: reflectanceAuto ? " + reflectanceOn + " isDirectionAuto ? " + directionOn);
        // The both-auto case must be tested first, because the reflectanceOn branch alone would
        // also match it.
        if (reflectanceOn && directionOn) {
            // 9 + 6 = 15
            mCurrentSettings.setReflectMode(VirtualReflectorConfig.REFLECT_MODE_REFLECTANCE_AND_DIRECTION_AUTO);
        }else if (reflectanceOn) {
            mCurrentSettings.setReflectMode(VirtualReflectorConfig.REFLECT_MODE_REFLECTANCE_AUTO);

        } else if (directionOn) {
            mCurrentSettings.setReflectMode(VirtualReflectorConfig.REFLECT_MODE_DIRECTION_AUTO);

        }else{
            mCurrentSettings.setReflectMode(VirtualReflectorConfig.REFLECT_MODE_MANUAL);
        }

    }

    /**
     * Sets the reflector mode directly.
     *
     * @param mode The mode constant (e.g., VirtualReflectorSettings.VIRTUAL_REFLECTOR_MODE_ON).
     */
    public void setReflectMode(int mode) {
        // Any int is stored unchecked, including codes outside both mode sets.
        Log.i(TAG, "setReflectMode: " + mode);
        mCurrentSettings.setReflectMode(mode);
    }

    public VirtualReflectorSettings getCurrentSettings() {
        VirtualReflectorSettings virtualReflectorSettings = new VirtualReflectorSettings();
        virtualReflectorSettings.copyFrom(mCurrentSettings);
        return virtualReflectorSettings;
    }

    /**
     * returned values ready to be sent to the engine
     *
     * @return An int array of the current settings in engine order.
     */
    public int[] getCurrentSettingsAsArray() {
        return mCurrentSettings.toIntArray();
    }

    public int getReflectColor() {
        return mCurrentSettings.getReflectColor();
    }

    public int getReflectIntensity() {
        return mCurrentSettings.getReflectIntensity();
    }

    public int getReflectMode() {
        return mCurrentSettings.getReflectMode();
    }

    /**
     * Switches between auto and manual mode.
     * If switching to Auto, it backs up the current Manual settings.
     * If switching to Manual, it restores the previously backed-up settings.
     *
     * @param enableAutoMode If true, switches to Auto mode. If false, switches to Manual mode.
     */
    public void setAutoMode(boolean enableAutoMode) {
        // Save current manual settings before entering auto mode
        if (enableAutoMode) {
            // Each switch from manual to auto replaces the backup. A second call while already in
            // auto keeps the existing backup.
            if (!mIsAutoMode) {
                mManualSettingsBackup = new VirtualReflectorSettings();
                mManualSettingsBackup.copyFrom(mCurrentSettings);
            }

            // Set to default/auto values
            mCurrentSettings.setReflectIntensity(0);
            mCurrentSettings.setReflectDirectionHorizontal(0);
            mCurrentSettings.setReflectDirectionVertical(0);
        } else {
            // Restore settings if they were backed up
            if (mManualSettingsBackup != null) {
                mCurrentSettings.setReflectIntensity(mManualSettingsBackup.getReflectIntensity());
                mCurrentSettings.setReflectDirectionHorizontal(mManualSettingsBackup.getReflectDirectionHorizontal());
                mCurrentSettings.setReflectDirectionVertical(mManualSettingsBackup.getReflectDirectionVertical());
            }
        }
        // Mode 2 marks auto and 1 marks manual, set after the values in both branches. These codes
        // differ from the 8, 9, 14 and 15 set by setReflectMode(boolean).
        mCurrentSettings.setReflectMode(enableAutoMode ? 2 : 1);
        mIsAutoMode = enableAutoMode;

        Log.i(TAG, "setAutoMode: Reflector mode set to " + (enableAutoMode ? "2 (Auto)" : "1 (Manual)") +
                ". Final settings: " + Arrays.toString(mCurrentSettings.toIntArray()));
    }

    // Individual setters: each changes a single value in the current settings.
    public void setReflectColor(int value) {
        Log.i(TAG, "setReflectColor: " + value);
        mCurrentSettings.setReflectColor(value);
    }

    public void setReflectDirectionHorizontal(int value) {
        Log.i(TAG, "setReflectDirectionHorizontal: " + value);
        mCurrentSettings.setReflectDirectionHorizontal(value);
    }

    public void setReflectDirectionVertical(int value) {
        Log.i(TAG, "setReflectDirectionVertical: " + value);
        mCurrentSettings.setReflectDirectionVertical(value);
    }

    public void setReflectIntensity(int value) {
        Log.i(TAG, "setReflectIntensity: " + value);
        mCurrentSettings.setReflectIntensity(value);
    }
}
