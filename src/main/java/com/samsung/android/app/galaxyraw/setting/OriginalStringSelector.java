/*
 * Picks one of CameraPreferenceFragment's string getters by a selector fixed at construction, so a
 * single class can serve as the OriginalString for many preferences. Each get call maps the
 * selector through the switch, passes the context and int argument unchanged to the chosen getter,
 * and returns that getter's CharSequence. Nothing is cached, so every call runs the getter again.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;

public final class OriginalStringSelector implements CameraPreferenceFragment.OriginalString {
    /**
     * Final, so one instance always resolves through the same getter; values 0 to 27 map to named
     * getters.
     */
    public final int selector;

    @Override
    public final CharSequence get(Context context, int i) {
        // Example: new OriginalStringSelector(9).get(context, 2) returns
        // CameraPreferenceFragment.getZoomInMicString(context, 2), and selector 5 with the same
        // arguments returns getPictureFormatString(context, 2).
        switch (selector) {
            case 0:
                return CameraPreferenceFragment.getFloatingShutterButtonString(context, i);
            case 1:
                return CameraPreferenceFragment.getStorageString(context, i);
            case 2:
                return CameraPreferenceFragment.getTrackingAfString(context, i);
            case 3:
                return CameraPreferenceFragment.getPalmDetectionString(context, i);
            case 4:
                return CameraPreferenceFragment.getPictureSaveOptionString(context, i);
            case 5:
                return CameraPreferenceFragment.getPictureFormatString(context, i);
            case 6:
                return CameraPreferenceFragment.getQuickLaunchString(context, i);
            case 7:
                return CameraPreferenceFragment.getVoiceControlString(context, i);
            case 8:
                return CameraPreferenceFragment.getVolumeKeyToString(context, i);
            case 9:
                return CameraPreferenceFragment.getZoomInMicString(context, i);
            case 10:
                return CameraPreferenceFragment.getDngCompressionString(context, i);
            case 11:
                return CameraPreferenceFragment.getKeepFiltersString(context, i);
            case 12:
                return CameraPreferenceFragment.getGuideLinesString(context, i);
            case 13:
                return CameraPreferenceFragment.getAutoShareString(context, i);
            case 14:
                return CameraPreferenceFragment.getFocalLengthIn35MmFilmString(context, i);
            case 15:
                return CameraPreferenceFragment.getLosslessRawEnabledString(context, i);
            case 16:
                return CameraPreferenceFragment.getAdaptivePixelEnabledString(context, i);
            case 17:
                return CameraPreferenceFragment.getHdrEnabledString(context, i);
            case 18:
                return CameraPreferenceFragment.getHeifString(context, i);
            case 19:
                return CameraPreferenceFragment.getHoldCameraButtonToString(context, i);
            case 20:
                return CameraPreferenceFragment.getKeepCameraModeString(context, i);
            case 21:
                return CameraPreferenceFragment.getKeepSelfieAngleString(context, i);
            case 22:
                return CameraPreferenceFragment.getKeepPictureSizeString(context, i);
            case 23:
                return CameraPreferenceFragment.getKeepLabFeatureString(context, i);
            case 24:
                return CameraPreferenceFragment.getLocationTagString(context, i);
            case 25:
                return CameraPreferenceFragment.getSaveAsFlippedString(context, i);
            case 26:
                return CameraPreferenceFragment.getSelfieToneModeString(context, i);
            case 27:
                return CameraPreferenceFragment.getSelfieToneV2ModeString(context, i);
            // Any selector outside 0 to 27, including a negative one, falls through to
            // getEmptyString instead of throwing.
            default:
                return CameraPreferenceFragment.getEmptyString(context, i);
        }
    }

    /**
     * No range check is done here; an out-of-range selector shows up only by reaching the default
     * branch of get.
     */
    public OriginalStringSelector(int selector) {
        this.selector = selector;
    }
}
