/*
 * Keeps one process-wide bridge to the motion photo composer service, pairing capture sequence ids
 * with composer store ids. onCreate binds the composer, prepareMotionPhotoPPP registers a
 * sequence, and store hands a file to the composer and blocks until onInfo reports completion or
 * cancellation, or until the timeout. One ReentrantLock guards the composer holder, the per-store
 * conditions and the canceled list, and the waiting Condition objects are created from it.
 * onDestroy releases the composer, after which prepare and store return early.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.LongSparseArray;

import com.samsung.android.apex.motionphoto.composer.SemMotionPhotoComposer;
import com.samsung.android.apex.motionphoto.composer.SemMotionPhotoComposerHolder;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class MotionPhotoManager implements SemMotionPhotoComposer.OnInfoListener {
    private static final String DB_SEF_TYPE = "sef_file_type";
    /**
     * Each store call waits at most 10000 ms (10 s) for the composer's callback before carrying
     * on.
     */
    private static final int MOTION_PHOTO_COMPLETE_TIMEOUT_MILLIS = 10000;
    private static final String MOTION_PHOTO_COMPOSER_REF_TAG = "CameraMotionPhotoComposerReferenceTag";
    /**
     * This value is written under sef_file_type in the caller's ContentValues after a store
     * finishes without cancellation.
     */
    private static final int MOTION_PHOTO_DATA = 2608;
    private static final CLog.Tag TAG = new CLog.Tag("MotionPhotoManager");
    /**
     * Maps a sequence id to the store id returned by prepareStore. It is a ConcurrentHashMap so
     * isMotionPhotoEnabled can read it without taking mLock.
     */
    private final Map<Integer, Long> mMotionPhotoInfoMap = new ConcurrentHashMap<>();
    private ReentrantLock mLock = new ReentrantLock();
    private SemMotionPhotoComposerHolder mMotionPhotoComposerHolder = null;
    /**
     * Holds one Condition per store call still waiting, keyed by store id; it is read and written
     * only while mLock is held.
     */
    private final LongSparseArray<Condition> mStoreCompletedConditionDepot = new LongSparseArray<>();
    /**
     * Collects store ids that onInfo reported as canceled; store removes each id when it consumes
     * it.
     */
    private final ArrayList<Long> mStoreCanceledList = new ArrayList<>();

    /**
     * The holder idiom creates INSTANCE when getInstance first touches LazyHolder, relying on
     * class initialization for thread-safe one-time construction.
     */
    public static class LazyHolder {
        private static final MotionPhotoManager INSTANCE = new MotionPhotoManager();

        private LazyHolder() {
        }

        public static MotionPhotoManager instance() {
            return INSTANCE;
        }
    }

    /**
     * Clears the prepared-sequence map and the canceled list but not the condition depot; it is
     * called only from onCreate while mLock is held.
     */
    private void init() {
        CLog.info(TAG, "init");
        this.mMotionPhotoInfoMap.clear();
        this.mStoreCanceledList.clear();
    }

    public static MotionPhotoManager getInstance() {
        return LazyHolder.instance();
    }

    /**
     * Binds a composer only when none is held. A repeated onCreate keeps the existing binding but
     * still clears all prepared sequences.
     */
    public void onCreate() {
        CLog.info(TAG, "onCreate");
        this.mLock.lock();
        try {
            if (this.mMotionPhotoComposerHolder == null) {
                SemMotionPhotoComposerHolder bindComposerWithTag = SemMotionPhotoComposerHolder.bindComposerWithTag(MOTION_PHOTO_COMPOSER_REF_TAG);
                this.mMotionPhotoComposerHolder = bindComposerWithTag;
                bindComposerWithTag.setOnInforListener(this);
            }
            init();
        } finally {
            this.mLock.unlock();
        }
    }

    /**
     * The listener is removed before release so no onInfo callback arrives for a released holder.
     * Entries in the sequence map remain, but later store calls return false because the holder is
     * null.
     */
    public void onDestroy() {
        CLog.info(TAG, "onDestroy");
        this.mLock.lock();
        try {
            if (this.mMotionPhotoComposerHolder != null) {
                this.mMotionPhotoComposerHolder.setOnInforListener(null);
                this.mMotionPhotoComposerHolder.release();
                this.mMotionPhotoComposerHolder = null;
            }
        } finally {
            this.mLock.unlock();
        }
    }

    /**
     * Stores prepareStore(i2, j) under sequence id i. A negative store id or a RemoteException
     * only logs, leaving i unregistered, and a repeated i overwrites the earlier store id.
     */
    public void prepareMotionPhotoPPP(int i, long j, int i2) {
        this.mLock.lock();
        try {
            try {
                if (this.mMotionPhotoComposerHolder == null) {
                    CLog.Tag tag = TAG;
                    CLog.error(tag, "prepareMotionPhotoPPP - Returned, because mMotionPhotoComposerHolder is already released (" + i + ")");
                    return;
                }
                long prepareStore = this.mMotionPhotoComposerHolder.prepareStore(i2, j);
                if (prepareStore < 0) {
                    CLog.Tag tag2 = TAG;
                    CLog.error(tag2, "prepareMotionPhotoPPP - prepareMotionPhoto failed (" + i + ")");
                    return;
                }
                this.mMotionPhotoInfoMap.put(Integer.valueOf(i), Long.valueOf(prepareStore));
                CLog.Tag tag3 = TAG;
                CLog.info(tag3, "prepareMotionPhotoPPP - " + i + "," + prepareStore + "," + i2);
            } catch (RemoteException e) {
                CLog.Tag tag4 = TAG;
                CLog.error(tag4, "prepareMotionPhotoPPP - prepareMotionPhoto failed (" + i + ") : " + e);
            }
        } finally {
            this.mLock.unlock();
        }
    }

    /**
     * store never removes entries from the map, so a sequence stays enabled until onCreate clears
     * the map.
     */
    public boolean isMotionPhotoEnabled(int i) {
        if (i < 0) {
            CLog.error(TAG, "isMotionPhotoEnabled -  Invalid sequence id(" + i + ")");
            return false;
        }
        return this.mMotionPhotoInfoMap.get(Integer.valueOf(i)) != null;
    }

    public boolean store(int i, ContentValues contentValues, Bundle bundle) {
        if (i < 0) {
            CLog.error(TAG, "store - invalid sequenceId : " + i);
            return false;
        }
        this.mLock.lock();
        boolean z = false;
        try {
            try {
                // A missing sequence becomes -1 through orElse, which takes the store id < 0
                // branch and returns false.
                Long l = Optional.ofNullable(this.mMotionPhotoInfoMap.get(Integer.valueOf(i))).orElse(-1L);
                long longValue = l.longValue();
                if (longValue < 0) {
                    CLog.error(TAG, "store - mp info is not exist (" + i + ")");
                    return false;
                } else if (this.mMotionPhotoComposerHolder == null) {
                    CLog.error(TAG, "store - Returned, because mMotionPhotoComposerHolder is already released (" + i + "," + longValue + ")");
                    return false;
                } else {
                    CLog.Tag tag = TAG;
                    CLog.info(tag, "store E - " + i + "," + longValue);
                    String asString = contentValues.getAsString("_data");
                    // The condition is registered before calling the composer. Because store holds
                    // mLock until await releases it, onInfo cannot reach its locked block early
                    // and lose the signal.
                    Condition newCondition = this.mLock.newCondition();
                    this.mStoreCompletedConditionDepot.put(longValue, newCondition);
                    bundle.putLong("id", longValue);
                    bundle.putParcelable("key-value", contentValues);
                    bundle.putString("writable-path", asString);
                    bundle.putBoolean("skip-db-update", true);
                    this.mMotionPhotoComposerHolder.store(bundle);
                    CLog.info(tag, "store - wait ...");
                    // A timeout only logs. The code then checks for cancellation, may set
                    // sef_file_type, and still returns true.
                    boolean await = newCondition.await(MOTION_PHOTO_COMPLETE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                    if (!await) {
                        CLog.warn(tag, "store - wait timeout");
                    }
                    // l is a boxed Long, so contains and remove go by value, and remove uses
                    // remove(Object) rather than the index overload.
                    if (this.mStoreCanceledList.contains(l)) {
                        CLog.warn(tag, "store - canceled");
                        this.mStoreCanceledList.remove(l);
                    } else {
                        contentValues.put("sef_file_type", Integer.valueOf(MOTION_PHOTO_DATA));
                    }
                    // Dropping the condition means a callback that arrives late for this id finds
                    // null and only logs a warning.
                    this.mStoreCompletedConditionDepot.remove(longValue);
                    z = true;
                }
            } catch (InterruptedException | RemoteException e) {
                CLog.error(TAG, "store - store failed : " + e);
            }
        } finally {
            this.mLock.unlock();
        }
        CLog.info(TAG, "store X");
        return z;
    }

    @Override
    public void onInfo(int i, int i2, int i3, Object obj) {
        CLog.info(TAG, "onInfo - what " + i + " ext1 " + i2 + " data " + obj);
        this.mLock.lock();
        try {
            if (i == 10010) {
                long requestId = ((Bundle) obj).getLong("id");
                Condition condition = this.mStoreCompletedConditionDepot.get(requestId);
                if (condition != null) {
                    condition.signal();
                } else {
                    CLog.warn(TAG, "APEX_INFO_STORE_COMPLETED : storeCompletedCondition is null");
                }
            } else if (i == 10011) {
                long requestId = ((Bundle) obj).getLong("id");
                Condition condition = this.mStoreCompletedConditionDepot.get(requestId);
                if (condition != null) {
                    CLog.warn(TAG, "APEX_INFO_STORE_CANCELED : req id - " + requestId);
                    this.mStoreCanceledList.add(Long.valueOf(requestId));
                    condition.signal();
                } else {
                    CLog.warn(TAG, "APEX_INFO_STORE_CANCELED : storeCompletedCondition is null");
                }
            }
        } finally {
            this.mLock.unlock();
        }
    }
}
