/*
 * Writes one int into a CameraSettingsImpl through the setter the selector picks, so a single
 * ValueSetter class can stand for seven settings.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

/**
 * ValueSetter stub; dispatch on (selector, settings).
 *
 */
public final class CameraSettingsImplBasicSetter implements ValueSetter {

    public final int selector;
    public final CameraSettingsImpl settings;

    public CameraSettingsImplBasicSetter(final CameraSettingsImpl settings, final int selector) {
        this.selector = selector;
        this.settings = settings;
    }

    @Override
    public final void set(final int value) {
        // Selector numbers here do not match CameraSettingsImplBasicGetter's: 0 sets the zebra
        // pattern, not camera facing. Any value outside 0 to 5 sets the Kelvin value.
        switch (this.selector) {
            case 0 -> this.settings.setExposureMonitorZebraPattern(value);
            case 1 -> this.settings.setFocusMode(value);
            case 2 -> this.settings.setFrontCameraResolution(value);
            case 3 -> this.settings.setExposureValue(value);
            case 4 -> this.settings.setFocusType(value);
            case 5 -> this.settings.setIso(value);
            default -> this.settings.setKelvinValue(value);
        }
    }

}
