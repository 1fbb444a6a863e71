/*
 * Pairs two events for each id, a draft image saved or skipped and a request collection completed
 * or stopped, and forwards the collection callback only once both have arrived. Whichever event
 * comes first is stored in a SparseArray through synchronized helpers. The second event removes
 * the entry and, if it completes the pair, triggers onRequestCollectionCompleted or
 * onRequestCollectionStopped. onDraftPictureSaved itself is called at once, before any forwarded
 * collection callback. The state checks hold the lock, but the callbacks run outside it.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.net.Uri;
import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.io.File;

// This class should determine in which order ProcessCallback to be called.
// ProcessCallback#onDraftPictureSaved() and ProcessCallback#onRequestCollection* are ambiguous. (Same condition between 2 callbacks)
// It can be called by scenario
// 1. onDraftPictureSaved() then (onRequestCollectionCompleted() / onRequestCollectionStopped())
// 2. (onRequestCollectionCompleted() / onRequestCollectionStopped()) then onDraftPictureSaved()

public class ProcessCallbackSequencer {
    private static final CLog.Tag TAG = new CLog.Tag(ProcessCallbackSequencer.class.getSimpleName());
    /**
     * Holds the first event seen for each id; an entry lives only until the second event for that
     * id arrives, so a reused id starts fresh.
     */
    private final SparseArray<SequenceCondition> mSequenceConditions = new SparseArray<>();

    public enum SequenceCondition {
        DRAFT_IMAGE_SAVED,
        REQUEST_COLLECTION_COMPLETED,
        REQUEST_COLLECTION_STOPPED
    }

    /**
     * Draft side with a Uri: if a collection event is already stored, it is forwarded now using
     * this draft's Uri. A null result means the draft came first, and the collection method will
     * forward later.
     */
    private void forwardCallbackByDraftImage(int id, ProcessCallback callback, Uri uri) {
        SequenceCondition condition = draftImageSaved(id);

        if (condition == null) {
            PLog.w(TAG, "SequenceCondition is null");
            return;
        }

        if (callback == null) {
            PLog.w(TAG, "can't invoke callback apis, callback is null");
            return;
        }

        // A stored DRAFT_IMAGE_SAVED (two draft events for one id) matches neither branch, so the
        // entry is just cleared.
        if (condition == SequenceCondition.REQUEST_COLLECTION_COMPLETED) {
            callback.onRequestCollectionCompleted(id, uri);
        } else if (condition == SequenceCondition.REQUEST_COLLECTION_STOPPED) {
            callback.onRequestCollectionStopped(id);
        }

    }

    /**
     * Same as above for a skipped draft, so a completed collection is forwarded without a Uri.
     */
    private void forwardCallbackByDraftImage(int id, ProcessCallback callback) {
        SequenceCondition condition = draftImageSaved(id);

        if (condition == null) {
            PLog.w(TAG, "SequenceCondition is null");
            return;
        }

        if (callback == null) {
            PLog.w(TAG, "can't invoke callback apis, callback is null");
            return;
        }

        if (condition == SequenceCondition.REQUEST_COLLECTION_COMPLETED) {
            callback.onRequestCollectionCompleted(id);
        } else if (condition == SequenceCondition.REQUEST_COLLECTION_STOPPED) {
            callback.onRequestCollectionStopped(id);
        }
    }

    /**
     * Atomic check-and-update: with no entry for id 7, the call stores DRAFT_IMAGE_SAVED and
     * returns null; if REQUEST_COLLECTION_STOPPED was stored, it removes and returns it.
     */
    private synchronized SequenceCondition draftImageSaved(int id) {
        SequenceCondition condition = mSequenceConditions.get(id);

        if (condition != null) {
            mSequenceConditions.remove(id);
        } else {
            mSequenceConditions.put(id, SequenceCondition.DRAFT_IMAGE_SAVED);
        }

        return condition;
    }

    // returns true only if the draft image was saved before the request collection completed
    private synchronized boolean requestCollectionCompleted(int id) {
        SequenceCondition condition = mSequenceConditions.get(id);

        // register REQUEST_COLLECTION_COMPLETED to arrays
        if (condition == null) {
            mSequenceConditions.put(id, SequenceCondition.REQUEST_COLLECTION_COMPLETED);
            return false;
        }

        // A second event for the id always clears the entry; a stored collection event (a
        // duplicate completion or stop) returns false, so nothing is forwarded.
        mSequenceConditions.remove(id);
        return condition == SequenceCondition.DRAFT_IMAGE_SAVED;
    }

    // returns true only if the draft image was saved before the request collection stopped
    private synchronized boolean requestCollectionStopped(int id) {
        SequenceCondition condition = mSequenceConditions.get(id);

        // register REQUEST_COLLECTION_STOPPED to arrays
        if (condition == null) {
            mSequenceConditions.put(id, SequenceCondition.REQUEST_COLLECTION_STOPPED);
            return false;
        }

        mSequenceConditions.remove(id);
        return condition == SequenceCondition.DRAFT_IMAGE_SAVED;
    }

    /**
     * The draft callback fires first, then the paired collection callback if the collection event
     * already came. Forwarding runs even with a null callback so the stored state is still
     * consumed.
     */
    public void forwardCallbackByDraftImageSaved(int id, Uri uri, File file, ProcessCallback callback) {
        if (callback != null){
            callback.onDraftPictureSaved(id, uri, file);
        } else {
            PLog.w(TAG, "can't invoke onDraftPictureSaved, callback is null");
        }
        forwardCallbackByDraftImage(id, callback, uri);
    }

    public void forwardCallbackByDraftImageSkipped(int id, ProcessCallback callback) {
        forwardCallbackByDraftImage(id, callback);
    }

    /**
     * If the draft has not arrived yet, the later draft event forwards the completion instead,
     * with the draft's Uri when it was saved or without one when it was skipped.
     */
    public void forwardCallbackByRequestCollectionCompleted(int id, ProcessCallback callback) {
        if (!requestCollectionCompleted(id)) {
            return;
        }

        if (callback != null) {
            callback.onRequestCollectionCompleted(id);
        } else {
            PLog.w(TAG, "can't invoke onRequestCollectionCompleted, callback is null");
        }
    }

    public void forwardCallbackByRequestCollectionCompleted(int id, ProcessCallback callback, Uri uri) {
        if (!requestCollectionCompleted(id)) {
            return;
        }

        if (callback != null) {
            callback.onRequestCollectionCompleted(id, uri);
        } else {
            PLog.w(TAG, "can't invoke onRequestCollectionCompleted, callback is null");
        }
    }

    public void forwardCallbackByRequestCollectionStopped(int id, ProcessCallback callback) {
        if (!requestCollectionStopped(id)) {
            return;
        }

        if (callback != null) {
            callback.onRequestCollectionStopped(id);
        } else {
            PLog.w(TAG, "can't invoke onRequestCollectionStopped, callback is null");
        }
    }
}
