/*
 * Codec-node callback shared by the composers: progress and thumbnail reports are ignored, and an
 * error report throws an InvalidOperationException.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

class ImageCodecNodeCallbackImpl implements ImageCodecNodeBase.ImageCodecNodeCallback {
    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onThumbnail(ImageBuffer imageBuffer) {

    }

    @Override
    public void onError(int i) {
        // The error code is not included in the thrown message.
        throw new InvalidOperationException("ImageCodecNodeBase.NodeCallback mImageCodecNodeCallback throws Error");
    }
}
