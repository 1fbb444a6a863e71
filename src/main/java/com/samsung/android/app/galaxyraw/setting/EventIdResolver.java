/*
 * Supplies zoom-in-mic event ids by delegating each lookup to
 * CameraPreferenceFragment.getZoomInMicEventId.
 */
package com.samsung.android.app.galaxyraw.setting;

public final class EventIdResolver implements CameraPreferenceFragment.EventIdLogic {
    @Override
    public final String get(int i) {
        return CameraPreferenceFragment.getZoomInMicEventId(i);
    }
}
