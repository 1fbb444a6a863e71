/*
 * Base for image codec nodes in the Node pipeline. It defines error codes and a callback for
 * errors, progress and thumbnails, and requires subclasses to accept a CodecConfiguration. Every
 * picture method defaults to returning its input buffer, so a subclass overrides only the formats
 * it handles.
 */
package com.samsung.android.app.galaxyraw.core2.node.imageCodec;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public abstract class ImageCodecNodeBase extends Node {
    /**
     * Values for the errorCode passed to ImageCodecNodeCallback.onError; the three codes 0 to 2
     * are distinct, so a callback can switch on them.
     */
    public static final int CONFIGURATION_FAIL = 1;
    public static final int ERROR_UNKNOWN = 0;
    public static final int PROCESSING_FAIL = 2;

    public interface ImageCodecNodeCallback extends Node.NodeCallback {
        void onError(int errorCode);

        void onProgress(int progress);

        void onThumbnail(ImageBuffer imageBuffer);
    }

    /**
     * Forwards id, log tag and enabled flag to Node unchanged; this class adds no state of its
     * own.
     */
    public ImageCodecNodeBase(int nodeId, CLog.Tag tag, boolean enabled) {
        super(nodeId, tag, enabled);
    }

    public abstract void setCodecConfiguration(CodecConfiguration codecConfiguration);

    @Override // com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPictureRaw(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    /**
     * Unlike the other formats, recovery and RGBA carry no override marker, so they are introduced
     * here rather than inherited from Node.
     */
    public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    public ImageBuffer processPictureRgba(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPictureYuv(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }
}
