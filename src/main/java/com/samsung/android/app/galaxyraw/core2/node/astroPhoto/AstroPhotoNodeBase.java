/*
 * Abstract contract for astro photo nodes built on MultiFrameNodeBase. Subclasses report capture
 * durations and EV lists, build portrait frame requests, make or cancel the astro photo, take the
 * flash state and the latest repeating capture result, and handle reconfiguration. Progress,
 * status, errors and the finished portrait come back through AstroPhotoNodeCallback. Every
 * processPicture variant defaults to returning its input.
 */
package com.samsung.android.app.galaxyraw.core2.node.astroPhoto;

import android.hardware.camera2.CaptureResult;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.AstroPortraitFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public abstract class AstroPhotoNodeBase extends MultiFrameNodeBase {

    /**
     * Extends Node.NodeCallback, so an implementation must also satisfy that base callback
     * interface.
     */
    public interface AstroPhotoNodeCallback extends Node.NodeCallback {
        void onAstroPortraitCompleted(ExtraBundle extraBundle, ImageBuffer imageBuffer);

        /**
         * Status and value are boxed Integers, so either can arrive as null.
         */
        void onAstroStatus(Integer status, Integer value);

        void onError(ExtraBundle extraBundle);

        void onProgress(ExtraBundle extraBundle, int i);
    }

    public AstroPhotoNodeBase(int i, CLog.Tag tag, boolean flag) {
        super(i, tag, flag);
    }

    public abstract void cancelMakeAstroPhoto();

    public abstract int[] getCaptureDurationsList(boolean flag);

    public abstract long[] getEVList(int i);

    public abstract AstroPortraitFrameRequestInfo getPortraitEVList(int i, float f);

    public abstract ImageBuffer makeAstroPhoto();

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
     * Every concrete subclass must implement this, even if only as a no-op.
     */
    public abstract void reconfigure(MultiFrameNodeBase.MultiFrameInitParam multiFrameInitParam);

    public abstract void setFlashState(int i);

    public abstract void setLatestRepeatingCaptureResult(CaptureResult captureResult);
}
