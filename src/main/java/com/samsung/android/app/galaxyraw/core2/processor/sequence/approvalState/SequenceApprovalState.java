/*
 * Base of a state machine that decides what happens to the draft and resource requests of one
 * post-processing sequence while it is pending, approved, discarded or completed. Subclasses route
 * incoming requests and set the two "all added" flags. When one state replaces another,
 * copyImageProcessRequestAddInfo carries the flags, the error mark and the temp-directory info
 * into the new state. clear removes the temp image directory, and
 * checkProcessRequestCollectionCompleted decides whether and how to fire the caller's postAction.
 */
package com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState;

import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.nio.file.Path;
import java.util.function.BiConsumer;

public abstract class SequenceApprovalState {
    public static final CLog.Tag TAG = new CLog.Tag(SequenceApprovalState.class.getSimpleName());
    protected boolean isAllDraftImageProcessRequestAdded;
    protected boolean isAllResourceImageProcessRequestAdded;
    protected boolean isErrorSequence;
    protected boolean needRemoveTempImages;
    protected Path tempImagesDirPath;

    public abstract void addDraftImageProcessRequest(ProcessRequest<ImageBuffer> processRequestDataType,
        BiConsumer<Integer /*ppSequenceId*/, Boolean /*needUnlock*/> postAction);

    public abstract void addResourceImageProcessRequest(PostProcessRequest postProcessRequest,
        BiConsumer<Integer /*ppSequenceId*/, Boolean /*needUnlock*/> postAction );

    public abstract StateName getStateName();

    public abstract void approve();

    public abstract void discard();

    /**
     * Does nothing unless removal was requested and a directory path is known; the false argument
     * is passed straight to FileUtils.deleteDirectory.
     */
    public void clear() {
        if (!needRemoveTempImages || tempImagesDirPath == null) {
            return;
        }

        CLog.f(TAG, "clear - delete directory (%s) in [%s] state", tempImagesDirPath, getStateName());
        FileUtils.deleteDirectory(tempImagesDirPath, false);
    }

    public void copyImageProcessRequestAddInfo(SequenceApprovalState sequenceBeforeApprovalState) {
        isAllDraftImageProcessRequestAdded = sequenceBeforeApprovalState.isAllDraftImageProcessRequestAdded;
        isAllResourceImageProcessRequestAdded = sequenceBeforeApprovalState.isAllResourceImageProcessRequestAdded;
        isErrorSequence = sequenceBeforeApprovalState.isErrorSequence;
        needRemoveTempImages = sequenceBeforeApprovalState.needRemoveTempImages;
        tempImagesDirPath = sequenceBeforeApprovalState.tempImagesDirPath;
    }

    /**
     * Fires postAction with needUnlock false when both kinds are collected, or for an ERROR
     * request once all resources are in. Fires it with true for an ERROR request whose DS mode
     * supports incomplete merge. Otherwise fires nothing, e.g. for an ERROR request with resources
     * missing and no merge support.
     */
    public void checkProcessRequestCollectionCompleted(ProcessRequest<ImageBuffer> processRequest, BiConsumer<Integer /*ppSequenceId*/, Boolean /*needUnlock*/> postAction) {
        boolean isCollectionCompleted = isAllDraftImageProcessRequestAdded && isAllResourceImageProcessRequestAdded;
        boolean isErrorRequest = (processRequest.getUsage() == ProcessRequest.Usage.ERROR);
        boolean supportIncompleteMerge = NodeChainKeyContainer.isSupportIncompleteMerge(
            processRequest.getDsMode());

        int ppSequenceId = processRequest.getPpSequenceId();

        if (isCollectionCompleted || (isErrorRequest && isAllResourceImageProcessRequestAdded)) {
            postAction.accept(ppSequenceId, false /*needUnlock*/);
        } else if (isErrorRequest && supportIncompleteMerge) {
            postAction.accept(ppSequenceId, true /*needUnlock*/);
        }
    }

    public enum StateName {
        PENDING,
        APPROVED,
        DISCARDED,
        COMPLETED
    }
}
