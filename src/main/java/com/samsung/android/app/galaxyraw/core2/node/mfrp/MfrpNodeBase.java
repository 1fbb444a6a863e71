/*
 * Abstract base for multi-frame nodes built on MultiFrameNodeBase. Subclasses must supply
 * getFrameRequestInfo and setLatestRepeatingCaptureResult. Every picture-format hook defaults to
 * returning its input unchanged, setResultImageFormat defaults to doing nothing and
 * processIncompleteMerge to returning null. MfrpInitParam groups the capability, context and mode
 * handed over at setup.
 */
package com.samsung.android.app.galaxyraw.core2.node.mfrp;

import android.content.Context;
import android.hardware.camera2.CaptureResult;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.MfrpFrameRequestInfo;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.Locale;

public abstract class MfrpNodeBase extends MultiFrameNodeBase {

    public MfrpNodeBase(int nodeId, CLog.Tag tag, boolean debugEnabled){
        super(nodeId, tag, debugEnabled);
    }

    /**
     * The arguments are a session id, a flag, the requested frame count and an extension latency
     * in milliseconds; MfrpDummyNode ignores them all and returns a default object.
     */
    public abstract MfrpFrameRequestInfo getFrameRequestInfo(int sessionId, boolean needMfrp, int frameCount, long extensionLatencyMs);

    /**
     * Takes a result from the repeating request, which the parameter name calls the preview.
     */
    public abstract void setLatestRepeatingCaptureResult(CaptureResult preview);

    /**
     * No-op by default; only an override acts on the bundle.
     */
    public void setResultImageFormat(ExtraBundle bundle) {
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer image, ExtraBundle metaData) {
        return image;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer image, ExtraBundle metaData) {
        return image;
    }

    @Override
    public ImageBuffer processPictureRgba(ImageBuffer image, ExtraBundle metaData) {
        return image;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer image, ExtraBundle metaData) {
        return image;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer image, ExtraBundle metaData) {
        return image;
    }

    /* Merges a burst that ended before all its frames came; by default nothing is merged. */
    public ImageBuffer processIncompleteMerge(ExtraBundle extraBundle) {
        // Null here means no merged image, so callers must check for it before use.
        return null;
    }

    @Override
    public ImageBuffer processPictureRecovery(ImageBuffer image, ExtraBundle metaData) {
        return image;
    }

    /**
     * Declares no methods and serves only as a type.
     */
    public interface NodeCallback {

    }

    /**
     * Immutable holder: all three fields are public and final, and each is set once in the
     * constructor.
     */
    public static class MfrpInitParam {
        public final CamCapability camCapability;
        public final Context context;
        public final int mode;

        public MfrpInitParam(CamCapability camCapability, Context context, int mode) {
            this.camCapability = camCapability;
            this.context = context;
            this.mode = mode;
        }

        @Override
        public final String toString() {
            // Prints identity hashes in hex instead of the objects' own text, so a log shows which
            // instances were passed without their contents; for example a hash of 255 prints as
            // "ff". Mode is not printed.
            return String.format(Locale.UK,
                "MfrpInitParam - camCapability(%s), context(%s)",
                Integer.toHexString(System.identityHashCode(camCapability)),
                Integer.toHexString(System.identityHashCode(context)));
        }
    }
}
