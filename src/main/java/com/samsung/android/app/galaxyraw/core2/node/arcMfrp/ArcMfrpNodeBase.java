/*
 * Abstract base for ArcMfrp multi-frame nodes. Subclasses must answer the frame-request query and
 * accept the latest repeating capture result. Every processPicture variant and
 * setResultImageFormat default to doing nothing. ArcMfrpInitParam bundles the camera capability
 * and the Android context handed to such nodes.
 */
package com.samsung.android.app.galaxyraw.core2.node.arcMfrp;

import android.content.Context;
import android.hardware.camera2.CaptureResult;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.ArcMfrpFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.Locale;

public abstract class ArcMfrpNodeBase extends MultiFrameNodeBase {

    public interface NodeCallback {
    }

    public static class ArcMfrpInitParam {
        public final CamCapability camCapability;
        public final Context context;

        public ArcMfrpInitParam(CamCapability camCapability, Context context) {
            this.camCapability = camCapability;
            this.context = context;
        }

        @Override
        public final String toString() {
            Locale locale = Locale.UK;
            // Prints the identity hash of each referenced object in hex rather than its contents,
            // so the string shows which instances are held without calling their own toString.
            return "ArcMfrpInitParam - camCapability(" + Integer.toHexString(System.identityHashCode(this.camCapability))
                    + "), context(" + Integer.toHexString(System.identityHashCode(this.context)) + ")";
        }
    }

    /**
     * Forwards all three arguments unchanged to MultiFrameNodeBase.
     */
    public ArcMfrpNodeBase(int i, CLog.Tag tag, boolean flag) {
        super(i, tag, flag);
    }

    public abstract ArcMfrpFrameRequestInfo getFrameRequestInfo(int i, int j, boolean flag, int k, long value);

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

    public abstract void setLatestRepeatingCaptureResult(CaptureResult captureResult);

    /**
     * The default leaves the bundle unchanged, and a subclass overrides it to act.
     */
    public void setResultImageFormat(ExtraBundle extraBundle) {
    }
}
