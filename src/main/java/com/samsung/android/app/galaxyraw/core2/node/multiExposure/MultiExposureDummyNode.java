package com.samsung.android.app.galaxyraw.core2.node.multiExposure;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.MultiExposureFilePathInfo;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public class MultiExposureDummyNode extends MultiExposureNodeBase {

    private static final CLog.Tag MULTI_EXPOSURE_DUMMY_TAG = new CLog.Tag("MultiExposureDummyNode");

    public MultiExposureDummyNode() {
        super(-1, MULTI_EXPOSURE_DUMMY_TAG, false);
    }

    @Override
    public void setBlendingFileInfo(MultiExposureFilePathInfo filePathList, ExtraBundle bundle) {
        printDummyMethodCallingMessage("setBlendingFileInfo");
    }

    @Override
    public void reconfigure(MultiFrameNodeBase.MultiFrameInitParam mfrpInitParam) {
    }

    @Override
    public ImageBuffer makeMultiExposure() {
        printDummyMethodCallingMessage("makeMultiExposure");
        return null;
    }

    @Override
    public void cancelMakeMultiExposure() {
        // Nothing is running to cancel, so this only calls printDummyMethodCallingMessage.
        printDummyMethodCallingMessage("cancelMakeMultiExposure");
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer image, ExtraBundle bundle) {
        return image;
    }
}
