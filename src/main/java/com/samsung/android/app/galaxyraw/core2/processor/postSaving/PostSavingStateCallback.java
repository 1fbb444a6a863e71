/*
 * Callback through which a per-sequence post-saving state machine reports that it has finished.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving;

public interface PostSavingStateCallback {
    void onStateDone(int ppSequenceId);
}
