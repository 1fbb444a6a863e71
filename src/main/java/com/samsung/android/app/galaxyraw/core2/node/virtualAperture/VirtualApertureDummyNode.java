/*
 * Gives a VirtualApertureNodeBase that performs no virtual-aperture work, for use where a real
 * node is not used. Every picture-processing call hands back the buffer it was given. The query
 * and setup methods report the call through the inherited printDummyMethodCallingMessage and then
 * return an empty container, an empty map, null or nothing. reconfigure neither logs nor changes
 * any state.
 */
package com.samsung.android.app.galaxyraw.core2.node.virtualAperture;

import android.hardware.camera2.CaptureResult;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.VirtualApertureFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.HashMap;
import java.util.Map;

public class VirtualApertureDummyNode extends VirtualApertureNodeBase {
    private static final CLog.Tag VIRTUAL_APERTURE_DUMMY_NODE = new CLog.Tag("VirtualApertureDummyNode");

    /**
     * Passes -1 and true to the base constructor along with this class's log tag; their meaning is
     * defined by MultiFrameNodeBase.
     */
    public VirtualApertureDummyNode() {
        super(-1, VIRTUAL_APERTURE_DUMMY_NODE, true);
    }

    @Override
    public void reconfigure(MultiFrameNodeBase.MultiFrameInitParam multiFrameInitParam) {
    }

    /**
     * Each processPicture override returns the input buffer unchanged, matching the base class
     * defaults, so frames flow through the chain untouched.
     */
    @Override
    public ImageBuffer processPictureRaw(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    /**
     * All four arguments are ignored, and each call returns a newly constructed
     * VirtualApertureFrameRequestInfo holding only that class's defaults.
     */
    @Override
    public VirtualApertureFrameRequestInfo getEVList(float f, float f2, int i, int i2) {
        printDummyMethodCallingMessage("getEVList");
        return new VirtualApertureFrameRequestInfo();
    }

    @Override
    public void setLatestRepeatingCaptureResult(CaptureResult captureResult) {
        printDummyMethodCallingMessage("setLatestRepeatingCaptureResult");
    }

    @Override
    public void setCameraId(int i) {
        printDummyMethodCallingMessage("setCameraId");
    }

    @Override
    public void setDefaultExposureSettings(int[] iArr, long[] jArr) {
        printDummyMethodCallingMessage("setDefaultExposureSettings");
    }

    /**
     * Returns a new empty HashMap each call, so a caller looping over aperture entries sees none
     * and can add to the map without affecting this node.
     */
    @Override
    public Map<Float, Pair<Long, Long>> getVirtualApertureSensitivityRange() {
        printDummyMethodCallingMessage("getVirtualApertureSensitivityRange");
        return new HashMap<>();
    }

    /**
     * Returns null instead of an image, so a caller that dereferences the result without a null
     * check will throw NullPointerException.
     */
    @Override
    public ImageBuffer makeVirtualAperture() {
        printDummyMethodCallingMessage("makeVirtualAperture");
        return null;
    }
}
