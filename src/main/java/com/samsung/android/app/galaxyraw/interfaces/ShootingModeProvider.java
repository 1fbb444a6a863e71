/*
 * Declares the life cycle of shooting modes: activation and inactivation, initialization from an
 * Intent, view setup and preparation for recreate. It also covers the engine hook, queries on the
 * current mode, and mode changes. setShootingMode and changeShootingMode differ: the first takes a
 * notify flag and returns nothing, while the second takes a toast flag and returns a boolean.
 * getFeatureProvider returns the ShootingModeFeatureProvider.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.content.Intent;

public interface ShootingModeProvider {
    void onActivate();
    void onInactivate();
    void initialize(Intent intent, boolean useSmallSizeControlButtons);
    void initializeView();

    void onPrepareRecreate();

    ShootingModeFeatureProvider getFeatureProvider();
    void setEngine(Engine engine);
    String getCurrentShootingModeName();
    String getCurrentShootingModeTitle();
    boolean isCurrentShootingModeId(int excludes);
    int getInitialShootingMode();
    boolean isShootingAvailable();

    boolean isTouchAfSupported();
    boolean isVolumeSliderVisible();

    void setShootingMode(int modeId, boolean notifyModeChanged);
    boolean changeShootingMode(int modeId, boolean showToast);
    int clearShootingMode();
    boolean isActivated();

    void changeDisplayDeviceType();
    void refreshQuickSetting();
    void onRearSelfieModeChanged(boolean modeChanged);
}
