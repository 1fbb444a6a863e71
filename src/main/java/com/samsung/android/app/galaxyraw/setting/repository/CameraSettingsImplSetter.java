/*
 * Writes an int into one of thirty CameraSettingsImpl settings, with the setter picked by the
 * selector given at construction. An instance bound to a selector acts as a ValueSetter for that
 * one setting. set() passes its value straight through without checking or converting it.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

/**
 * ValueSetter stub; dispatch on (selector, settings).
 *
 */
public final class CameraSettingsImplSetter implements ValueSetter {

    public final int selector;
    public final CameraSettingsImpl settings;

    public CameraSettingsImplSetter(final CameraSettingsImpl settings, final int selector) {
        this.selector = selector;
        this.settings = settings;
    }

    @Override
    public final void set(final int value) {
        // Selectors 0 to 28 map one to one, and anything else, negatives included, calls
        // setExposureMonitor. Shutter speed has three entries: 2 calls setShutterSpeed, 15 calls
        // setNormalLensShutterSpeed and 20 calls setWideLensShutterSpeed. A number from
        // CameraSettingsImplGetter's table cannot be reused here: getter 2 reads white balance,
        // while here white balance is 16.
        switch (this.selector) {
            case 0 -> this.settings.setBackCameraLensType(value);
            case 1 -> this.settings.setManualColorTuneType(value);
            case 2 -> this.settings.setShutterSpeed(value);
            case 3 -> this.settings.setGuideLine(value);
            case 4 -> this.settings.setKeepCameraMode(value);
            case 5 -> this.settings.setKeepSelfieAngle(value);
            case 6 -> this.settings.setKeepFilters(value);
            case 7 -> this.settings.setKeepPictureSize(value);
            case 8 -> this.settings.setKeepLabFeature(value);
            case 9 -> this.settings.setBackCameraResolution(value);
            case 10 -> this.settings.setFlash(value);
            case 11 -> this.settings.setModeCustomSetting(value);
            case 12 -> this.settings.setMultiAfMode(value);
            case 13 -> this.settings.setPictureFormat(value);
            case 14 -> this.settings.setReview(value);
            case 15 -> this.settings.setNormalLensShutterSpeed(value);
            case 16 -> this.settings.setWhiteBalance(value);
            case 17 -> this.settings.setTimer(value);
            case 18 -> this.settings.setTouchVibrations(value);
            case 19 -> this.settings.setCameraLensType(value);
            case 20 -> this.settings.setWideLensShutterSpeed(value);
            case 21 -> this.settings.setFocusLength(value);
            case 22 -> this.settings.setZoomValue(value);
            case 23 -> this.settings.setQuickSelfie(value);
            case 24 -> this.settings.setFlexModePreviewPosition(value);
            case 25 -> this.settings.setColorTuneType(value);
            case 26 -> this.settings.setUnderDisplayCameraResolution(value);
            case 27 -> this.settings.setVirtualApertureValue(value);
            case 28 -> this.settings.setExposureMetering(value);
            default -> this.settings.setExposureMonitor(value);
        }
    }

}
