package com.samsung.android.app.galaxyraw.core2.processor.util;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

/**
 * How many draft pictures a sequence saves before its result: a post-processed sequence saves one draft of the main
 * camera's picture, so the user has a picture while the result is processed; other sequences save none.
 */
public final class DraftImageCountCalculator {
    private DraftImageCountCalculator() {
    }

    public static DraftCount calculate(ProcessRequest.ProcessType processType, int dsCondition, int dsExtraInfo, CamCapability camCapability) {
        return new DraftCount(processType == ProcessRequest.ProcessType.POST_PROCESS ? 1 : 0);
    }

    public static final class DraftCount {
        private final int mTotalDraftCount;
        private int mCurrentDraftCount;

        DraftCount(int totalDraftCount) {
            mTotalDraftCount = totalDraftCount;
        }

        public int getCurrentDraftCount() {
            return mCurrentDraftCount;
        }

        public int getTotalDraftCount() {
            return mTotalDraftCount;
        }

        public int getRemainingDraftCount(ImageInfo.CameraUsage cameraUsage, ImgFormat format) {
            return cameraUsage == ImageInfo.CameraUsage.MAIN_CAM ? mTotalDraftCount - mCurrentDraftCount : 0;
        }

        /* A draft is a picture of its own, never one of the frames the result is processed from. */
        public boolean isDraftUsedForResource(ImageInfo.CameraUsage cameraUsage, ImgFormat format) {
            return false;
        }

        public void increaseDraftCount(ImageInfo.CameraUsage cameraUsage, ImgFormat format) {
            mCurrentDraftCount++;
        }
    }
}
