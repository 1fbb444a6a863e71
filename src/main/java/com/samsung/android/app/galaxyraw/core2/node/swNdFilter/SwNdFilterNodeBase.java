/*
 * Abstract base for SW ND filter nodes built on MultiFrameNodeBase. It declares the operations
 * each subclass must supply: exposure defaults, the latest repeating capture result, the EV list,
 * exposure time ranges, and building, cancelling and reconfiguring the filtered picture. It also
 * gives pass-through picture processing for every output format.
 */
package com.samsung.android.app.galaxyraw.core2.node.swNdFilter;

import android.hardware.camera2.CaptureResult;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.Map;

public abstract class SwNdFilterNodeBase extends MultiFrameNodeBase {

    /**
     * Adds error and progress reports, each carrying an ExtraBundle, to the general node callback.
     */
    public interface SwNdFilterNodeCallback extends Node.NodeCallback {
        void onError(ExtraBundle extraBundle);

        void onProgress(ExtraBundle extraBundle, int progress);
    }

    public SwNdFilterNodeBase(int nodeId, CLog.Tag tag, boolean isCallbackMode) {
        super(nodeId, tag, isCallbackMode);
    }

    public abstract void cancelMakeSwNdFilterPicture();

    public abstract long[] getEVList(int evStep, float startEv);

    /**
     * Maps an Integer key to a Pair of Long bounds; the subclass defines what the keys and bounds
     * mean.
     */
    public abstract Map<Integer, Pair<Long, Long>> getSwNdFilterExposureTimeRange();

    public abstract ImageBuffer makeSwNdFilter();

    /**
     * All six processPicture methods return the input buffer unchanged, so a subclass only
     * overrides the formats it actually transforms.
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

    /**
     * Declared abstract here, so every concrete subclass must implement reconfigure.
     */
    public abstract void reconfigure(MultiFrameNodeBase.MultiFrameInitParam multiFrameInitParam);

    public abstract void setDefaultExposureSettings(int[] defaultIso, long[] defaultTime, float[] defaultEV);

    public abstract void setLatestRepeatingCaptureResult(CaptureResult captureResult);
}
