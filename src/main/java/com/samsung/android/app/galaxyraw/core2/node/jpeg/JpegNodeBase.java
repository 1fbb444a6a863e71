/*
 * Base for JPEG codec nodes. Every picture handler returns its input unchanged, so a subclass
 * overrides only the formats it converts. Subclasses must take a CompressConfiguration whose
 * compressType is ENCODE or DECODE and report events through NodeCallback.
 */
package com.samsung.android.app.galaxyraw.core2.node.jpeg;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.CompressConfiguration;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public abstract class JpegNodeBase extends Node {

    /**
     * Values of CompressConfiguration.compressType, compared in ExternalJpegNode to choose
     * encoding or decoding.
     */
    public static final int ENCODE = 0;
    public static final int DECODE = 1;

    public static final int ERROR_UNKNOWN = 0;

    public static final int CONFIGURATION_FAIL = 1;
    public static final int PROCESSING_FAIL = 2;

    public JpegNodeBase(int id, CLog.Tag tag, boolean threadable) {
        super(id, tag, threadable);
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer pictureImage, ExtraBundle extras) {
        return pictureImage;
    }

    public ImageBuffer processPictureRgba(ImageBuffer pictureImage, ExtraBundle extras) {
        return pictureImage;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer pictureImage, ExtraBundle extras) {
        return pictureImage;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer pictureImage, ExtraBundle extras) {
        return pictureImage;
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer pictureImage, ExtraBundle extras) {
        return pictureImage;
    }

    public ImageBuffer processPictureRecovery(ImageBuffer pictureImage, ExtraBundle extras) {
        return pictureImage;
    }

    public abstract void setCompressConfiguration(CompressConfiguration compressConfiguration);

    /**
     * Events a node reports to its owner. ExternalJpegNode calls onError when a configuration is
     * missing or a native call fails, and the other two methods when the native side posts
     * progress or a thumbnail.
     */
    public interface NodeCallback {
        void onEncodingProgress();
        void onThumbnailReady();
        void onError();
    }
}
