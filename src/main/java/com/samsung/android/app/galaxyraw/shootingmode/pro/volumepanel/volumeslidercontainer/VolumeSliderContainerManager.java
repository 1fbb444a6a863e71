/*
 * Turns the camera's reported ISO and exposure-time limits into index ranges over the fixed ISO
 * and shutter-speed value lists, so the sliders stay within what the sensor supports. Each method
 * snaps the sensor bounds to the nearest listed values, then converts those values to list
 * positions. Both methods return null when the capability range is missing.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.volumepanel.volumeslidercontainer;

import android.util.Log;
import android.util.Range;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;

import java.util.List;

public class VolumeSliderContainerManager {
    private static final String TAG = "ProSliderContainerManager";

    private final Engine mEngine;
    private final CameraSettings mCameraSettings;

    public VolumeSliderContainerManager(Engine engine, CameraSettings cameraSettings) {
        mEngine = engine;
        mCameraSettings = cameraSettings;
    }

    public Range<Integer> getIsoScrollerRange() {

        Range<Integer> nativeRange = mEngine.getCapability().getSensorInfoSensitivityRange();

        if (nativeRange == null) {
            Log.w(TAG, "getIsoScrollerRange : range is null. use default range");
            return null;

        }

        int minIso = ProUtil.findNearestIso(nativeRange.getLower());
        int maxIso = ProUtil.findNearestIso(nativeRange.getUpper());

        List<Integer> isoValues = ProConstants.ISO_VALUES;
        // indexOf gives -1 for a value not in the list, and max clamps that to 0. The upper bound
        // is one past the max value's index, capped at the list size: a min at index 2 and a max
        // at index 9 give (2, 10).
        int lower = Math.max(0, isoValues.indexOf(minIso));
        int upper = Math.min(isoValues.size(), isoValues.indexOf(maxIso) + 1);

        Range<Integer> range = new Range<>(lower, upper);
        return range;
    }

    public Range<Integer> getShutterSpeedScrollerRange(int minUser, int maxUser) {

        Range<Long> nativeRange = mEngine.getCapability().getSensorInfoExposureTimeRange();

        if (nativeRange == null) {
            Log.w(TAG, "getShutterSpeedScrollerRange : range is null. use default range");
            return null;
        }

        // Exposure time arrives in nanoseconds and integer division truncates, so 1,500 ns becomes
        // 1 us.
        int actual_min = (int)(nativeRange.getLower()/1000); // ns -> us
        int actual_max = (int)(nativeRange.getUpper()/1000);

        // minUser and maxUser are the caller's limits, passed on to the nearest-value search for
        // both ends.
        int minShutterSpeed = ProUtil.findNearestShutterSpeed(actual_min, minUser, maxUser);
        int maxShutterSpeed = ProUtil.findNearestShutterSpeed(actual_max, minUser, maxUser);

        List<Integer> shutterSpeedValues = ProConstants.SHUTTER_SPEED_VALUES;
        // Same index clamping as the ISO range: a missing lower value becomes 0, and the upper end
        // is one past the max value's index.
        int lower = Math.max(0, shutterSpeedValues.indexOf(minShutterSpeed));
        int upper = Math.min(shutterSpeedValues.size(), shutterSpeedValues.indexOf(maxShutterSpeed) + 1);

        Range<Integer> range = new Range<>(lower, upper);
        return range;
    }
}
