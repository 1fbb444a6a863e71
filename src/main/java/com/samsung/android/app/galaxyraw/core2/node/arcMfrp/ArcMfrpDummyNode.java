/*
 * Implements the ArcMfrp node contract without doing any processing. Every picture format is
 * handed back unchanged and the latest repeating capture result is ignored. A frame-request query
 * is logged and answered with a newly constructed, default info object.
 */
package com.samsung.android.app.galaxyraw.core2.node.arcMfrp;

import android.hardware.camera2.CaptureResult;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.ArcMfrpFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public class ArcMfrpDummyNode extends ArcMfrpNodeBase {
    private static final CLog.Tag ARC_MFRP_DUMMY_TAG = new CLog.Tag("ArcMfrpDummyNode");

    public ArcMfrpDummyNode() {
        // Passes -1, the class's own log tag and false to the base constructor.
        super(-1, ARC_MFRP_DUMMY_TAG, false);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.arcMfrp.ArcMfrpNodeBase
    public ArcMfrpFrameRequestInfo getFrameRequestInfo(int i, int j, boolean flag, int k, long value) {
        // Only this method reports its call through printDummyMethodCallingMessage. A fresh
        // ArcMfrpFrameRequestInfo is built on every call, so callers never get null and never
        // share an instance.
        printDummyMethodCallingMessage("getFrameRequestInfo");
        return new ArcMfrpFrameRequestInfo();
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        // Returns the same buffer reference it was given, as do the other processPicture overrides
        // below, which matches the base class behaviour.
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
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

    @Override // com.samsung.android.app.galaxyraw.core2.node.arcMfrp.ArcMfrpNodeBase
    public void setLatestRepeatingCaptureResult(CaptureResult captureResult) {
    }
}
