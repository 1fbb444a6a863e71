/*
 * Approved state of a sequence: each incoming draft or resource request is forwarded to its
 * consumer. The state asks stateChanger for COMPLETED once the last draft and the last resource
 * have both arrived, or at once when a resource request is an error. approve and discard are
 * rejected here.
 */
package com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState;

import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class SequenceApprovalStateApproved extends SequenceApprovalState {
    public static final CLog.Tag TAG = new CLog.Tag(SequenceApprovalStateApproved.class.getSimpleName());

    /**
     * Supplied by the owner: the two consumers receive the forwarded requests, and stateChanger
     * performs the switch to another state.
     */
    private final Consumer<ProcessRequest<ImageBuffer>> draftImageProcessRequestConsumer;
    private final Consumer<PostProcessRequest> resourceImageProcessRequestConsumer;
    private final Consumer<StateName> stateChanger;

    public SequenceApprovalStateApproved(Consumer<PostProcessRequest> resourceImageProcessRequestConsumer,
        Consumer<ProcessRequest<ImageBuffer>> draftImageProcessRequestConsumer,
        Consumer<StateName> stateChanger) {

        this.resourceImageProcessRequestConsumer = resourceImageProcessRequestConsumer;
        this.draftImageProcessRequestConsumer = draftImageProcessRequestConsumer;
        this.stateChanger = stateChanger;
    }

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
        return StateName.APPROVED;
    }

    @Override
    public void addDraftImageProcessRequest(ProcessRequest<ImageBuffer> processRequestDataType,
        BiConsumer<Integer, Boolean> postAction) {

        // Drafts that arrive after the last one are logged and dropped without being forwarded.
        if (isAllDraftImageProcessRequestAdded) {
            PLog.e(TAG, "addDraftImageProcessRequest - invalid call. All DraftImageProcessRequest have already been added.");
            return;
        }

        draftImageProcessRequestConsumer.accept(processRequestDataType);

        // Computed from the request itself after forwarding; e.g. current 2 of total 3 leaves the
        // flag false and the state unchanged.
        isAllDraftImageProcessRequestAdded = (processRequestDataType.getCurrentDraftCount() == processRequestDataType.getTotalDraftCount());

        if (isAllDraftImageProcessRequestAdded && isAllResourceImageProcessRequestAdded) {
            stateChanger.accept(StateName.COMPLETED);
        }
    }

    @Override
    public void addResourceImageProcessRequest(PostProcessRequest postProcessRequest,
        BiConsumer<Integer, Boolean> postAction) {

        if (isAllResourceImageProcessRequestAdded) {
            PLog.e(TAG, "addResourceImageProcessRequest - invalid call. All ResourceImageProcessRequests have already been added.");
            return;
        }

        // An error request is forwarded and ends the sequence even while other resources are still
        // missing; the resource flag stays as it was.
        if (postProcessRequest.isErrorRequest()) {
            PLog.e(TAG, "addResourceImageProcessRequest - errorRequestAdded, cleaned up and change state to completed");
            isErrorSequence = true;
            resourceImageProcessRequestConsumer.accept(postProcessRequest);
            stateChanger.accept(StateName.COMPLETED);
            return;
        }

        resourceImageProcessRequestConsumer.accept(postProcessRequest);
        // E.g. total 4, current 4 sets the flag. COMPLETED follows only if the last draft has
        // already been seen; otherwise the draft path triggers it later.
        isAllResourceImageProcessRequestAdded = (postProcessRequest.getTotalProcessCount() == postProcessRequest.getCurrentProcessCount());

        if (isAllResourceImageProcessRequestAdded && isAllDraftImageProcessRequestAdded) {
            stateChanger.accept(StateName.COMPLETED);
        }
    }
}
