/*
 * Checks that NodeFactory.createNode, given ImageCodecNodeBase and a callback of its nested
 * interface, returns a SecImageCodecNode. It also checks that this node, once configured and
 * initialised, encodes a zero-filled 16x16 NV21 buffer into bytes that start with the JPEG
 * start-of-image marker.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import static org.junit.Assert.assertEquals;

import android.graphics.ImageFormat;
import android.hardware.camera2.CaptureResult;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureResultRepository;

import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.samsung.v2.SecImageCodecNode;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The factory makes the device's node for a base class when its constructor takes the callback's
 * interface, and that codec node encodes a picture to JPEG.
 */
@RunWith(RobolectricTestRunner.class)
public class NodeFactoryTest {
    /**
     * Every method is empty; the callback is passed only so that createNode is given an
     * ImageCodecNodeCallback.
     */
    private final ImageCodecNodeBase.ImageCodecNodeCallback mCallback = new ImageCodecNodeBase.ImageCodecNodeCallback() {
        @Override
        public void onError(int errorCode) {
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onThumbnail(ImageBuffer imageBuffer) {
        }
    };

    @Test
    public void makesTheDeviceNodeForACallbackImplementation() {
        assertEquals(SecImageCodecNode.class, NodeFactory.createNode(ImageCodecNodeBase.class, mCallback).getClass());
    }

    @Test
    public void codecNodeEncodesAnNv21PictureToJpeg() {
        ImageCodecNodeBase node = (ImageCodecNodeBase) NodeFactory.createNode(ImageCodecNodeBase.class, mCallback);
        // The ImageInfo is filled through a lambda that sets its format, size, stride and
        // metadata.
        ImageInfo info = ImageInfo.create(i -> {
            i.format = ImgFormat.NV21;
            i.size = new Size(16, 16);
            // The stride equals the image size, so rows carry no padding and the buffer can be
            // sized from width and height alone.
            i.strideInfo = new StrideInfo(new Size(16, 16));
            // This repository returns null for every key, a null CaptureResult and sequence id 0,
            // so the encoder gets no capture metadata to use.
            i.captureMetadata = new CaptureMetadata(new CaptureResultRepository() {
                @Override
                public <T> T getValue(CaptureResult.Key<T> key) {
                    return null;
                }

                @Override
                public CaptureResult getCaptureResult() {
                    return null;
                }

                @Override
                public int getSequenceId() {
                    return 0;
                }
            });
        });
        // The node is configured to encode to ImageFormat.JPEG from this ImageInfo;
        // setCodecConfiguration comes before initialize.
        node.setCodecConfiguration(new CodecConfiguration(new CodecConfiguration.EncodeBuilder(ImageFormat.JPEG, null, info)));
        node.initialize(true);

        // NV21 takes 16*16 = 256 luma bytes plus 128 interleaved chroma bytes, 384 in all; a
        // direct buffer starts zero-filled.
        ImageBuffer jpeg = node.processPicture(new ImageBuffer(ByteBuffer.allocateDirect(16 * 16 * 3 / 2), false, info),
                ExtraBundle.create());

        // Each rentByteBuffer is matched by returnByteBuffer on the same ImageBuffer.
        ByteBuffer bytes = jpeg.rentByteBuffer();
        // getShort reads big-endian by default, so the first two bytes FF D8 give the short -40;
        // masking with 0xFFFF turns it into 65496 (0xFFD8) for the int comparison.
        assertEquals(0xFFD8, bytes.getShort(0) & 0xFFFF);
        jpeg.returnByteBuffer(bytes);
    }
}
