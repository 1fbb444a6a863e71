/*
 * Contract for a manager that runs image processing requests and a background post-processing
 * pipeline, named PPP in its methods, which can be initialized, paused, resumed, woken and
 * deinitialized. Results and status go to three separately set callbacks. Sequences are identified
 * by int ids that can be approved or discarded, and the manager reports how many pending and
 * activated sequences are stacked.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.content.Context;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public interface ProcessorManagerInterface
{
    void initialize(CamCapability camCapability, Context context);
    boolean initializePPP(Context context, boolean immediatelyLoad);
    boolean isPPPInitialized();
    void pausePPP();
    void resumePPP();
    void deinitialize();
    void deinitializePPP();
    void process(ProcessRequest<ImageBuffer> request, Context context);
    int getPostProcessThreadId();
    void setPPPStatusCallback(PPPStatusCallback callback);
    void setPostProcessCallback(PostProcessCallback callback);
    void setImmediateProcessCallback(ImmediateProcessCallback callback);
    void abortProcess(ProcessRequest<ImageBuffer> request);

    void setOverHeatHint(int level);
    void enablePendingRequest(boolean enable);
    void wakeUpPPP(Context context);
    void discardPppSequence(int seqId);
    void approvePppSequence(int seqId);
    void createPppSequenceApprovalStateMachine(int seqId);
    int getCurrentPostProcessState();
    int getPendingSequenceStackedCount();
    int getActivatedSequenceStackedCount();

    /**
     * Both sub-interfaces add no methods; they give the PPP status and post-process callbacks
     * their own types for the setters above.
     */
    public interface PPPStatusCallback extends ProcessorStatusCallback {
    }

    public interface PostProcessCallback extends ProcessCallback{
    }

    /**
     * Callback for immediate processing: progress passes a partial ProcessResult with an int
     * progress value, completion passes the final result, and an error carries only an int code.
     */
    public interface ImmediateProcessCallback {
        void onProcessProgress(ProcessResult<ImageBuffer> processResult,
                               int progress);
        void onProcessCompleted(ProcessResult<ImageBuffer> processResult);
        void onProcessError(int errorCode);
    }
}
