/*
 * Callback contract through which a post-processing thread reports its life cycle: start with
 * pending entries grouped by path, the preparation, processing and outcome of each sequence, an
 * empty request stack, and thread end. onSequenceProcessing is the only method that returns a
 * value, the implementer's processed result for the current request.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

public interface PostProcessorThreadCallback {
    void onThreadStarted(Map<Path, List<Path>> pendingEntries);
    void onRequestStackEmpty();
    void onSequencePrepared(PostProcessRequest request);
    ProcessResult<ImageBuffer> onSequenceProcessing(PostProcessRequest currentSequenceRequest);
    void onSequenceError(int ppSequenceId, int processCount, int totalCount);
    void onSequenceAborted(int ppSequenceId, int processCount, int totalCount);
    void onSequenceCanceled(PostProcessRequest currentSequenceRequest);
    void onSequenceEnded(int ppSequenceId, int processCount, int totalCount);
    void onSequenceCompleted(File rawFile, CamCapability rawCapability, ProcessResult<ImageBuffer> processResult,
            int ppSequenceId);
    void onThreadEnded();
}
