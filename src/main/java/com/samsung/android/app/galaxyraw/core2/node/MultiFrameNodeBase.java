package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.Optional;

/*
 * A node that makes one picture of several input frames: it counts the frames of a burst (the
 * first one is FIRST_CAPTURE_INDEX) against the burst's frame count, which each frame's bundle carries.
 */
public abstract class MultiFrameNodeBase extends Node {
    public static final int FIRST_CAPTURE_INDEX = 1;

    private int mCurrentInputCount = 0;
    private int mMaxInputCount = 1;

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
