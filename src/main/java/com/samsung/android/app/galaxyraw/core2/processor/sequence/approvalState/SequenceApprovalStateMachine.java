/*
 * Runs the approval lifecycle of one post-processing sequence as a state pattern. The machine
 * holds one current SequenceApprovalState, starts it in PENDING, and forwards every add, approve,
 * discard and clear call to it under the machine's lock. States move the machine on by calling
 * back into changeState, which each of them receives as a Consumer of StateName. Reaching
 * COMPLETED clears the new state and reports the sequence id to the SequenceApprovalStateCallback,
 * which in SequenceApprovalStateMachineManager removes the machine from its map.
 */
package com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState.SequenceApprovalState.StateName;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class SequenceApprovalStateMachine {
    public static final CLog.Tag TAG = new CLog.Tag("SequenceApprovalStateMachine");
    
    /**
     * Fixed for the machine's lifetime; it appears in every log line and is the value passed to
     * onCompleted.
     */
    private final int mPpSequenceId;
    
    @NonNull
    private SequenceApprovalState mCurrentSequenceApprovalState;
    
    @NonNull
    private final Consumer<PostProcessRequest> mResourceImageProcessRequestConsumer;
    
    @NonNull
    private final Consumer<ProcessRequest<ImageBuffer>> mDraftImageProcessRequestConsumer;
    
    @NonNull
    private final SequenceApprovalStateCallback mSequenceApprovalStateCallback;
    
    public SequenceApprovalStateMachine(int ppSequenceId,
            @NonNull Consumer<PostProcessRequest> resourceImageProcessRequestConsumer,
            @NonNull Consumer<ProcessRequest<ImageBuffer>> draftImageProcessRequestConsumer,
            @NonNull SequenceApprovalStateCallback sequenceApprovalStateCallback
    ) {
        mPpSequenceId = ppSequenceId;
        
        mResourceImageProcessRequestConsumer = resourceImageProcessRequestConsumer;
        mDraftImageProcessRequestConsumer = draftImageProcessRequestConsumer;
        
        // The id and both consumers must be assigned before this call, because
        // makeSequenceApprovalState reads them while building the PENDING state; the callback is
        // not used there, so it can be set afterwards.
        mCurrentSequenceApprovalState = makeSequenceApprovalState(SequenceApprovalState.StateName.PENDING);
        mSequenceApprovalStateCallback = sequenceApprovalStateCallback;
    }
    
    /**
     * Called by the current state through the stateChanger it was given, so it usually runs inside
     * one of this machine's synchronized methods; the intrinsic lock is reentrant, so this nested
     * entry does not block. The outgoing state's method keeps running after this returns, e.g.
     * SequenceApprovalStatePending empties its buffers in a finally block.
     */
    private synchronized void changeState(@NonNull StateName stateName) {
        PLog.i(TAG, "changeState(ppSequenceId: %d) - [%s -> %s]", mPpSequenceId, mCurrentSequenceApprovalState.getStateName(), stateName);
        
        SequenceApprovalState nextSequenceApprovalState = makeSequenceApprovalState(stateName);
        // The new state is handed the outgoing one before the swap, while that one is still the
        // current state.
        nextSequenceApprovalState.copyImageProcessRequestAddInfo(mCurrentSequenceApprovalState);
        
        mCurrentSequenceApprovalState = nextSequenceApprovalState;
        
        // clear() acts on the freshly made COMPLETED state because the field was already swapped;
        // the callback comes last, so the owner removes the machine only after it has been
        // cleared.
        if (stateName == StateName.COMPLETED) {
            clear();
            mSequenceApprovalStateCallback.onCompleted(mPpSequenceId);
        }
    }
    
    @NonNull
    private synchronized SequenceApprovalState makeSequenceApprovalState(StateName stateName) {
        PLog.i(TAG, "makeSequenceApprovalState(ppSequenceId: %d) - [state: %s]", mPpSequenceId, stateName);
        
        SequenceApprovalState sequenceApprovalState;
        
        switch (stateName) {
            case PENDING ->
                    sequenceApprovalState = new SequenceApprovalStatePending(mResourceImageProcessRequestConsumer, mDraftImageProcessRequestConsumer, this::changeState);
            case APPROVED ->
                    sequenceApprovalState = new SequenceApprovalStateApproved(mResourceImageProcessRequestConsumer, mDraftImageProcessRequestConsumer, this::changeState);
            case DISCARDED ->
                    sequenceApprovalState = new SequenceApprovalStateDiscarded(this::changeState);
            case COMPLETED -> sequenceApprovalState = new SequenceApprovalStateCompleted();
            // Reached for any StateName value other than the four listed; a null stateName fails
            // in the switch itself with a NullPointerException.
            default -> throw new IncompatibleClassChangeError();
        }
        
        return sequenceApprovalState;
    }
    
    /**
     * The result depends entirely on the current state; in PENDING, for example, the request is
     * buffered until approve or discard.
     */
    public synchronized void addDraftImageProcessRequest(@NonNull ProcessRequest<ImageBuffer> ip,
            @NonNull BiConsumer<Integer, Boolean> completionCallback) {
        PLog.i(TAG, "addDraftImageProcessRequest(ppSequenceId: %d) - in [%s] state", mPpSequenceId, mCurrentSequenceApprovalState.getStateName());
        mCurrentSequenceApprovalState.addDraftImageProcessRequest(ip, completionCallback);
    }
    
    public synchronized void addResourceImageProcessRequest(@NonNull PostProcessRequest pp,
            @NonNull BiConsumer<Integer, Boolean> completionCallback) {
        PLog.i(TAG, "addResourceImageProcessRequest(ppSequenceId: %d) - in [%s] state", mPpSequenceId, mCurrentSequenceApprovalState.getStateName());
        mCurrentSequenceApprovalState.addResourceImageProcessRequest(pp, completionCallback);
    }
    
    /**
     * The current state may switch through changeState before this returns, so getCurrentStateName
     * can report a different state afterwards.
     */
    public synchronized void approve() {
        PLog.i(TAG, "approve(ppSequenceId: %d) - in [%s] state", mPpSequenceId, mCurrentSequenceApprovalState.getStateName());
        mCurrentSequenceApprovalState.approve();
    }
    
    public synchronized void clear() {
        PLog.i(TAG, "clear(ppSequenceId: %d) - in [%s] state", mPpSequenceId, mCurrentSequenceApprovalState.getStateName());
        mCurrentSequenceApprovalState.clear();
    }
    
    public synchronized void discard() {
        PLog.i(TAG, "discard(ppSequenceId: %d) - in [%s] state", mPpSequenceId, mCurrentSequenceApprovalState.getStateName());
        mCurrentSequenceApprovalState.discard();
    }
    
    public synchronized StateName getCurrentStateName() {
        return mCurrentSequenceApprovalState.getStateName();
    }
    
    public synchronized int getPpSequenceId() {
        return mPpSequenceId;
    }
}
