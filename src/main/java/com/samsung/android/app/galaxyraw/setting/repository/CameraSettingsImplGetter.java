/*
 * Reads one of thirty int settings from a CameraSettingsImpl, with the selector chosen at
 * construction deciding which getter get() calls. Each instance is bound to a single setting, so a
 * caller can hold a ValueGetter for that setting and read it later without naming the setting
 * again. Both fields are final, so the binding never changes after construction.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

/**
 * ValueGetter stub; dispatch on (selector, settings).
 *
 */
public final class CameraSettingsImplGetter implements ValueGetter {

    public final int selector;
    public final CameraSettingsImpl settings;

    public CameraSettingsImplGetter(final CameraSettingsImpl settings, final int selector) {
        this.selector = selector;
        this.settings = settings;
    }

    @Override
    public final int get() {
        // Selectors 0 to 28 map one to one. Every other value, negatives included, falls to
        // getExposureMonitorZebraPattern, so selector 29 and selector -1 both read the zebra
        // pattern. The numbering differs from CameraSettingsImplSetter's: 2 reads white balance
        // here but sets shutter speed there.
        return switch (this.selector) {
            case 0 -> this.settings.getBackCameraLensType();
            case 1 -> this.settings.getBackCameraPictureRatio();
            case 2 -> this.settings.getWhiteBalance();
            case 3 -> this.settings.getKelvinValue();
            case 4 -> this.settings.getKeepCameraMode();
            case 5 -> this.settings.getKeepSelfieAngle();
            case 6 -> this.settings.getKeepFilters();
            case 7 -> this.settings.getKeepPictureSize();
            case 8 -> this.settings.getKeepLabFeature();
            case 9 -> this.settings.getManualColorTuneType();
            case 10 -> this.settings.getModeCustomSetting();
            case 11 -> this.settings.getFlash();
            case 12 -> this.settings.getBackCameraResolution();
            case 13 -> this.settings.getMultiAfMode();
            case 14 -> this.settings.getPictureFormat();
            case 15 -> this.settings.getReview();
            case 16 -> this.settings.getShutterSpeed();
            case 17 -> this.settings.getCameraLensType();
            case 18 -> this.settings.getTimer();
            case 19 -> this.settings.getTouchVibrations();
            case 20 -> this.settings.getColorTuneType();
            case 21 -> this.settings.getZoomValue();
            case 22 -> this.settings.getFocusLength();
            case 23 -> this.settings.getQuickSelfie();
            case 24 -> this.settings.getFlexModePreviewPosition();
            case 25 -> this.settings.getUnderDisplayCameraResolution();
            case 26 -> this.settings.getVirtualApertureValue();
            case 27 -> this.settings.getExposureMetering();
            case 28 -> this.settings.getExposureMonitor();
            default -> this.settings.getExposureMonitorZebraPattern();
        };
    }

}
