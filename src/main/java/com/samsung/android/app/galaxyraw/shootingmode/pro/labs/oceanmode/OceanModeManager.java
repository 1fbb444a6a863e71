package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode;

import android.util.Log;
import android.util.Range;

import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;

import java.util.List;

/**
 * Class to implement Ocean Mode related manager functionality.
 */
public class OceanModeManager {
    private static final String TAG = "OasisManager";

    private final Engine mEngine;

    /**
     * Constructor of Ocean Mode Manager.
     *
     * @param engine {@link Engine}
     */
    public OceanModeManager(Engine engine) {
        mEngine = engine;
    }

    /**
     * Returns the index range in the shutter speed scroller list that the sensor supports.
     *
     * @param minimumShutterSpeedInMilliSec the minimum shutter speed
     * @param maximumShutterSpeedInMilliSec the maximum shutter speed
     * @return the index range of the scroller list, or null if the sensor range is unavailable
     */
    public Range<Integer> getShutterSpeedScrollerRange(int minimumShutterSpeedInMilliSec,
                                                             int maximumShutterSpeedInMilliSec) {
        // May be null; callers then fall back to their own default range.
        Range<Long> shutterSpeedRange = mEngine.getCapability().getSensorInfoExposureTimeRange();
        if (shutterSpeedRange == null) {
            Log.w(TAG, "getShutterSpeedScrollerRange : range is null. use default range");
            return null;
        }

        // Integer division truncates: a lower bound of 125000 gives 125.
        int minShutterSpeed = (int) (shutterSpeedRange.getLower() / 1000);
        // Snaps the sensor value onto an entry inside the given bounds so it can be looked up in
        // the scroller list.
        minShutterSpeed = ProUtil.findNearestShutterSpeed(minShutterSpeed,
                minimumShutterSpeedInMilliSec, maximumShutterSpeedInMilliSec);

        int maxShutterSpeed = (int) (shutterSpeedRange.getUpper() / 1000);
        maxShutterSpeed = ProUtil.findNearestShutterSpeed(maxShutterSpeed,
                minimumShutterSpeedInMilliSec, maximumShutterSpeedInMilliSec);

        // Transform value to index of scroller list.
        List<Integer> arrayList = ProConstants.SHUTTER_SPEED_VALUES;
        // indexOf gives -1 when the value is not listed; max(0, ...) then starts the range at the
        // first entry.
        minShutterSpeed = Math.max(0, arrayList.indexOf(minShutterSpeed));
        // The upper bound is exclusive: a value at index 5 gives 6, capped at the list size.
        maxShutterSpeed = Math.min(arrayList.size(), arrayList.indexOf(maxShutterSpeed) + 1);

        return new Range<>(minShutterSpeed, maxShutterSpeed);
    }
}
