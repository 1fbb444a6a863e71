/*
 * Holds the engine-facing state for the virtual aperture lab: a fixed ISO scroller range, a
 * shutter speed map read from the engine's private settings, and the conversion from slider
 * progress to aperture f-value. onStartPreviewCompleted loads the map and applies the zebra
 * exposure monitor mode. The map is cached in a static field after a non-empty read, so later
 * instances reuse it instead of querying the engine.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualaperture;

import android.util.Log;
import android.util.Pair;
import android.util.Range;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class VirtualApertureManager {
    private final static String TAG = "VirtualApertureManager";
    private final Engine mEngine;
    private final CameraSettings mCameraSettings;
    private final CameraContext mCameraContext;
    /**
     * Shared by all instances; it is reloaded from the engine only while it is null or empty.
     */
    private static Map<Integer, Pair<Long, Long>> sSWVAFilterShutterSpeedMap;
    private Map<Integer, Pair<Long, Long>> mShutterSpeedMap = new HashMap<>();
    private Range<Integer> mIsoScrollerRange = null;


    public VirtualApertureManager(Engine engine, CameraSettings cameraSettings, CameraContext cameraContext) {
        mEngine = engine;
        mCameraSettings = cameraSettings;
        mCameraContext = cameraContext;
        init();
    }

    private void init() {
        updateIsoScrollerRange();
    }

    private void updateIsoScrollerRange() {
        mIsoScrollerRange = new Range<>(0, 15);
    }

    /**
     * After onStartPreviewCompleted this map is the same object as the static cache, so clearing
     * it also empties the cache and the next call reads the engine again.
     */
    public void clearShutterSpeedMap() {
        mShutterSpeedMap.clear();
    }

    public Range<Integer> getIsoScrollerRange() {
        return mIsoScrollerRange;
    }

    public void onStartPreviewCompleted() {
        try {
            if(sSWVAFilterShutterSpeedMap != null && !sSWVAFilterShutterSpeedMap.isEmpty()) {
                mShutterSpeedMap = sSWVAFilterShutterSpeedMap;
            } else {
                sSWVAFilterShutterSpeedMap  = (Map<Integer, Pair<Long, Long>>) (Object)
                        mEngine.getPrivateSetting(MakerPrivateKey.swNdFilterEtRange);;
                mShutterSpeedMap = sSWVAFilterShutterSpeedMap;
            }
            String[] zebraPatternArr = mCameraContext.getApplicationContext().getResources().getStringArray(R.array.setting_menu_values_zebra_pattern);
            // The saved setting is an index into the string array, and that entry is parsed as the
            // zebra pattern number passed with monitor mode 1.
            String zebraPattern = zebraPatternArr[mCameraSettings.get(CameraSettings.Key.EXPOSURE_MONITOR_ZEBRA_PATTERN)];
            mEngine.getAeAfManager().setExposureMonitorMode(1, Integer.parseInt(zebraPattern));
        }catch (IllegalStateException | InvalidOperationException | UnsupportedOperationException e){
            Log.e(TAG, "Maker is changed "+Arrays.toString(e.getStackTrace()));
        }
    }

    public void setVirtualApertureValue(int progress) {
        // Progress is in tenths: a progress of 28 sets 2.8.
        mEngine.setVirtualApertureFValue(((float)progress) / 10f);
    }
}
