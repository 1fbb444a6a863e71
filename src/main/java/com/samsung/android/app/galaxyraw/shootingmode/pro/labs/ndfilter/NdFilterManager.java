/*
 * Connects the ND filter screen to the camera Engine. The constructor computes, once, an ISO index
 * range by matching the sensor's sensitivity range against ProConstants.ISO_VALUES; shutter-speed
 * index ranges are computed on each call from the exposure-time capability. These index ranges
 * select table slices that are turned into sensor units and sent, with the exposure-value menu
 * values, as default exposure settings. After preview starts, a shutter speed map read from a
 * private engine setting is cached in a static field shared by all instances. ND values are
 * forwarded as manual values or as an auto request.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter;

import android.util.Log;
import android.util.Pair;
import android.util.Range;

import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProUtil;
import com.samsung.android.app.galaxyraw.util.MakerParameter;

import app.camera.commandmap.CommandIdMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NdFilterManager {
    private static final String TAG = "NdFilterManager";
    /**
     * Static, so the map read from the engine is shared by every instance and outlives any single
     * manager.
     */
    private static Map<Integer, Pair<Long, Long>> sSWNDFilterShutterSpeedMap;
    /**
     * Once onStartPreviewCompleted runs, this field points at the same object as the static cache.
     */
    private Map<Integer, Pair<Long, Long>> mShutterSpeedMap = new HashMap<>();
    private final Engine mEngine;
    /**
     * Half-open index range into ProConstants.ISO_VALUES, used directly as subList bounds; it
     * stays null when the sensor reports no sensitivity range.
     */
    private Range<Integer> mIsoScrollerRange = null;

    private int mLastNearestIso = 1;
    private int mLastShutterSpeed;

    public NdFilterManager(Engine engine) {
        mEngine = engine;
        init();
    }

    /**
     * Maps each exposure-value menu sub-option, in the order CommandIdMap returns them, to its
     * numeric setting value.
     */
    private float[] getEvValueArray() {
        ArrayList<CommandId> evList = new ArrayList<>(
                CommandIdMap.getSubOptions(CommandId.EXPOSURE_VALUE_MENU));
        float[] evArray = new float[evList.size()];
        for (int i = 0; i < evList.size(); i++) {
            evArray[i] = CommandIdMap.getSettingValue(evList.get(i));
        }
        return evArray;
    }

    /**
     * With a null ISO range, getLower throws NullPointerException, which
     * setSwNdFilterDefaultExposureSettings catches and logs.
     */
    private int[] getIsoArray() {
        Range<Integer> isoSliderRange = getIsoScrollerRange();

        List<Integer> isoList = new ArrayList<>(
                ProConstants.ISO_VALUES).subList(isoSliderRange.getLower(), isoSliderRange.getUpper());

        int[] isoArray = new int[isoList.size()];

        for (int i = 0; i < isoList.size(); i++) {
            isoArray[i] = MakerParameter.getSensorSensitivity(isoList.get(i));
        }
        return isoArray;
    }

    /**
     * A null exposure-time range also ends in a NullPointerException here, caught by the same
     * caller.
     */
    private long[] getShutterSpeedArray() {
        Range<Long> etRange = mEngine.getCapability().getSensorInfoExposureTimeRange();
        Range<Integer> etStepRange = getShutterSpeedScrollerRange(etRange);

        List<Integer> etList = new ArrayList<>(
                ProConstants.SHUTTER_SPEED_VALUES).subList(etStepRange.getLower(), etStepRange.getUpper());

        long[] exposureTimeArray = new long[etList.size()];

        for (int i = 0; i < etList.size(); i++) {
            exposureTimeArray[i] = MakerParameter.getExposureTime(etList.get(i));
        }
        return exposureTimeArray;
    }

    private void init() {
        updateIsoScrollerRange();
    }

    private void updateIsoScrollerRange() {
        List<Integer> defaultIsoList = ProConstants.ISO_VALUES;
        // The constant list is copied so the removals leave it untouched; remove(Integer) removes
        // by value, not by position.
        ArrayList<Integer> isoList = new ArrayList<>(defaultIsoList);
        isoList.remove(Integer.valueOf(14));
        isoList.remove(Integer.valueOf(15));
        Range<Integer> sensorIsoRange = mEngine.getCapability().getSensorInfoSensitivityRange();
        if (sensorIsoRange == null) {
            Log.w(TAG, "getIsoScrollerRange : range is null. use default range");
            mIsoScrollerRange = null;
        } else {
            int nearestIsoLower = ProUtil.findNearestIso(sensorIsoRange.getLower());
            int nearestIsoUpper = ProUtil.findNearestIso(sensorIsoRange.getUpper());

            // The lower bound is looked up in the untrimmed list; indexOf gives -1 when the value
            // is absent, and max clamps that to 0.
            int isoListLowerIdx = Math.max(0, defaultIsoList.indexOf(nearestIsoLower));
            int isoListUpperIdx;
            // The upper bound comes from the trimmed list, plus 1 to make it exclusive: a nearest
            // value at index 9 gives 10, so subList keeps it. If the value is absent, the whole
            // trimmed length is used.
            if (isoList.contains(nearestIsoUpper)) {
                isoListUpperIdx = Math
                        .min(isoList.size(), isoList.indexOf(nearestIsoUpper) + 1);
            } else {
                isoListUpperIdx = isoList.size();
            }
            mIsoScrollerRange = new Range<>(isoListLowerIdx, isoListUpperIdx);
        }
    }

    public Range<Integer> getIsoScrollerRange() {
        return mIsoScrollerRange;
    }

    public int getLastShutterSpeed() {
        return mLastShutterSpeed;
    }

    public void setLastShutterSpeed(int lastShutterSpeed) {
        mLastShutterSpeed = lastShutterSpeed;
    }

    public int getNearestIso() {
        return mLastNearestIso;
    }

    public void setNearestIso(int nearestIso) {
        mLastNearestIso = nearestIso;
    }

    public Map<Integer, Pair<Long, Long>> getShutterSpeedMap() {
        return mShutterSpeedMap;
    }

    /**
     * Empties the map in place; after onStartPreviewCompleted this also empties the shared static
     * cache, so the next preview start reads from the engine again.
     */
    public void setShutterSpeedMap() {
        mShutterSpeedMap.clear();
    }

    /**
     * Returns a half-open index range into SHUTTER_SPEED_VALUES, or null when etRange is null.
     */
    public Range<Integer> getShutterSpeedScrollerRange(Range<Long> etRange) {
        if (etRange == null) {
            Log.w(TAG, "getShutterSpeedScrollerRange : range is null. use default range");
            return null;
        } else {
            // Each bound is divided by 1000 and truncated to int before matching with the fixed
            // arguments 1 and 37.
            int nearestExposureTimeLower = ProUtil.findNearestShutterSpeed((int) (etRange.getLower() / 1000), 1, 37);
            int nearestExposureTimeUpper = ProUtil.findNearestShutterSpeed((int) (etRange.getUpper() / 1000), 1, 37);

            List<Integer> etStepList = ProConstants.SHUTTER_SPEED_VALUES;

            // A missing lower value clamps to 0; a missing upper value gives min(size, 0) = 0,
            // which yields an empty range.
            int etStepListLowerIdx = Math.max(0, etStepList.indexOf(nearestExposureTimeLower));
            int etStepListUpperIdx = Math
                    .min(etStepList.size(), etStepList.indexOf(nearestExposureTimeUpper) + 1);

            return new Range<>(etStepListLowerIdx, etStepListUpperIdx);
        }
    }

    public void onStartPreviewCompleted() {
        try {
            // A non-empty cache is reused. Otherwise the engine value is stored in both fields,
            // and if it is null or empty the next call reads it again.
            if (sSWNDFilterShutterSpeedMap != null && sSWNDFilterShutterSpeedMap.size() > 0) {
                mShutterSpeedMap = sSWNDFilterShutterSpeedMap;
            } else {
                sSWNDFilterShutterSpeedMap = mShutterSpeedMap = (Map<Integer, Pair<Long, Long>>) mEngine
                        .getPrivateSetting(MakerPrivateKey.swNdFilterEtRange);
            }
        } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException e) {
            Log.e(TAG, "Maker is changed " + Arrays.toString(e.getStackTrace()));
        }
    }

    public void setNdFilterValue(int value, boolean isSWSynchronized, int ndMode) {
        // Mode 1 sends the value and the sync flag; any other mode ignores both and requests the
        // auto value.
        if (ndMode == 1) {
            mEngine.setNdFilterValue(value, isSWSynchronized);
        } else {
            mEngine.setNdFilterAutoValue();
        }
    }

    public void setSwNdFilterDefaultExposureSettings() {
        try {
            // All three arrays are rebuilt on each call; if building any of them fails, the engine
            // is not called and the failure is logged.
            mEngine.setSwNdFilterDefaultExposureSettings(getIsoArray(), getShutterSpeedArray(), getEvValueArray());

        } catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException | NullPointerException e) {
            Log.e(TAG, "Maker is changed " + Arrays.toString(e.getStackTrace()));
        }
    }
}
