/*
 * Declares the operations used to drive immediate processing and post-processing, together with
 * the callback types callers supply. PictureProcessorManager implements it and is reached through
 * its getInstance method.
 */
package com.samsung.android.app.galaxyraw.core2.processor.manager;

import android.content.Context;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.processor.ProcessCallback;
import com.samsung.android.app.galaxyraw.core2.processor.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.ProcessResult;
import com.samsung.android.app.galaxyraw.core2.processor.ProcessorStatusCallback;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public interface ProcessorManagerInterface {
    /**
     * Receives immediate-processing results: progress for every processed request, completion only
     * for a non-partial result, and an error carrying the failing sequence id.
     */
    interface ImmediateProcessCallback {
        void onProcessCompleted(ProcessResult<ImageBuffer> result);

        void onProcessProgress(ProcessResult<ImageBuffer> result, int progress);

        void onProcessError(int sequenceId);
    }

    /**
     * Lets callers register through this interface's own type rather than through ProcessCallback
     * directly.
     */
    interface PostProcessCallback extends ProcessCallback {
        // This interface is intentionally empty!
    }

    interface PPPStatusCallback extends ProcessorStatusCallback {
        // This interface is intentionally empty!
    }

    /**
     * In PictureProcessorManager, initialize waits for deinitialize to release any previous
     * immediate processor.
     */
    void initialize(CamCapability camCapability, Context context);
    void initializePPP(Context context);
    void deinitialize();
    void deinitializePPP();
    boolean isPPPInitialized();
    void process(ProcessRequest<ImageBuffer> processRequest);
    int getNumberOfPostProcessorSequenceStacked();
    void setPostProcessCallback(PostProcessCallback postProcessCallback);
    void setPPPStatusCallback(PPPStatusCallback pppStatusCallback);
    void setImmediateProcessCallback(ImmediateProcessCallback immediateProcessCallback);
    void pausePPP();
    void resumePPP();
}
