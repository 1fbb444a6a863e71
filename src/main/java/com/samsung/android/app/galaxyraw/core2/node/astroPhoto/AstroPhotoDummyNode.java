/*
 * Fulfils the astro photo node contract with fixed answers and no capture work. Queries return
 * empty arrays or null, actions only log their name, and picture processing and reconfiguration
 * leave everything as given. Callers can run the astro flow against it but must cope with null
 * results from makeAstroPhoto and getPortraitEVList.
 */
package com.samsung.android.app.galaxyraw.core2.node.astroPhoto;

import android.hardware.camera2.CaptureResult;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.AstroPortraitFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public class AstroPhotoDummyNode extends AstroPhotoNodeBase {
    private static final CLog.Tag ASTRO_PHOTO_DUMMY_TAG = new CLog.Tag("AstroPhotoDummyNode");

    public AstroPhotoDummyNode() {
        // Passes -1, its own tag and false to the base constructor, the same arguments
        // ArcMfrpDummyNode uses.
        super(-1, ASTRO_PHOTO_DUMMY_TAG, false);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase
    public void cancelMakeAstroPhoto() {
        printDummyMethodCallingMessage("cancelMakeAstroPhoto");
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase
    public int[] getCaptureDurationsList(boolean flag) {
        // Unlike getEVList, this returns its empty array without logging, so calls here leave no
        // trace.
        return new int[0];
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase
    public long[] getEVList(int i) {
        printDummyMethodCallingMessage("getEVList");
        // Returns a zero-length array rather than null, so a loop over the result simply runs zero
        // times.
        return new long[0];
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase
    public AstroPortraitFrameRequestInfo getPortraitEVList(int i, float f) {
        // Returns null with no log line, so a caller that reads the result without checking will
        // throw NullPointerException.
        return null;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase
    public ImageBuffer makeAstroPhoto() {
        printDummyMethodCallingMessage("makeAstroPhoto");
        // Logs first and then returns null, so no image is ever produced.
        return null;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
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

    /**
     * Ignores the new init param silently, unlike the setters below, which log their call.
     */
    @Override
    public void reconfigure(MultiFrameNodeBase.MultiFrameInitParam multiFrameInitParam) {
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase
    public void setFlashState(int i) {
        printDummyMethodCallingMessage("setFlashState");
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase
    public void setLatestRepeatingCaptureResult(CaptureResult captureResult) {
        printDummyMethodCallingMessage("setLatestRepeatingCaptureResult");
    }
}
