/*
 * Supplies a node that does no processing: each of the six picture-format hooks returns the buffer
 * it was given, so a chain that contains it passes pictures on as they came in.
 */
package com.samsung.android.app.galaxyraw.core2.node.localtm;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public class LocaltmDummyNode extends LocaltmNodeBase {
    private static final CLog.Tag LOCAL_TM_DUMMY_TAG = new CLog.Tag(LocaltmDummyNode.class.getSimpleName());

    public LocaltmDummyNode() {
        // Fixes node id -1, this class's log tag and false for the thread flag. No capability is
        // taken, so the inherited no-op reconfigure is all this node needs.
        super(-1, LOCAL_TM_DUMMY_TAG, false);
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        // Hands back the same buffer instance with its info unchanged and ignores the extra
        // bundle, as every override below does.
        return buffer;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer buffer, ExtraBundle jpegExtraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        return buffer;
    }
}
