/*
 * Runs the post-saving state machine for one capture sequence. The constructor builds one state
 * object per StateType. All of them share one SavingInfoContainer and report transitions back
 * through onStateChanged. Public run and recovery calls take a non-fair ReentrantLock and forward
 * to whichever state is current, so callers never reach the states directly. When a state moves to
 * COMPLETE, the owner's PostSavingStateCallback is told the sequence id so it can drop this
 * manager.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving;

import android.content.Context;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.DraftNodeChainAccessor;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.module.PostSavingState;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.module.PostSavingStateChangedCallback;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.module.PostSavingStateComplete;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.module.PostSavingStateDraft;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.module.PostSavingStateIdle;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.module.PostSavingStatePartialProcessed;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.module.PostSavingStateProcessed;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.module.PostSavingStateRecovery;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.io.File;
import java.util.EnumMap;
import java.util.Optional;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class PostSavingStateManager implements PostSavingStateChangedCallback {
    private static final CLog.Tag TAG = new CLog.Tag("PostSavingStateManager");
    /**
     * One instance per state type, created once and reused, so a transition only swaps which
     * instance is current.
     */
    private final EnumMap<PostSavingState.StateType, PostSavingState> mPostSavingStateMap =
            new EnumMap<>(PostSavingState.StateType.class);
    private final PostSavingStateCallback mPostSavingStateCallback;
    /**
     * Every public call forwards here, and only onStateChanged replaces it.
     */
    private PostSavingState mCurrentPostSavingModuleState;
    private final SavingInfoContainer mSavingInfoContainer;
    /**
     * Serialises every forwarding call and clear(). PARTIAL_PROCESSED gets a Condition made from
     * this lock, so waiting on that condition needs this lock held.
     */
    private final ReentrantLock mPostSavingStateLock = new ReentrantLock(false);

    /**
     * Starts in DRAFT and shares the caller's container instead of making one.
     */
    public PostSavingStateManager(PostSavingStateCallback postSavingStateCallback,
            SavingInfoContainer savingInfoContainer, DraftNodeChainAccessor draftNodeChainAccessor) {
        mSavingInfoContainer = savingInfoContainer;
        mPostSavingStateCallback = postSavingStateCallback;
        initPostSavingStateMap(savingInfoContainer, draftNodeChainAccessor);
        // The map must be filled first, or this lookup would leave the current state null and the
        // first forwarded call would throw.
        mCurrentPostSavingModuleState = mPostSavingStateMap.get(PostSavingState.StateType.DRAFT);
    }

    /**
     * Builds its own container from the context, id and result file, and starts in IDLE.
     */
    public PostSavingStateManager(Context context, int ppSequenceId, File resultFile,
            PostSavingStateCallback postSavingStateCallback, DraftNodeChainAccessor draftNodeChainAccessor) {
        mSavingInfoContainer = new SavingInfoContainer(context, ppSequenceId, resultFile);
        mPostSavingStateCallback = postSavingStateCallback;
        initPostSavingStateMap(mSavingInfoContainer, draftNodeChainAccessor);
        mCurrentPostSavingModuleState = mPostSavingStateMap.get(PostSavingState.StateType.IDLE);
    }

    /**
     * Every state gets the same container and this manager as its change callback. Only
     * PARTIAL_PROCESSED gets a lock Condition, and only RECOVERY gets the draft node chain
     * accessor.
     */
    private void initPostSavingStateMap(SavingInfoContainer savingInfoContainer,
            DraftNodeChainAccessor draftNodeChainAccessor) {
        mPostSavingStateMap.put(PostSavingState.StateType.IDLE, new PostSavingStateIdle(savingInfoContainer, this));
        mPostSavingStateMap.put(PostSavingState.StateType.DRAFT, new PostSavingStateDraft(savingInfoContainer, this));
        mPostSavingStateMap.put(PostSavingState.StateType.PROCESSED,
                new PostSavingStateProcessed(savingInfoContainer, this));
        mPostSavingStateMap.put(PostSavingState.StateType.PARTIAL_PROCESSED,
                new PostSavingStatePartialProcessed(savingInfoContainer, this, mPostSavingStateLock.newCondition()));
        mPostSavingStateMap.put(PostSavingState.StateType.COMPLETE,
                new PostSavingStateComplete(savingInfoContainer, this));
        mPostSavingStateMap.put(PostSavingState.StateType.RECOVERY,
                new PostSavingStateRecovery(savingInfoContainer, this, draftNodeChainAccessor));
    }

    /**
     * Releases the container's image buffer under the lock, so it is not freed while a forwarded
     * call is running. If this is reached on the same thread from inside a locked call,
     * ReentrantLock lets it re-enter instead of blocking.
     */
    public void clear() {
        mPostSavingStateLock.lock();
        try {
            PLog.i(TAG, "PostSavingStateManager clear");
            mSavingInfoContainer.clearImageBuffer();
        } finally {
            mPostSavingStateLock.unlock();
        }
    }

    public String getCurrentPostSavingStateName() {
        return mCurrentPostSavingModuleState.getStateType().name();
    }

    public SavingInfoContainer getSavingInfoContainer() {
        return mSavingInfoContainer;
    }

    /**
     * Called back by the state objects and takes no lock of its own. After the current state is
     * swapped, COMPLETE notifies the owner, RECOVERY starts recovery on the new state, and
     * PARTIAL_PROCESSED at once reruns completion with the stored buffer and bundle. Other types
     * only swap.
     */
    @Override
    public void onStateChanged(PostSavingState.StateType nextState) {
        PLog.i(TAG,
                "postSavingStateChanged(ppSequenceId:" + mCurrentPostSavingModuleState.getPpSequenceId() + ")  E : "
                        + mCurrentPostSavingModuleState.getStateType().name() + "->"
                        + nextState.name());
        mCurrentPostSavingModuleState = mPostSavingStateMap.get(nextState);
        switch (nextState) {
            case COMPLETE:
                mPostSavingStateCallback.onStateDone(mSavingInfoContainer.getPpSequenceId());
                break;
            case RECOVERY:
                // The Optional covers a state type with no map entry, where get returns null.
                Optional.ofNullable(mCurrentPostSavingModuleState).ifPresent(PostSavingState::recovery);
                break;
            case PARTIAL_PROCESSED:
                SavingInfoContainer savingInfoContainer = getSavingInfoContainer();
                // A null finish callback is passed, so this internal rerun requests no update
                // notification.
                mCurrentPostSavingModuleState.runComplete(savingInfoContainer.getImageBuffer(),
                        savingInfoContainer.getExtraBundle(),
                        null);
                break;
        }
        PLog.i(TAG, "postSavingStateChanged  X");
    }

    /**
     * Each entry point below locks, forwards to the current state and unlocks in finally, so a
     * state that throws still releases the lock.
     */
    public void recovery() {
        mPostSavingStateLock.lock();
        try {
            mCurrentPostSavingModuleState.recovery();
        } finally {
            mPostSavingStateLock.unlock();
        }
    }

    /**
     * The boolean is whatever the current state returns.
     */
    public boolean runCancel(Consumer<SavingInfoContainer> updateFinishCallback) {
        mPostSavingStateLock.lock();
        try {
            return mCurrentPostSavingModuleState.runCancel(updateFinishCallback);
        } finally {
            mPostSavingStateLock.unlock();
        }
    }

    public boolean runComplete(ImageBuffer imageBuffer, ExtraBundle extraBundle,
            Consumer<SavingInfoContainer> updateFinishCallback) {
        mPostSavingStateLock.lock();
        try {
            return mCurrentPostSavingModuleState.runComplete(imageBuffer, extraBundle, updateFinishCallback);
        } finally {
            mPostSavingStateLock.unlock();
        }
    }

    public boolean runDraft(ImageBuffer imageBuffer, ExtraBundle extraBundle,
            Consumer<SavingInfoContainer> updateFinishCallback) {
        mPostSavingStateLock.lock();
        try {
            return mCurrentPostSavingModuleState.runDraft(imageBuffer, extraBundle, updateFinishCallback);
        } finally {
            mPostSavingStateLock.unlock();
        }
    }

    /**
     * This overload also holds the object monitor as well as the lock. The state receives a
     * Supplier instead of a ready buffer.
     */
    public synchronized boolean runDraft(ExtraBundle extraBundle, Supplier<ImageBuffer> imageBufferSupplier,
            Consumer<SavingInfoContainer> updateFinishCallback) {
        mPostSavingStateLock.lock();
        try {
            return mCurrentPostSavingModuleState.runDraft(extraBundle, imageBufferSupplier, updateFinishCallback);
        } finally {
            mPostSavingStateLock.unlock();
        }
    }
}
