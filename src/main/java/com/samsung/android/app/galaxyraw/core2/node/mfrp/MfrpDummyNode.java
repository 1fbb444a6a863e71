package com.samsung.android.app.galaxyraw.core2.node.mfrp;

import android.hardware.camera2.CaptureResult;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.MfrpFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

/**
 * No-op MfrpNodeBase. It requests a default frame set, and every picture passes through as the
 * same object it came in as.
 */
public class MfrpDummyNode extends MfrpNodeBase {

    private static final CLog.Tag MFRP_DUMMY_TAG = new CLog.Tag("MfrpDummyNode");

    public MfrpDummyNode() {
        // Node id -1 with debug disabled; this is the only id this class ever uses.
        super(-1, MFRP_DUMMY_TAG, false);
    }

    @Override
    public MfrpFrameRequestInfo getFrameRequestInfo(int sessionId, boolean ignore, int frameCount, long extensionLatencyMs) {
        printDummyMethodCallingMessage("getFrameRequestInfo");
        return new MfrpFrameRequestInfo();
    }

    @Override
    public void setLatestRepeatingCaptureResult(CaptureResult result) {
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer image, ExtraBundle metaData) {
        return image;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer image, ExtraBundle metaData) {
        return image;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer image, ExtraBundle metaData) {
        return image;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer image, ExtraBundle metaData) {
        return image;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer image, ExtraBundle metaData) {
        return image;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer image, ExtraBundle metaData) {
        return image;
    }

}
