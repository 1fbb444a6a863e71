package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.EnumSet;
import java.util.Optional;
import java.util.Set;

/*
 * A node that makes one picture of several input frames: it counts the frames of a burst (the
 * first one is FIRST_CAPTURE_INDEX) against the burst's frame count, which each frame's bundle carries.
 */
public abstract class MultiFrameNodeBase extends Node {
    public static final int FIRST_CAPTURE_INDEX = 1;

    private int mCurrentInputCount = 0;
    private int mMaxInputCount = 1;
    /* The cameras whose frames this node takes. */
    protected final Set<ImageInfo.CameraUsage> mSupportedCamType = EnumSet.of(ImageInfo.CameraUsage.MAIN_CAM);
    /* Frames of the current burst from the main and from the sub camera. */
    protected int mMaxMainInputCount = 1;
    protected int mMaxSubInputCount = 0;

    public static class MultiFrameInitParam {
        public final CamCapability camCapability;

        public MultiFrameInitParam(CamCapability camCapability) {
            this.camCapability = camCapability;
        }

        @Override
        public String toString() {
            return "MultiFrameInitParam - camCapability(" + camCapability + ")";
        }
    }

    public interface MultiFrameNodeCallback extends NodeCallback {
        void onAborted(ExtraBundle extraBundle);

        void onCompleted();

        void onError(int errorCode, ExtraBundle extraBundle);

        void onProgress(int progress, ExtraBundle extraBundle);
    }

    public MultiFrameNodeBase(int nodeId, CLog.Tag tag, boolean initComplete) {
        super(nodeId, tag, initComplete);
    }

    @Override
    public ImageBuffer processPicture(ImageBuffer buffer, ExtraBundle extraBundle) {
        synchronized (this) {
            mMaxInputCount = Optional.ofNullable(extraBundle.get(ExtraBundle.TOTAL_PROCESS_COUNT))
                    .orElse(Optional.ofNullable(extraBundle.get(ExtraBundle.PICTURE_COUNT)).orElse(1));
            mCurrentInputCount++;
            mMaxMainInputCount = mMaxInputCount;
        }
        try {
            return super.processPicture(buffer, extraBundle);
        } finally {
            synchronized (this) {
                if (isMaxInputCount()) {
                    mCurrentInputCount = 0;
                }
            }
        }
    }

    /* Which cameras' frames the node takes for the given reprocessing; the main camera's by default. */
    public void setSupportedCamType(int reprocessingType) {
        mSupportedCamType.clear();
        mSupportedCamType.add(ImageInfo.CameraUsage.MAIN_CAM);
    }

    public synchronized int getCurrentInputCount() {
        return mCurrentInputCount;
    }

    public synchronized int getCurrentCount() {
        return mCurrentInputCount;
    }

    public synchronized int getMaxInputCount() {
        return mMaxInputCount;
    }

    public synchronized boolean isMaxInputCount() {
        return mCurrentInputCount >= mMaxInputCount;
    }

    /* Readies the node for the next burst: its frames are counted from the first again. */
    public void prepareProcessCapture(int dsCondition) {
        CLog.i(getNodeTag(), "prepareProcessCapture - dsCondition %d", dsCondition);
        resetCurrentInputCount();
    }

    public synchronized void resetCurrentInputCount() {
        mCurrentInputCount = 0;
    }
}
