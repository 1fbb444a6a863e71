/*
 * Notified with the activated and pending sequence counts when they change, and when
 * post-processing ends.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

public interface ProcessorStatusCallback
{
    void onPostProcessorSequenceCountChanged(int activatedSequenceStackedCount,
                                             int pendingSequenceStackedCount);
    void onPostProcessorEnded();
}
