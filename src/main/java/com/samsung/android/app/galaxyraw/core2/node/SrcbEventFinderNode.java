/*
 * Feeds preview frames to an event-finder library and, on request, converts the highlight events
 * it found into slow-motion events for a callback. initEventFinderNode must run first: until it
 * succeeds, incoming frames are skipped and result requests get null. Each frame is tagged with an
 * image orientation, computed from the latest device orientation plus the lens facing and sensor
 * orientation captured at construction. releaseEventFinder, which onDeinitialized also calls,
 * frees the library and puts the node back in the uninitialized state, from which init may be
 * called again. Still-picture hooks pass buffers through unchanged.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.ExtraPreviewInfo;
import com.samsung.android.app.galaxyraw.core2.container.SlowMotionEvent;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.srcb.highlight.EventFinder;

import events.HighlightEvent;

public class SrcbEventFinderNode extends BackgroundPreviewNodeBase<byte[]> {
    private static final CLog.Tag SRIB_EVENT_FINDER_TAG = new CLog.Tag("SrcbEventFinderNode");
    /**
     * Updated by setDeviceOrientation and read on each frame. It is 0 until first set.
     */
    private int mDeviceOrientation;
    private final SrcbEventFinderNode.NodeCallback mNodeCallback;
    private final Size mPreviewSize;
    private boolean mInitialized;
    private final EventFinder mEventFinder;
    private final Integer mLensFacing;
    private final Integer mSensorOrientation;

    public interface NodeCallback {
        void onEventFinderResult(SlowMotionEvent[] events);
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.BackgroundPreviewNodeBase
    public void processBackgroundPreviewInternal(byte[] data, ImageInfo imageInfo, ExtraBundle extraBundle) {
        if (this.mInitialized) {
            try {
                int imageOrientation = ImageUtils.getImageOrientation(this.mDeviceOrientation, this.mLensFacing, this.mSensorOrientation);
                // The timestamp is divided by 1000 before it is passed on, so 33,000,000 becomes
                // 33,000. Row stride and height slice come from the frame's stride info.
                ExtraPreviewInfo extraPreviewInfo = new ExtraPreviewInfo(imageInfo.timestamp / 1000L, imageInfo.getStrideInfo().getRowStride(), imageInfo.getStrideInfo().getHeightSlice());
                CLog.Tag tag = SRIB_EVENT_FINDER_TAG;
                CLog.infoFormat(tag, "processBackgroundPreviewInternal: PreviewSize(%s), ExtraPreviewInfo(%s), mJpegOrientation(%d)", this.mPreviewSize.toString(), extraPreviewInfo.toString(), Integer.valueOf(imageOrientation));
                // Width and height come from the preview size fixed at construction, not from the
                // frame. Any exception drops only this frame, with a warning.
                this.mEventFinder.processFrame(data, this.mPreviewSize.getWidth(), this.mPreviewSize.getHeight(), extraPreviewInfo.rowStride, extraPreviewInfo.heightSlice, imageOrientation, extraPreviewInfo.timeStamp);
            } catch (Exception e) {
                CLog.warning(SRIB_EVENT_FINDER_TAG, "processBackgroundPreviewInternal is failed : " + e);
            }
        }
    }

    public void setDeviceOrientation(int orientation) {
        this.mDeviceOrientation = orientation;
    }

    public SrcbEventFinderNode(Size previewSize, CamCapability camCapability, SrcbEventFinderNode.NodeCallback callback) {
        super(330, SRIB_EVENT_FINDER_TAG, false, previewSize, 0L, byte[].class);
        CLog.infoFormat(SRIB_EVENT_FINDER_TAG, "SrcbEventFinderNode - previewSize: %s, callback: %s", previewSize, callback);
        ConditionChecker.checkNotNullWithMessage(previewSize, "previewSize");
        ConditionChecker.checkNotNullWithMessage(callback, "callback");
        this.mEventFinder = new EventFinder();
        this.mNodeCallback = callback;
        this.mPreviewSize = previewSize;
        // Lens facing and sensor orientation are read once, so a later capability change does not
        // affect frame orientation.
        this.mLensFacing = camCapability.getLensFacing();
        this.mSensorOrientation = camCapability.getSensorOrientation();
    }

    public synchronized void initEventFinderNode() {
        CLog.info(SRIB_EVENT_FINDER_TAG, "initEventFinderNode");
        // Once the library is initialized, repeat calls do nothing.
        if (this.mInitialized) {
            return;
        }
        try {
            // If init throws, mInitialized stays false. Frames then keep being skipped, and a
            // later call can retry.
            this.mEventFinder.init(this.mPreviewSize.getWidth(), this.mPreviewSize.getHeight());
            this.mInitialized = true;
        } catch (InvalidOperationException e) {
            CLog.error(SRIB_EVENT_FINDER_TAG, "initEventFinderNode is failed : " + e);
        }
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.NativeNode
    public synchronized void onDeinitialized() {
        // The base class deinitializes first, and the library is released after it.
        super.onDeinitialized();
        CLog.info(SRIB_EVENT_FINDER_TAG, "onDeinitialized");
        releaseEventFinder();
    }

    public synchronized void releaseEventFinder() {
        CLog.info(SRIB_EVENT_FINDER_TAG, "releaseEventFinder");
        // Calling release while uninitialized does nothing.
        if (!this.mInitialized) {
            return;
        }
        try {
            this.mEventFinder.release();
        } catch (InvalidOperationException e) {
            CLog.error(SRIB_EVENT_FINDER_TAG, "releaseEventFinder is failed : " + e);
        }
        // Cleared even when release throws, so the next init call reinitializes the library
        // instead of returning early.
        this.mInitialized = false;
    }

    /**
     * The callback fires on both paths, so a caller waiting for it is not left hanging when the
     * library is uninitialized; it then gets null instead of the fetched events.
     */
    public synchronized void requestEventFinderResult() {
        CLog.Tag tag = SRIB_EVENT_FINDER_TAG;
        CLog.info(tag, "requestEventFinderResult");
        if (!this.mInitialized) {
            CLog.error(tag, "requestEventFinderResult is failed : library is not initialized");
            this.mNodeCallback.onEventFinderResult(null);
            return;
        }
        // Each fetched event maps to one SlowMotionEvent with the same start and end times, in the
        // same order. No events gives an empty array rather than null.
        HighlightEvent[] tmp = this.mEventFinder.fetchEvents();
        SlowMotionEvent[] smEvents = new SlowMotionEvent[tmp.length];
        for (int i = 0; i < tmp.length; i++) {
            smEvents[i] = new SlowMotionEvent(tmp[i].startTime, tmp[i].endTime);
        }
        this.mNodeCallback.onEventFinderResult(smEvents);
    }

    /**
     * Synchronized, so callers read the flag as init or release last wrote it.
     */
    public synchronized boolean isEventFinderNodeInitialized() {
        return this.mInitialized;
    }

    /**
     * The still-picture hooks are pass-throughs, because this node works only on preview frames.
     */
    @Override // com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPictureRgba(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.Node
    public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.PictureFormatProcessableInterface
    public ImageBuffer processPictureYuv(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.PictureFormatProcessableInterface
    public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.PictureFormatProcessableInterface
    public ImageBuffer processPictureRaw(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.node.PictureFormatProcessableInterface
    public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
        return imageBuffer;
    }
}
