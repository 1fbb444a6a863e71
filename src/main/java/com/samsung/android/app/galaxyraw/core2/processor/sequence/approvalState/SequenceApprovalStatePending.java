/*
 * Implements the PENDING stage of a sequence approval, which buffers incoming resource and draft
 * requests in two lists until the sequence is approved or discarded. Approval forwards every
 * buffered request to the consumers supplied by the machine, while discard releases their image
 * data instead. Either way the buffers are emptied, and the state changer moves the machine to
 * COMPLETED when both kinds have fully arrived or an error request was seen, and otherwise to
 * APPROVED or DISCARDED. The completion flags, the error flag and the temp image directory are
 * fields inherited from SequenceApprovalState.
 */
package com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.ArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class SequenceApprovalStatePending extends SequenceApprovalState {
    public static final CLog.Tag TAG = new CLog.Tag("SequenceApprovalStatePending");
    
    /**
     * This is the machine's changeState, and calling it replaces this object as the machine's
     * current state.
     */
    @NonNull
    private final Consumer<SequenceApprovalState.StateName> stateChanger;
    
    @NonNull
    private final Consumer<PostProcessRequest> resourceImageProcessRequestConsumer;
    
    @NonNull
    private final Consumer<ProcessRequest<ImageBuffer>> draftImageProcessRequestConsumer;
    
    /**
     * Both lists keep arrival order and are drained only by approve or discard.
     */
    private final ArrayList<PostProcessRequest> pendingResourceImageProcessRequestList = new ArrayList<>();
    private final ArrayList<ProcessRequest<ImageBuffer>> pendingDraftImageProcessRequestList = new ArrayList<>();
    
    public SequenceApprovalStatePending(
            @NonNull Consumer<PostProcessRequest> resourceImageProcessRequestConsumer,
            @NonNull Consumer<ProcessRequest<ImageBuffer>> draftImageProcessRequestConsumer,
            @NonNull Consumer<SequenceApprovalState.StateName> stateChanger) {
        this.resourceImageProcessRequestConsumer = resourceImageProcessRequestConsumer;
        this.draftImageProcessRequestConsumer = draftImageProcessRequestConsumer;
        this.stateChanger = stateChanger;
    }
    
    @Override
    public void addDraftImageProcessRequest(@NonNull ProcessRequest<ImageBuffer> ip,
            @NonNull BiConsumer<Integer, Boolean> completionCallback) {
        // After the final draft has arrived, further drafts are logged and ignored; their buffer
        // is not released and completionCallback is not called.
        if (isAllDraftImageProcessRequestAdded) {
            PLog.e(TAG, "addDraftImageProcessRequest - invalid call. All DraftImageProcessRequest have already been added.");
            return;
        }
        
        pendingDraftImageProcessRequestList.add(ip);
        // The request at the last position marks completion, e.g. current 3 of total 3 sets the
        // flag; once it is true, the check above returns early, so it never goes back to false.
        isAllDraftImageProcessRequestAdded = ip.getCurrentDraftCount() == ip.getTotalDraftCount();
        checkProcessRequestCollectionCompleted(ip, completionCallback);
    }
    
    @Override
    public void addResourceImageProcessRequest(@NonNull PostProcessRequest pp,
            @NonNull BiConsumer<Integer, Boolean> completionCallback) {
        if (isAllResourceImageProcessRequestAdded) {
            PLog.e(TAG, "addResourceImageProcessRequest - invalid call. All ResourceImageProcessRequests have already been added.");
            return;
        }
        
        // Only the first resource request's directory is kept, and later requests do not overwrite
        // it.
        if (tempImagesDirPath == null) {
            tempImagesDirPath = pp.getTempImageDirectoryPath();
        }
        
        // A single error request marks the whole sequence, which sends both approve and discard
        // straight to COMPLETED.
        if (pp.isErrorRequest()) {
            PLog.e(TAG, "addResourceImageProcessRequest - errorRequestAdded");
            isErrorSequence = true;
        }
        
        pendingResourceImageProcessRequestList.add(pp);
        
        // Completion is detected the same way as for drafts, but the flag is only ever set to true
        // here.
        if (pp.getTotalProcessCount() == pp.getCurrentProcessCount()) {
            isAllResourceImageProcessRequestAdded = true;
        }
        checkProcessRequestCollectionCompleted(pp, completionCallback);
    }
    
    @Override
    public void approve() {
        // In both branches, resource requests are forwarded before drafts.
        try {
            if (isErrorSequence) {
                PLog.e(TAG, "approve - errorRequestAdded, cleaned up and change state to completed");
                pendingResourceImageProcessRequestList.forEach(resourceImageProcessRequestConsumer);
                pendingDraftImageProcessRequestList.forEach(draftImageProcessRequestConsumer);
                stateChanger.accept(StateName.COMPLETED);
            } else {
                pendingResourceImageProcessRequestList.forEach(resourceImageProcessRequestConsumer);
                pendingDraftImageProcessRequestList.forEach(draftImageProcessRequestConsumer);
                
                // Nothing is left to wait for only when both kinds are fully collected; otherwise
                // the machine moves to APPROVED, which is built with the same consumers for
                // requests still to arrive.
                if (isAllResourceImageProcessRequestAdded && isAllDraftImageProcessRequestAdded) {
                    stateChanger.accept(StateName.COMPLETED);
                } else {
                    stateChanger.accept(StateName.APPROVED);
                }
            }
        } finally {
            pendingResourceImageProcessRequestList.clear();
            pendingDraftImageProcessRequestList.clear();
        }
    }
    
    @Override
    public void discard() {
        try {
            // Set before any state change, so it is already true when changeState hands this state
            // to the next one.
            needRemoveTempImages = true;
            if (isErrorSequence) {
                PLog.e(TAG, "discard - errorRequestAdded, cleaned up and change state to completed");
                // Buffered data is released, not forwarded; for drafts the ImageBuffer returned by
                // getData is released.
                pendingResourceImageProcessRequestList.forEach(PostProcessRequest::releaseData);
                pendingDraftImageProcessRequestList.stream().map(ProcessRequest::getData).forEach(ImageBuffer::release);
                stateChanger.accept(StateName.COMPLETED);
            } else {
                pendingResourceImageProcessRequestList.forEach(PostProcessRequest::releaseData);
                pendingDraftImageProcessRequestList.stream().map(ProcessRequest::getData).forEach(ImageBuffer::release);
                if (isAllResourceImageProcessRequestAdded && isAllDraftImageProcessRequestAdded) {
                    stateChanger.accept(StateName.COMPLETED);
                } else {
                    stateChanger.accept(StateName.DISCARDED);
                }
            }
        } finally {
            pendingResourceImageProcessRequestList.clear();
            pendingDraftImageProcessRequestList.clear();
        }
    }
    
    @Override
    public SequenceApprovalState.StateName getStateName() {
        return SequenceApprovalState.StateName.PENDING;
    }
}
