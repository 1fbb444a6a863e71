/*
 * Terminal state of a sequence: it accepts no more requests and frees the data of any that still
 * arrive, while approve and discard throw UnsupportedOperationException.
 */
package com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState;

import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.function.BiConsumer;

public class SequenceApprovalStateCompleted extends SequenceApprovalState {
    public static final CLog.Tag TAG = new CLog.Tag(SequenceApprovalStateCompleted.class.getSimpleName());

    public SequenceApprovalStateCompleted() {
    }

    /**
     * Completed is final, so any attempt to approve or discard it again fails with an exception.
     */
    @Override
    public void approve() {
        throw new UnsupportedOperationException(TAG + " - invalid call : approve");
    }

    @Override
    public void discard() {
        throw new UnsupportedOperationException(TAG + " - invalid call : discard");
    }

    @Override
    public StateName getStateName() {
        return StateName.COMPLETED;
    }

    /**
     * A late draft is logged along with the error mark, and its image buffer is released so it is
     * not left held.
     */
    @Override
    public void addDraftImageProcessRequest(ProcessRequest<ImageBuffer> processRequestDataType,
        BiConsumer<Integer, Boolean> postAction) {

        PLog.e(TAG, "addDraftImageProcessRequest - DraftImageProcessRequest cannot be received.(isErrorSequence : %s)", isErrorSequence);

        processRequestDataType.getData().release();
    }

    /**
     * A late resource request is freed through forceReleaseData rather than forwarded; postAction
     * is ignored in this state.
     */
    @Override
    public void addResourceImageProcessRequest(PostProcessRequest postProcessRequest,
        BiConsumer<Integer, Boolean> postAction) {

        PLog.e(TAG, "addResourceImageProcessRequest - ResourceImageProcessRequest cannot be received.(isErrorSequence : %s)", isErrorSequence);

        postProcessRequest.forceReleaseData();
    }
}
