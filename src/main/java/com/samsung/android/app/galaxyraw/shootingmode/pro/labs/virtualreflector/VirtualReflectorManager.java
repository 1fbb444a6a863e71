package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector;

import android.util.Log;
import android.util.Range;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;

import java.util.List;

/**
 * Passes virtual reflector and virtual aperture parameters to the camera engine.
 */
public class VirtualReflectorManager {

    private static final String TAG = "ReflectorManager";
    private VirtualReflectorConfig mCurrentConfig;

    private final Engine mEngine;

    private final CameraSettings mCameraSettings;

    private final CameraContext mCameraContext;

    public VirtualReflectorManager(Engine engine, CameraSettings cameraSettings, CameraContext cameraContext) {
        mEngine = engine;
        mCameraSettings = cameraSettings;
        mCameraContext = cameraContext;
    }

    /**
     * Calculates and returns the appropriate shutter speed range for a virtual reflector scroller
     * based on the camera's hardware limits.
     *
     * @param shutterSpeedRangeMin The minimum allowed shutter speed.
     * @param shutterSpeedRangeMax The maximum allowed shutter speed.
     * @return A Range<Integer> object representing the lower and upper bounds
     * of the shutter speed scroller's value space, or null if the camera's exposure range is unknown.
     */
    public Range<Integer> getShutterSpeedScrollerRange(int shutterSpeedRangeMin, int shutterSpeedRangeMax) {
        // When the engine reports no exposure range, the method returns null instead of a Range,
        // and callers must handle that.
        Range<Long> exposureRange = mEngine.getCapability().getSensorInfoExposureTimeRange();
        if (exposureRange == null) {
            Log.w(TAG, "getShutterSpeedScrollerRange : range is null. use default range");
            return null;
        }

        // Convert from nanoseconds to microseconds.
        long exposureRangeStartMs = exposureRange.getLower() / 1000;
        long exposureRangeEndMs = exposureRange.getUpper() / 1000;

        // The int cast holds while the microsecond value stays below Integer.MAX_VALUE, about 2147
        // seconds. For example, a lower bound of 100,000 ns becomes 100.
        int nearestMinumumShutterSpeedMs = ProUtil.findNearestShutterSpeed((int) exposureRangeStartMs, shutterSpeedRangeMin, shutterSpeedRangeMax);
        int nearestMaximumShutterSpeedMs = ProUtil.findNearestShutterSpeed((int) exposureRangeEndMs, shutterSpeedRangeMin, shutterSpeedRangeMax);

        // Map the calculated the nearest min and max to their index equivalents that the view needs
        List<Integer> shutterSpeedList = ProConstants.SHUTTER_SPEED_VALUES;
        // indexOf returns -1 when the nearest speed is not in SHUTTER_SPEED_VALUES.
        int exposureRangeStartIndex = shutterSpeedList.indexOf(nearestMinumumShutterSpeedMs);
        int exposureRangeEndIndex = shutterSpeedList.indexOf(nearestMaximumShutterSpeedMs);

        // A missing start index (-1) is clamped to 0.
        int shutterSpeedIndexClamped = Math.max(0, exposureRangeStartIndex);

        // The upper bound is the end index plus one, capped at the list size. End index 9 in a
        // 20-entry list gives 10; a missing end index (-1) gives 0.
        int shutterSpeedMaxIndexClamped = Math.min(shutterSpeedList.size(), exposureRangeEndIndex + 1);
        return new Range<>(shutterSpeedIndexClamped, shutterSpeedMaxIndexClamped);
    }

    public void setVirtualApertureFValue(float value) {
        mEngine.setVirtualApertureFValue(value);
    }

    /**
     * The array goes to the engine as given. VirtualReflectorSettings.toIntArray builds it in the
     * INDEX_ order.
     */
    public void setVirtualReflectorValues(int values[]) {
        mEngine.setVirtualReflectorValues(values);
    }
}
