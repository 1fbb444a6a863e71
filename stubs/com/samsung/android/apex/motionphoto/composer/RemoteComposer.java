// Stand-in for the vendor's motion photo composer service end: hands out store ids, reports events to the bound holders
// and its owner on a worker thread (a stock device has no video clip to compose).
package com.samsung.android.apex.motionphoto.composer;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each instance registers under a new process-wide token when built, store() returns ids 1, 2, 3
 * and so on per instance, and posted events reach every current listener in order on one shared
 * worker thread as onInfo(what, 0, 0, data).
 */
public class RemoteComposer {
    static final int EVENT_INFO = 3001;
    private static final AtomicInteger sTokens = new AtomicInteger();
    private static final ExecutorService sEvents = Executors.newSingleThreadExecutor();

    public final String mReferenceTag;
    private final int mToken = sTokens.incrementAndGet();
    private final List<SemMotionPhotoComposer.OnInfoListener> mListeners = new CopyOnWriteArrayList<>();
    private long mLastId;

    RemoteComposer(String referenceTag) {
        mReferenceTag = referenceTag;
        SemMotionPhotoComposerHolder.getManager().register(mToken, referenceTag, this);
    }

    public int getToken() {
        return mToken;
    }

    void addListener(SemMotionPhotoComposer.OnInfoListener listener) {
        mListeners.add(listener);
    }

    void removeListener(SemMotionPhotoComposer.OnInfoListener listener) {
        mListeners.remove(listener);
    }

    public void bindHolder(SemMotionPhotoComposerHolder holder) {
        addListener(holder);
    }

    public void unbindHolder(SemMotionPhotoComposerHolder holder) {
        removeListener(holder);
    }

    public synchronized long store(int rotation, long timestamp) throws RemoteException {
        return ++mLastId;
    }

    public void setStoreData(Bundle data) throws RemoteException {
        post(10010, data);
    }

    void post(int what, Bundle data) {
        sEvents.execute(() -> onEvent(EVENT_INFO, what, 0, data));
    }

    public void onEvent(int msg, int what, int ext, Object data) {
        if (msg != EVENT_INFO) {
            return;
        }
        for (SemMotionPhotoComposer.OnInfoListener listener : mListeners) {
            listener.onInfo(what, ext, 0, data);
        }
    }

    public void release() {
        SemMotionPhotoComposerHolder.getManager().unregister(mToken);
    }
}
