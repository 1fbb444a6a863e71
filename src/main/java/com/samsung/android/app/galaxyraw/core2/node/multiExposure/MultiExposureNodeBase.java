/*
 * Abstract base for multi-exposure blending nodes, built on DualLockNode. Subclasses supply
 * setBlendingFileInfo, reconfigure, makeMultiExposure and cancelMakeMultiExposure. The
 * picture-format hooks default to passing their input through. The file also declares the
 * ColorFormat names and a callback for a blended YUV result or an error.
 */
package com.samsung.android.app.galaxyraw.core2.node.multiExposure;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.MultiExposureFilePathInfo;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.DualLockNode;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public abstract class MultiExposureNodeBase extends DualLockNode {

    /**
     * Ordinals follow declaration order, so NV21 is 0 and LinearRGB_U16 is 4; inserting a constant
     * shifts the ordinals of those after it.
     */
    public enum ColorFormat {
        NV21,
        RGB_U8,
        IdealRaw_U10,
        IdealRaw_S13,
        LinearRGB_U16,
    }

    /**
     * Extends Node.NodeCallback. onBlendedYuv gets the bundle, the YUV buffer and an index, while
     * onError gets only the bundle.
     */
    public interface MultiExposureNodeCallback extends Node.NodeCallback {
        void onBlendedYuv(ExtraBundle bundle, ImageBuffer yuvBuffer, int longExposureIndex);

        void onError(ExtraBundle bundle);
    }

    /**
     * Takes the list of file paths to blend, along with the bundle.
     */
    public abstract void setBlendingFileInfo(MultiExposureFilePathInfo filePathList, ExtraBundle bundle);

    public abstract void reconfigure(MultiFrameNodeBase.MultiFrameInitParam mfrpInitParam);

    /**
     * MultiExposureDummyNode returns null here, so callers of this method must allow a null
     * result.
     */
    public abstract ImageBuffer makeMultiExposure();

    public abstract void cancelMakeMultiExposure();

    /**
     * Pass-through default: a subclass that does not override a format hook leaves that image as
     * it came.
     */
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

    /**
     * Forwards the id, tag and debug flag unchanged to DualLockNode.
     */
    public MultiExposureNodeBase(int nodeId, CLog.Tag tag, boolean debugEnabled) {
        super(nodeId, tag, debugEnabled);
    }
}
