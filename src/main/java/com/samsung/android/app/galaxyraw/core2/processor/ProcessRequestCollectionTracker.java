/*
 * Tracks, per ppSequenceId, which inputs of a post-process sequence have arrived, using a BitSet
 * with totalProcessCount + 1 slots. There is one slot per resource image, indexed by
 * currentProcessCount - 1, and the last slot is for the draft image. trackAndCheckIfCollected
 * creates the record on the first request, marks the slot for the request's usage, and returns
 * true once every slot is set, dropping the record at that point. The method is synchronized on
 * the tracker, which serializes updates to the shared SparseArray.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.BitSet;

public class ProcessRequestCollectionTracker {

    private static final CLog.Tag TAG = new CLog.Tag("RequestCollectionTracker");
    private final SparseArray<CollectionTrackInfo> mCollectStatus;

    public ProcessRequestCollectionTracker() {
        mCollectStatus = new SparseArray<>();
    }

    // true means all input resources are collected.
    synchronized public boolean trackAndCheckIfCollected(ProcessRequest<?> request) {
        CollectionTrackInfo info = mCollectStatus.get(request.getPpSequenceId());
        if (info == null) {
            // With a total process count of 3 there are 4 slots: bits 0 to 2 for resources with
            // current counts 1 to 3, and bit 3 for the draft.
            info = new CollectionTrackInfo(request.getTotalProcessCount() + 1, 0);
            mCollectStatus.put(request.getPpSequenceId(), info);
        }

        switch (request.getUsage()) {
            case DRAFT_IMAGE:
                CollectionTrackInfo.collectInfo(info, request.getTotalProcessCount());
                break;
            case RESOURCE_IMAGE:
            case DRAFT_RESOURCE_IMAGE:
                CollectionTrackInfo.collectInfo(info, request.getCurrentProcessCount() - 1);
                break;
            case ERROR:
                // An ERROR request fills the draft slot only when every resource slot is set, and
                // then gives up its error usage; for example, with bits 0 to 2 set, bit 3 is set
                // and the sequence counts as collected.
                if (CollectionTrackInfo.isInfoCollectedExceptLast(info)) {
                    CollectionTrackInfo.collectInfo(info, request.getTotalProcessCount());
                    request.discardErrorUsage();
                }
                break;
            default:
                break;
        }

        CLog.e(TAG, info.toString());
        // Repeated reports for the same slot set the same bit, so duplicates do not count twice.
        boolean isCollected = CollectionTrackInfo.isInfoCollected(info);
        if (isCollected) {
            mCollectStatus.remove(request.getPpSequenceId());
        }
        return isCollected;
    }

    public static class CollectionTrackInfo {
        private final int mCollectionCount;
        private final BitSet mCollectionChecker;

        // the second argument is ignored
        public CollectionTrackInfo(int collectionCount, int reserved) {
            this(collectionCount);
        }

        private CollectionTrackInfo(int collectionCount) {
            mCollectionCount = collectionCount;
            mCollectionChecker = new BitSet(mCollectionCount);
        }

        public static void collectInfo(CollectionTrackInfo info, int index) {
            info.collect(index);
        }

        public static boolean isInfoCollected(CollectionTrackInfo info) {
            return info.isCollected();
        }

        public static boolean isInfoCollectedExceptLast(CollectionTrackInfo info) {
            return info.isCollectedExceptLast();
        }

        private void collect(int index) {
            mCollectionChecker.set(index);
        }

        private boolean isCollected() {
            return mCollectionChecker.cardinality() >= mCollectionCount;
        }

        private boolean isCollectedExceptLast() {
            // Counts only the slots before the last: for a count of 4 it checks bits 0 to 2 and
            // needs all 3 set.
            return mCollectionChecker.get(0, mCollectionCount - 1).cardinality() >= mCollectionCount - 1;
        }

        @Override
        public String toString() {
            return "CollectionCount = " + mCollectionCount + "CollectionChecker: "+ mCollectionChecker.toString();
        }
    }
}
