/*
 * Provides an image codec node that does no work. It is built with node id -1 and false as the
 * base's enabled argument. deinitialize and setCodecConfiguration only log their own method name
 * through printDummyMethodCallingMessage. Every picture method hands back the buffer it received
 * and ignores the ExtraBundle.
 */
package com.samsung.android.app.galaxyraw.core2.node.imageCodec;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public class ImageCodecDummyNode extends ImageCodecNodeBase {
    /**
     * Static, so one tag is shared by all instances; it is passed to the base constructor so log
     * entries carry this node's name.
     */
    private static final CLog.Tag IMAGE_CODEC_DUMMY_TAG = new CLog.Tag("ImageCodecDummyNode");

    public ImageCodecDummyNode() {
        // Id and enabled flag are fixed here, so callers cannot choose either and every instance
        // is built the same way.
        super(-1, IMAGE_CODEC_DUMMY_TAG, false);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.Node
    public void deinitialize() {
        // Nothing is released; only the call is recorded by name.
        printDummyMethodCallingMessage("deinitialize");
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase
    public void setCodecConfiguration(CodecConfiguration codecConfiguration) {
        // The configuration is dropped rather than stored, so later process calls behave the same
        // whatever was passed.
        printDummyMethodCallingMessage("setCodecConfiguration");
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase, com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPictureYuv(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        // Returns the very object it was given, with no copy, so null in gives null out and the
        // caller keeps the same buffer.
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase, com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPictureRaw(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase
    public ImageBuffer processPictureRgba(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase
    public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        // Recovery and RGBA are declared by ImageCodecNodeBase rather than Node, yet pass through
        // the same way as the other formats.
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase, com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase, com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }
}
