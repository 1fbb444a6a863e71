/*
 * Defines the contract for virtual-aperture nodes in the multi-frame pipeline. Subclasses supply
 * EV-list planning, sensitivity ranges, camera and exposure setup, the latest repeating
 * CaptureResult, and the final makeVirtualAperture output. This base passes every single-picture
 * format straight through unchanged. Multi-frame work therefore runs only through the abstract
 * methods, not through processPicture*.
 */
package com.samsung.android.app.galaxyraw.core2.node.virtualAperture;

import android.hardware.camera2.CaptureResult;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.VirtualApertureFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.Map;

public abstract class VirtualApertureNodeBase extends MultiFrameNodeBase {

    /**
     * Declares no methods, so an implementation of NodeCallback carries no required behaviour.
     */
    public interface NodeCallback {
    }

    public VirtualApertureNodeBase(int i, CLog.Tag tag, boolean z) {
        super(i, tag, z);
    }

    public abstract VirtualApertureFrameRequestInfo getEVList(float f, float f2, int i, int i2);

    /**
     * Each map key is a Float, and its value is a pair of longs; the unit and the order of the
     * pair are left to the implementing node.
     */
    public abstract Map<Float, Pair<Long, Long>> getVirtualApertureSensitivityRange();

    public abstract ImageBuffer makeVirtualAperture();

    public abstract void reconfigure(MultiFrameNodeBase.MultiFrameInitParam multiFrameInitParam);

    public abstract void setCameraId(int i);

    public abstract void setDefaultExposureSettings(int[] iArr, long[] jArr);

    public abstract void setLatestRepeatingCaptureResult(CaptureResult captureResult);

    /**
     * Each processPicture default returns the buffer it receives without copying or changing it,
     * and it ignores the ExtraBundle. A subclass that needs real per-format processing must
     * override the matching method.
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
}
