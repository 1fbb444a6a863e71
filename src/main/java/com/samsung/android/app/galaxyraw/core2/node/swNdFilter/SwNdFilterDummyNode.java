/*
 * Implements every abstract SW ND filter operation as a no-op. Each call except reconfigure logs
 * itself through printDummyMethodCallingMessage. The query methods return an empty array, an empty
 * map or null, and the picture methods return their buffer unchanged. The constructor passes node
 * id -1 and callback mode false to the base class.
 */
package com.samsung.android.app.galaxyraw.core2.node.swNdFilter;

import android.hardware.camera2.CaptureResult;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.HashMap;
import java.util.Map;

public class SwNdFilterDummyNode extends SwNdFilterNodeBase {
    private static final CLog.Tag SW_ND_FILTER_DUMMY_TAG = new CLog.Tag("SwNdFilterDummyNode");

    public SwNdFilterDummyNode() {
        super(-1, SW_ND_FILTER_DUMMY_TAG, false);
    }

    @Override
    public void cancelMakeSwNdFilterPicture() {
        printDummyMethodCallingMessage("cancelMakeSwNdFilterPicture");
    }

    @Override
    public long[] getEVList(int level, float startEv) {
        printDummyMethodCallingMessage("getEVList");
        // Returns a zero-length array instead of null, so callers can loop over it safely whatever
        // level and startEv are passed.
        return new long[0];
    }

    @Override
    public Map<Integer, Pair<Long, Long>> getSwNdFilterExposureTimeRange() {
        printDummyMethodCallingMessage("getSwNdFilterExposureTimeRange");
        // Returns a new empty HashMap on each call, so callers see no exposure time ranges.
        return new HashMap<>();
    }

    @Override
    public ImageBuffer makeSwNdFilter() {
        printDummyMethodCallingMessage("makeSwNdFilter");
        // Returns null because no picture is produced; callers must handle a null ImageBuffer.
        return null;
    }

    /**
     * Same pass-through behaviour as the base class; the buffer and extra bundle are left
     * untouched.
     */
    @Override
    public ImageBuffer processPictureHeic(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    @Override
    public void reconfigure(MultiFrameNodeBase.MultiFrameInitParam params) {
    }

    @Override
    public void setDefaultExposureSettings(int[] defaultIso, long[] defaultTime, float[] defaultEV) {
        // The default ISO, time and EV arrays are ignored; the call is only logged.
        printDummyMethodCallingMessage("setDefaultExposureSettings");
    }

    @Override
    public void setLatestRepeatingCaptureResult(CaptureResult result) {
        printDummyMethodCallingMessage("setLatestRepeatingCaptureResult");
    }
}
