/*
 * Declares one callback, onCompleted, which takes a sequence's ppSequenceId.
 */
package com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState;

public interface SequenceApprovalStateCallback {
    void onCompleted(int ppSequenceId);
}
