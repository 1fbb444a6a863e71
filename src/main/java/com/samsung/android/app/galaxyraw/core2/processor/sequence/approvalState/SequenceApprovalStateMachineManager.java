/*
 * Keeps one SequenceApprovalStateMachine per sequence id and routes incoming draft and resource
 * requests, approvals and discards to the matching machine. A machine is added by
 * createSequenceApprovalStateMachine. It is removed either when it reaches COMPLETED and calls
 * onCompleted, which this class implements as the callback for every machine it creates, or by
 * requestExit while it is still PENDING. Requests for an unknown id have their image data released
 * and are dropped, whereas approve and discard for an unknown id throw InvalidOperationException.
 * The two consumers are shared by every machine the manager creates.
 */
package com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.sequence.approvalState.SequenceApprovalState.StateName;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class SequenceApprovalStateMachineManager implements SequenceApprovalStateCallback {
    public static final CLog.Tag TAG = new CLog.Tag("SequenceApprovalStateMachineMGR");
    
    /**
     * Keyed by ppSequenceId; the concurrent map lets lookups and the removals made from
     * onCompleted proceed without a manager-level lock, while each machine serializes calls to
     * itself.
     */
    private final Map<Integer, SequenceApprovalStateMachine> mSequenceApprovalStateMachineMap = new ConcurrentHashMap<>();
    
    @NonNull
    private final Consumer<PostProcessRequest> mResourceImageProcessRequestConsumer;
    
    @NonNull
    private final Consumer<ProcessRequest<ImageBuffer>> mDraftImageProcessRequestConsumer;
    
    public SequenceApprovalStateMachineManager(
            @NonNull Consumer<PostProcessRequest> resourceImageProcessRequestConsumer,
            @NonNull Consumer<ProcessRequest<ImageBuffer>> draftImageProcessRequestConsumer
    ) {
        mResourceImageProcessRequestConsumer = resourceImageProcessRequestConsumer;
        mDraftImageProcessRequestConsumer = draftImageProcessRequestConsumer;
    }
    
    private SequenceApprovalStateMachine getSequenceApprovalStateMachine(int ppSequenceId) {
        return mSequenceApprovalStateMachineMap.get(ppSequenceId);
    }
    
    public void addDraftImageProcessRequest(@NonNull ProcessRequest<ImageBuffer> ip,
            @NonNull BiConsumer<Integer, Boolean> completionCallback) {
        PLog.i(TAG, "addDraftImageProcessRequest(ppSequenceId: %d)", ip.getPpSequenceId());
        SequenceApprovalStateMachine sequenceApprovalStateMachine = getSequenceApprovalStateMachine(ip.getPpSequenceId());
        if (sequenceApprovalStateMachine != null) {
            sequenceApprovalStateMachine.addDraftImageProcessRequest(ip, completionCallback);
        } else {
            // No machine owns the request, so its buffer is released here and completionCallback
            // is never invoked.
            PLog.e(TAG, "addDraftImageProcessRequest - abnormal case(SequenceApprovalStateMachine does not exist)");
            ip.getData().release();
        }
    }
    
    public void addResourceImageProcessRequest(@NonNull PostProcessRequest pp,
            @NonNull BiConsumer<Integer, Boolean> completionCallback) {
        PLog.i(TAG, "addResourceImageProcessRequest(ppSequenceId: %d) %d/%d", pp.getPpSequenceId(), pp.getCurrentProcessCount(), pp.getTotalProcessCount());
        SequenceApprovalStateMachine sequenceApprovalStateMachine = getSequenceApprovalStateMachine(pp.getPpSequenceId());
        if (sequenceApprovalStateMachine != null) {
            sequenceApprovalStateMachine.addResourceImageProcessRequest(pp, completionCallback);
        } else {
            // Same drop path as for drafts: the data is released and the callback is not invoked.
            PLog.e(TAG, "addResourceImageProcessRequest - abnormal case(SequenceApprovalStateMachine does not exist)");
            pp.releaseData();
        }
    }
    
    public void approve(int ppSequenceId) {
        PLog.i(TAG, "approve(ppSequenceId: %d)", ppSequenceId);
        SequenceApprovalStateMachine sequenceApprovalStateMachine = getSequenceApprovalStateMachine(ppSequenceId);
        if (sequenceApprovalStateMachine != null) {
            sequenceApprovalStateMachine.approve();
        } else {
            // Unlike the add methods, a missing machine here is treated as a caller error and not
            // handled quietly.
            throw new InvalidOperationException("approve - abnormal case(SequenceApprovalStateMachine does not exist)");
        }
    }
    
    public void createSequenceApprovalStateMachine(int ppSequenceId) {
        PLog.i(TAG, "createSequenceApprovalStateMachine(ppSequenceId: %d, unCompletedMachineList: %s)", ppSequenceId, getUnCompletedMachineList());
        // putIfAbsent keeps an existing machine for a duplicate id, so a repeated call does not
        // reset its state; the new machine is still constructed, and logs its PENDING state,
        // before being thrown away.
        mSequenceApprovalStateMachineMap.putIfAbsent(ppSequenceId,
                new SequenceApprovalStateMachine(ppSequenceId, mResourceImageProcessRequestConsumer, mDraftImageProcessRequestConsumer, this));
    }
    
    public void discard(int ppSequenceId) {
        PLog.i(TAG, "discard(ppSequenceId: %d)", ppSequenceId);
        SequenceApprovalStateMachine sequenceApprovalStateMachine = getSequenceApprovalStateMachine(ppSequenceId);
        if (sequenceApprovalStateMachine != null) {
            sequenceApprovalStateMachine.discard();
        } else {
            throw new InvalidOperationException("discard - abnormal case(SequenceApprovalStateMachine does not exist)");
        }
    }
    
    @Override
    public void onCompleted(int ppSequenceId) {
        mSequenceApprovalStateMachineMap.remove(ppSequenceId);
        // Logged after the removal, so the listed machines no longer include this id.
        PLog.i(TAG, "onCompleted(ppSequenceId: %d), removed SequenceApprovalStateMachine(ppSequenceId: %d, unCompletedMachineList %s)", ppSequenceId,
                ppSequenceId, getUnCompletedMachineList());
    }
    
    /**
     * Only PENDING machines are handled; APPROVED and DISCARDED machines stay in the map.
     */
    public void requestExit() {
        PLog.i(TAG, "requestExit - (unCompletedMachineList: %s)", getUnCompletedMachineList());
        
        // Collecting into a list first keeps the map from changing while it is being streamed;
        // each state is read under its machine's lock but may change before discard runs.
        List<SequenceApprovalStateMachine> pendingSequenceApprovalStateMachineList = mSequenceApprovalStateMachineMap.values().stream()
                .filter(SequenceApprovalStateMachineManager::isPending)
                .toList();
        if (!pendingSequenceApprovalStateMachineList.isEmpty()) {
            PLog.e(TAG, "requestExit - abnormal case(pendingSequenceApprovalStateMachineList is not empty), discard and delete all from the list");
            pendingSequenceApprovalStateMachineList.forEach(pssm -> {
                // discard on a PENDING machine can end in COMPLETED, whose onCompleted already
                // removes the entry; the remove below is then a no-op.
                pssm.discard();
                mSequenceApprovalStateMachineMap.remove(pssm.getPpSequenceId());
            });
        }
    }
    
    private static boolean isPending(@NonNull SequenceApprovalStateMachine ssm) {
        return ssm.getCurrentStateName() == SequenceApprovalState.StateName.PENDING;
    }
    
    private static String getSequenceIdText(@NonNull SequenceApprovalStateMachine ssm) {
        return String.valueOf(ssm.getPpSequenceId());
    }
    
    /**
     * Groups machines by current state and prints every group except COMPLETED, e.g. ids 3 and 5
     * in PENDING plus 7 in APPROVED give " ([PENDING] : [3,5]) ([APPROVED] : [7])", with group
     * order following hash map iteration. An empty map gives "(empty)", but a map holding only
     * COMPLETED machines gives an empty string.
     */
    private String getUnCompletedMachineList() {
        Map<StateName, List<SequenceApprovalStateMachine>> unCompletedMachines = mSequenceApprovalStateMachineMap.values().stream().collect(
                Collectors.groupingBy(SequenceApprovalStateMachine::getCurrentStateName));
        StringBuilder sb = new StringBuilder();
        if (unCompletedMachines.isEmpty()) {
            sb.append("(empty)");
        } else {
            for (Map.Entry<StateName, List<SequenceApprovalStateMachine>> entry : unCompletedMachines.entrySet()) {
                if (entry.getKey() != StateName.COMPLETED) {
                    sb.append(
                            String.format(Locale.UK, " ([%s] : [%s])", entry.getKey(), entry.getValue().stream().map(SequenceApprovalStateMachineManager::getSequenceIdText).collect(Collectors.joining(","))));
                }
            }
        }
        return sb.toString();
    }
}
