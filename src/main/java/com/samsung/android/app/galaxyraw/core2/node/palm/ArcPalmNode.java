/*
 * Runs palm detection on background preview frames through a native module and reports each
 * detected rectangle, with its timestamp, to a NodeCallback. setMode drives the lifecycle: mode 0
 * deinitializes the node, mode 1 leaves it as it is, and mode 2 initializes it if it is not
 * already ACTIVATED. Frames reach the native module only while the mode is 2, because
 * needProcessBackgroundPreview checks it. onInitialized sends the preview size to native before
 * the base class finishes initializing. setDeviceOrientation forwards a computed image
 * orientation, and every picture-processing method returns its buffer unchanged.
 */
package com.samsung.android.app.galaxyraw.core2.node.palm;


import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.node.BackgroundPreviewNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.NativeNode;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.util.Map;
import java.util.Objects;

public class ArcPalmNode extends BackgroundPreviewNodeBase<DirectBuffer> {
    private static final CLog.Tag ARC_PALM_TAG = new CLog.Tag("ArcPalmNode");
    private static final NativeNode.Command<Void> NATIVE_COMMAND_INIT = new NativeNode.Command<Void>(101, Size.class) {};
    private static final NativeNode.Command<Void> NATIVE_COMMAND_ORIENTATION = new NativeNode.Command<Void>(102, Integer.class) {};
    private static final NativeNode.Command<Boolean> NATIVE_COMMAND_PROCESS_PALM = new NativeNode.Command<Boolean>(103, DirectBuffer.class, StrideInfo.class, Long.class) {};
    /**
     * Key in mNativeCallbacks under which the palm-rectangle handler is registered.
     */
    private static final int NATIVE_CALLBACK_PALM_RECT_DATA = 1;
    private final int mLensFacing;
    private final NodeCallback mNodeCallback;
    private final int mSensorOrientation;
    /**
     * Written by setMode and read by needProcessBackgroundPreview; volatile makes a new mode
     * visible to whichever thread runs the frame check.
     */
    private volatile int mMode = 0;
    /**
     * Integer.MIN_VALUE means no orientation has been set yet; getDeviceOrientation returns it
     * until setDeviceOrientation is called.
     */
    private int mDeviceOrientation = Integer.MIN_VALUE;
    /**
     * Passed as the second argument of initialize when setMode(2) finds the node not ACTIVATED;
     * only the four-argument constructor sets it.
     */
    private boolean mIsInitializationAsync = false;

    public interface NodeCallback {
        void onPalmRect(Long timestamp, Rect rect);
    }

    public ArcPalmNode(Size previewSize, CamCapability capability, NodeCallback callback) {
        super(120, ARC_PALM_TAG, true, previewSize, 0L, DirectBuffer.class);
        // The handler reads the callback through getNodeCallbackOf when an event arrives, not at
        // registration, so it can be registered before mNodeCallback is assigned. It expects the
        // native side to post a Long timestamp first and a Rect second.
        mNativeCallbacks.put(Integer.valueOf(NATIVE_CALLBACK_PALM_RECT_DATA), new NativeNode.NativeCallback() {
            @Override
            public final void onPostEventFromNative(Object obj, Object obj2, Object obj3) {
                ArcPalmNode.getNodeCallbackOf(ArcPalmNode.this).onPalmRect((Long) obj, (Rect) obj2);
            }
        });
        CLog.i(ARC_PALM_TAG, "ArcPalmNode - previewSize: %s, callback: %s", previewSize, callback);
        ConditionChecker.checkNotNullWithMessage(previewSize, "previewSize");
        ConditionChecker.checkNotNullWithMessage(callback, "callback");
        // requireNonNull throws NullPointerException if the capability reports no lens facing or
        // no sensor orientation, so construction fails instead of a later orientation call.
        this.mLensFacing = Objects.requireNonNull(capability.getLensFacing()).intValue();
        this.mSensorOrientation = Objects.requireNonNull(capability.getSensorOrientation()).intValue();
        this.mNodeCallback = callback;
    }

    /**
     * Static accessor that the anonymous native callback uses to reach mNodeCallback.
     */
    public static NodeCallback getNodeCallbackOf(ArcPalmNode arcPalmNode) {
        return arcPalmNode.mNodeCallback;
    }

    public int getDeviceOrientation() {
        return this.mDeviceOrientation;
    }

    public int getMode() {
        return this.mMode;
    }

    @Override
    public boolean needProcessBackgroundPreview() {
        // Mode 1 keeps the node's current state but skips frame processing; only mode 2 lets
        // frames through, and even then only when the base class also allows it.
        return super.needProcessBackgroundPreview() && this.mMode == 2;
    }

    @Override
    public synchronized void onInitialized(Map<NativeNode.Command<?>, Object[]> allDataForInitNative) {
        // Native init gets the preview size before super.onInitialized runs, so the native side
        // knows the frame size before the node finishes initializing.
        nativeCall(NATIVE_COMMAND_INIT, this.mPreviewSize);
        super.onInitialized(allDataForInitNative);
    }

    @Override
    public void processBackgroundPreviewInternal(DirectBuffer directBuffer, ImageInfo imageInfo, ExtraBundle extraBundle) {
        StrideInfo strideInfo = imageInfo.getStrideInfo();
        try {
            CLog.i(ARC_PALM_TAG, "processBackgroundPreviewInternal - PreviewSize(%s), StrideInfo(%s)", this.mPreviewSize.toString(), strideInfo.toString());
            // A false result means native processing failed for this frame; it is logged and the
            // node carries on.
            if (!nativeCall(NATIVE_COMMAND_PROCESS_PALM, directBuffer, strideInfo, imageInfo.timestamp).booleanValue()) {
                CLog.c(ARC_PALM_TAG, "processBackgroundPreviewInternal fail - process palm fail");
            }
        } catch (InvalidOperationException e) {
            CLog.c(ARC_PALM_TAG, "processBackgroundPreviewInternal fail - " + e);
        }
    }

    /**
     * Palm detection works only on preview frames, so every picture format passes through
     * unchanged.
     */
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

    public void setDeviceOrientation(int deviceOrientation) {
        CLog.h(ARC_PALM_TAG, "setDeviceOrientation " + deviceOrientation);
        this.mDeviceOrientation = deviceOrientation;
        // The raw device orientation is stored, but native receives the image orientation that
        // ImageUtils derives from device orientation, lens facing and sensor orientation.
        tryNativeCall(NATIVE_COMMAND_ORIENTATION, Integer.valueOf(ImageUtils.getImageOrientation(deviceOrientation, this.mLensFacing, this.mSensorOrientation)));
    }

    /**
     * Returns true only for mode 2. mMode is set before validation, so an unrecognized mode is
     * stored before the exception is thrown, and needProcessBackgroundPreview then returns false.
     */
    public boolean setMode(int mode) {
        CLog.e(ARC_PALM_TAG, "PALM_DETECTION_MODE: " + mode);
        this.mMode = mode;
        if (mode == 0) {
            deinitialize();
            return false;
        } else if (mode == 1) {
            return false;
        } else {
            if (mode != 2) {
                throw new UnsupportedOperationException("Unrecognized palm detection mode: " + mode);
            } else if (this.mState != Node.State.ACTIVATED) {
                initialize(true, this.mIsInitializationAsync);
                return true;
            } else {
                return true;
            }
        }
    }

    /**
     * Delegates to the three-argument constructor, then records whether a later setMode(2) should
     * initialize asynchronously.
     */
    public ArcPalmNode(Size previewSize, CamCapability capability, NodeCallback callback, boolean isInitializationAsync) {
        this(previewSize, capability, callback);
        this.mIsInitializationAsync = isInitializationAsync;
    }
}
