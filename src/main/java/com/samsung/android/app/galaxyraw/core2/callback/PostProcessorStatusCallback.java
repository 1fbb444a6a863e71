package com.samsung.android.app.galaxyraw.core2.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;

/**
 * pendingJobCount includes jobs that are running as well as queued, so zero means no work is left.
 */
public interface PostProcessorStatusCallback {

    /**
     * Informs the caller that the post-processor status has changed, as well as the number of pending jobs.
     *
     * @param status the current status of the post-processor.
     * @param pendingJobCount the number of jobs pending or in progress.
     * @param camDevice the device of calling object.
     */
    void onPostProcessorStatusChanged(int status, int pendingJobCount, CamDevice camDevice);
}
