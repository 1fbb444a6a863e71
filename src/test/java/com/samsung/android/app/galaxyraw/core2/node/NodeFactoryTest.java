package com.samsung.android.app.galaxyraw.core2.node;

import static org.junit.Assert.assertEquals;

import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.samsung.v2.SecImageCodecNode;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The factory makes the device's node for a base class when its constructor takes the callback's interface. */
@RunWith(RobolectricTestRunner.class)
public class NodeFactoryTest {
    @Test
    public void makesTheDeviceNodeForACallbackImplementation() {
        ImageCodecNodeBase.ImageCodecNodeCallback callback = new ImageCodecNodeBase.ImageCodecNodeCallback() {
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

        assertEquals(SecImageCodecNode.class, NodeFactory.createNode(ImageCodecNodeBase.class, callback).getClass());
    }
}
