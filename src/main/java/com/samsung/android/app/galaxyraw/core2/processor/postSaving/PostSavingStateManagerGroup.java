/*
 * Keeps one post-saving state manager per capture sequence id and routes calls to it by that id.
 * Managers are stored on creation, either starting in DRAFT with a supplied container or in IDLE
 * with a new one. Run and recovery calls look the manager up and return false, or do nothing, when
 * none is registered. The group is the PostSavingStateCallback of each manager it creates, so a
 * manager reaching COMPLETE is removed through onStateDone and its image buffer released. Lookups
 * by media Uri scan all stored containers.
 */
package com.samsung.android.app.galaxyraw.core2.processor.postSaving;

import android.content.Context;
import android.net.Uri;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.DraftNodeChainAccessor;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class PostSavingStateManagerGroup implements
        PostSavingStateCallback {
    private static final CLog.Tag TAG = new CLog.Tag("PostSavingStateManagerGroup");
    private final Context mContext;
    /**
     * Keyed by ppSequenceId. ConcurrentHashMap lets lookups, creation and removal come from
     * different threads without an outside lock.
     */
    private final Map<Integer, PostSavingStateManager> mPostSavingStateManagerStore = new ConcurrentHashMap<>();

    public PostSavingStateManagerGroup(Context context) {
        mContext = context;
    }

    /**
     * True only when the container has a Uri whose last path segment equals secMpId: a Uri ending
     * in segment 42 matches "42" but not "042". A null Uri never matches. A null secMpId matches
     * only a Uri with no path segments.
     */
    public static boolean matchSecMpId(String secMpId, SavingInfoContainer savingInfoContainer) {
        return savingInfoContainer.getSecMpUri() != null
                && Objects.equals(secMpId, savingInfoContainer.getSecMpUri().getLastPathSegment());
    }

    /**
     * Logs the current state before recovery so the log shows where recovery started.
     */
    public static void recoverManager(int seqId, PostSavingStateManager pssManager) {
        PLog.i(TAG,
                "recovery - ppSequenceId : " + seqId + ", state : " + pssManager.getCurrentPostSavingStateName());
        pssManager.recovery();
    }

    /**
     * Boxes the id only to call equals, so the result is the same as comparing the two ints with
     * ==.
     */
    public static boolean matchSequenceId(int ppSequenceId, SavingInfoContainer savingInfoContainer) {
        return Integer.valueOf(ppSequenceId).equals(savingInfoContainer.getPpSequenceId());
    }

    /**
     * A later create with the same id replaces the stored manager.
     */
    public void createDraftPostSavingState(int ppSequenceId, SavingInfoContainer savingInfoContainer,
            DraftNodeChainAccessor draftNodeChainAccessor) {
        PLog.i(TAG, "createDraftPostSavingState - ppSequenceId : " + ppSequenceId + ", state : DRAFT");
        mPostSavingStateManagerStore.put(ppSequenceId,
                new PostSavingStateManager(this, savingInfoContainer, draftNodeChainAccessor));
    }

    public void createPostSavingState(int ppSequenceId, File resultFile,
            DraftNodeChainAccessor draftNodeChainAccessor) {
        PLog.i(TAG, "createPostSavingState - ppSequenceId : " + ppSequenceId + ", state : IDLE");
        mPostSavingStateManagerStore.put(ppSequenceId,
                new PostSavingStateManager(mContext, ppSequenceId, resultFile, this, draftNodeChainAccessor));
    }

    /**
     * Returns null for an unknown id rather than throwing.
     */
    public String getCurrentPostSavingStateName(int ppSequenceId) {
        PostSavingStateManager pssManager = mPostSavingStateManagerStore.get(ppSequenceId);
        if (pssManager == null) {
            return null;
        } else {
            return pssManager.getCurrentPostSavingStateName();
        }
    }

    /**
     * Returns -1 when no container matches. If several match, which one wins is not defined,
     * because ConcurrentHashMap values have no fixed order.
     */
    public int getPpSequenceIdFromSecMpId(String secMpId) {
        return mPostSavingStateManagerStore.values()
                .stream()
                .map(PostSavingStateManager::getSavingInfoContainer)
                .filter(container -> matchSecMpId(secMpId, container))
                .findFirst()
                .map(SavingInfoContainer::getPpSequenceId)
                .orElse(-1);
    }

    /**
     * Returns null both when no container has this id and when the matching container has no Uri
     * yet.
     */
    public Uri getSecMpUriFromSequenceId(int sequence) {
        return mPostSavingStateManagerStore.values()
                .stream()
                .map(PostSavingStateManager::getSavingInfoContainer)
                .filter(container -> matchSequenceId(sequence, container))
                .findFirst()
                .map(SavingInfoContainer::getSecMpUri)
                .orElse(null);
    }

    /**
     * Removing before clearing makes later run calls for this id return false at once. A second
     * onStateDone for the same id finds nothing and does nothing.
     */
    @Override
    public void onStateDone(int ppSequenceId) {
        PLog.i(TAG, "onStateDone : " + ppSequenceId);
        Optional.ofNullable(mPostSavingStateManagerStore.remove(ppSequenceId))
                .ifPresent(PostSavingStateManager::clear);
    }

    /**
     * Does nothing when no manager is registered for the id.
     */
    public void recovery(int ppSequenceId) {
        Optional.ofNullable(mPostSavingStateManagerStore.get(ppSequenceId))
                .ifPresent(new DispatchConsumer(ppSequenceId, 0));
    }

    /**
     * A false result can mean either that no manager exists or that the current state returned
     * false. Otherwise the state name is logged before forwarding.
     */
    public boolean runCancel(int ppSequenceId, Consumer<SavingInfoContainer> updateFinishCallback) {
        PostSavingStateManager pssManager = mPostSavingStateManagerStore.get(ppSequenceId);
        if (pssManager == null) {
            return false;
        }
        PLog.i(TAG, "runCancel - ppSequenceId : " + ppSequenceId + ", state : " + pssManager.getCurrentPostSavingStateName());
        return pssManager.runCancel(updateFinishCallback);
    }

    /**
     * Same lookup and logging pattern. The result comes from the current state's runComplete.
     */
    public boolean runComplete(int ppSequenceId, ImageBuffer imageBuffer, ExtraBundle extraBundle,
            Consumer<SavingInfoContainer> updateFinishCallback) {
        PostSavingStateManager pssManager = mPostSavingStateManagerStore.get(ppSequenceId);
        if (pssManager == null) {
            return false;
        }
        PLog.i(TAG, "runComplete - ppSequenceId : " + ppSequenceId + ", state : " + pssManager.getCurrentPostSavingStateName());
        return pssManager.runComplete(imageBuffer, extraBundle, updateFinishCallback);
    }

    public boolean runDraft(int ppSequenceId, ImageBuffer imageBuffer, ExtraBundle extraBundle,
            Consumer<SavingInfoContainer> updateFinishCallback) {
        PostSavingStateManager pssManager = mPostSavingStateManagerStore.get(ppSequenceId);
        if (pssManager == null) {
            return false;
        }
        PLog.i(TAG, "runDraft - ppSequenceId : " + ppSequenceId + ", state : " + pssManager.getCurrentPostSavingStateName());
        return pssManager.runDraft(imageBuffer, extraBundle, updateFinishCallback);
    }

    /**
     * Supplier overload. Ordering against other calls for the same id comes from the manager's
     * lock, not from this class.
     */
    public boolean runDraft(int ppSequenceId, ExtraBundle extraBundle, Supplier<ImageBuffer> imageBufferSupplier,
            Consumer<SavingInfoContainer> updateFinishCallback) {
        PostSavingStateManager pssManager = mPostSavingStateManagerStore.get(ppSequenceId);
        if (pssManager == null) {
            return false;
        }
        PLog.i(TAG, "runDraft - ppSequenceId : " + ppSequenceId + ", state : " + pssManager.getCurrentPostSavingStateName());
        return pssManager.runDraft(extraBundle, imageBufferSupplier, updateFinishCallback);
    }
}
