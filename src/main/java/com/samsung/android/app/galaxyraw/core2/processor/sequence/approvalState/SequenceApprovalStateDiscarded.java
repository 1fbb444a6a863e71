/*
 * Discarded state of a sequence: incoming draft and resource requests are released instead of
 * processed, while the state still tracks whether the last of each has arrived. When both are in,
 * or an error resource request arrives, it runs checkProcessRequestCollectionCompleted so the
 * caller's postAction can fire, then asks stateChanger for COMPLETED. approve and discard throw.
 */
package com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState;

import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class SequenceApprovalStateDiscarded extends SequenceApprovalState {
    public static final CLog.Tag TAG = new CLog.Tag(SequenceApprovalStateDiscarded.class.getSimpleName());
    private final Consumer<StateName> stateChanger;

    public SequenceApprovalStateDiscarded(Consumer<StateName> stateChanger) {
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
        return StateName.DISCARDED;
    }

    @Override
    public void addDraftImageProcessRequest(ProcessRequest<ImageBuffer> processRequestDataType,
        BiConsumer<Integer, Boolean> postAction) {

        if (isAllDraftImageProcessRequestAdded) {
            PLog.e(TAG, "addDraftImageProcessRequest - invalid call. All DraftImageProcessRequest have already been added.");
            return;
        }

        // The buffer is freed before the count check, so the last draft is released too.
        processRequestDataType.getData().release();
        isAllDraftImageProcessRequestAdded = (processRequestDataType.getCurrentDraftCount() == processRequestDataType.getTotalDraftCount());

        // The postAction check runs before the state switch, while this state is still current.
        if (isAllDraftImageProcessRequestAdded && isAllResourceImageProcessRequestAdded) {
            checkProcessRequestCollectionCompleted(processRequestDataType, postAction);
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

        // The first resource request seen supplies the temp image directory that clear may later
        // delete.
        if(tempImagesDirPath == null) {
            tempImagesDirPath = postProcessRequest.getTempImageDirectoryPath();
        }

        // This point is reached only while resources are still missing. So the check can fire
        // postAction only through its incomplete-merge branch, with needUnlock true, and only if
        // the request's usage is ERROR; the error request is not released here.
        if (postProcessRequest.isErrorRequest()) {
            PLog.e(TAG, "addResourceImageProcessRequest - errorRequestAdded, cleaned up and change state to completed");
            isErrorSequence = true;
            checkProcessRequestCollectionCompleted(postProcessRequest, postAction);
            stateChanger.accept(StateName.COMPLETED);
            return;
        }

        // E.g. total 3, current 2: the data is freed, the flag stays false and the state is
        // unchanged.
        postProcessRequest.forceReleaseData();
        isAllResourceImageProcessRequestAdded = (postProcessRequest.getTotalProcessCount() == postProcessRequest.getCurrentProcessCount());

        if (isAllResourceImageProcessRequestAdded && isAllDraftImageProcessRequestAdded) {
            checkProcessRequestCollectionCompleted(postProcessRequest, postAction);
            stateChanger.accept(StateName.COMPLETED);
        }
    }
}
