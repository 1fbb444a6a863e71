/*
 * Reads one int setting from a CameraSettingsImpl, using the selector fixed at construction to
 * pick the getter, so one ValueGetter class can stand for eight different settings.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

/**
 * ValueGetter stub; dispatch on (selector, settings).
 *
 */
public final class CameraSettingsImplBasicGetter implements ValueGetter {

    public final int selector;
    public final CameraSettingsImpl settings;

    public CameraSettingsImplBasicGetter(final CameraSettingsImpl settings, final int selector) {
        this.selector = selector;
        this.settings = settings;
    }

    @Override
    public final int get() {
        // Selectors 0 to 6 each pick one getter. Any other value, negatives included, reads
        // getIso, so 7 and 99 both return the ISO value.
        return switch (this.selector) {
            case 0 -> this.settings.getCameraFacing();
            case 1 -> this.settings.getFocusMode();
            case 2 -> this.settings.getFrontCameraPictureRatio();
            case 3 -> this.settings.getFrontCameraResolution();
            case 4 -> this.settings.getExposureValue();
            case 5 -> this.settings.getFocusType();
            case 6 -> this.settings.getGuideLine();
            default -> this.settings.getIso();
        };
    }

}
