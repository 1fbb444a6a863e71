/*
 * Binds a holder to a RemoteComposer and relays that composer's info and error events to the
 * holder's listeners. The holder finds the composer through a static Manager, by string tag or by
 * int token. The Manager maps each tag to its latest token, and each token to a weak reference to
 * a composer. Its register and unregister methods open and close a condition variable, and tag
 * lookups wait on it while nothing is registered. The holder's prepareStore and store bind lazily
 * under a lock before using the composer. Info event 10018 releases the holder, and register sends
 * that event to the composer a reused tag pointed to before.
 */
package com.samsung.android.apex.motionphoto.composer;

import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Optional;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds a {@link RemoteComposer} bound by tag or token and forwards its events to the listeners
 */
public class SemMotionPhotoComposerHolder implements
        SemMotionPhotoComposer.OnInfoListener, SemMotionPhotoComposer.OnErrorListener {
    /**
     * The one registry that every holder and every register or unregister call shares.
     */
    private static final Manager sManager = new Manager();
    private final static String TAG = SemMotionPhotoComposerHolder.class.getSimpleName();
    /**
     * Holds either the String tag or the boxed int token, and waitAndBind picks its lookup
     * overload by checking which type it is.
     */
    private Object mCookie;
    private SemMotionPhotoComposer.OnErrorListener mOnErrorListener;
    private SemMotionPhotoComposer.OnInfoListener mOnInfoListener;
    private RemoteComposer mComposer;
    /**
     * Serializes lazy binding, storing and release, so they never act on mComposer at the same
     * time.
     */
    private ReentrantLock mLock = new ReentrantLock();

    /**
     * Looks the tag up only when hasComposer already reports a live composer, so this call never
     * blocks. Otherwise, or on timeout, mComposer stays null and binding is retried on the first
     * prepareStore or store.
     */
    public static SemMotionPhotoComposerHolder bindComposerWithTag(String key) {
        SemMotionPhotoComposerHolder holder = new SemMotionPhotoComposerHolder();
        holder.mCookie = key;
        if (SemMotionPhotoComposerHolder.getManager().hasComposer(key)) {
            try {
                holder.mComposer = SemMotionPhotoComposerHolder.getManager().getComposer(key);
                if (null != holder.mComposer) {
                    holder.mComposer.bindHolder(holder);
                }
            } catch (TimeoutException e) {
                e.printStackTrace();
            }
        }
        return holder;
    }

    /**
     * Token lookup never waits. An unknown token or a collected composer leaves the holder unbound
     * until waitAndBind retries.
     */
    public static SemMotionPhotoComposerHolder bindComposerWithToken(int token) {
        SemMotionPhotoComposerHolder holder = new SemMotionPhotoComposerHolder();
        holder.mComposer = SemMotionPhotoComposerHolder.getManager().getComposer(token);
        holder.mCookie = token;
        if (null != holder.mComposer) {
            holder.mComposer.bindHolder(holder);
        }
        return holder;
    }

    public static Manager getManager() {
        return sManager;
    }

    /**
     * The tag path can block for WAIT_TIMEOUT_MS on each wait and then throw TimeoutException. The
     * token path returns at once, and a null result leaves the holder unbound.
     */
    private void waitAndBind() throws TimeoutException {
        if (mCookie instanceof String) {
            mComposer = getManager().getComposer((String) mCookie);
        } else {
            mComposer = getManager().getComposer((int) mCookie);
        }
        if (null != mComposer) {
            mComposer.bindHolder(this);
        }
    }

    @Override
    public void finalize() throws Throwable {
        release();
        super.finalize();
    }

    @Override
    public void onError(int type, int arg1, int arg2, Object data) {
        if (null != mOnErrorListener) {
            mOnErrorListener.onError(type, arg1, arg2, data);
        }
    }

    @Override
    public void onInfo(int type, int arg1, int arg2, Object data) {
        Log.d(TAG, String.format("onInfo: %d %d %d", type, arg1, arg2));

        switch (type) {
            // also sent to a composer replaced by a newer registration of its tag
            case 10018:
                // Clears mComposer, so a later prepareStore or store rebinds by cookie. For a tag,
                // that now means the newer composer the tag maps to.
                release();
                break;

            default:
                if (null != mOnInfoListener) {
                    mOnInfoListener.onInfo(type, arg1, arg2, data);
                }
                break;
        }
    }

    /**
     * Returns -1 when no composer can be bound or the tag wait times out, and otherwise returns
     * the composer's store result. A RemoteException from store propagates.
     */
    public long prepareStore(int rotation, long targetId) throws RemoteException {
        Log.d(TAG, String.format("prepareStore: rot=%d, ts=%d", rotation, targetId)
                + "[" + mComposer + "]");
        mLock.lock();
        try {
            if (null == mComposer) {
                waitAndBind();
            }

            return null == mComposer ? -1 : mComposer.store(rotation, targetId);
        } catch (TimeoutException e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }

        return -1;
    }

    /**
     * Calling this again does nothing, because mComposer is already null after the first release.
     */
    public void release() {
        mLock.lock();
        try {
            if (null != mComposer) {
                mComposer.unbindHolder(this);
                mComposer.release();
                mComposer = null;
                Log.d(TAG, "composer released");
            }
        } finally {
            mLock.unlock();
        }
    }

    public void setOnErrorListener(SemMotionPhotoComposer.OnErrorListener listener) {
        mOnErrorListener = listener;

    }

    public void setOnInforListener(SemMotionPhotoComposer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /**
     * Unlike prepareStore, a failed bind or a timeout is raised as RemoteException, so the caller
     * learns that the data was not stored.
     */
    public void store(Bundle data) throws RemoteException {
        Log.d(TAG, "store: data=" + data + "[" + mComposer + "]");
        mLock.lock();
        try {
            if (null == mComposer) {
                waitAndBind();
            }

            if (null != mComposer) {
                mComposer.setStoreData(data);
            } else {
                throw new RemoteException("no composer available, data not stored");
            }
        } catch (TimeoutException e) {
            e.printStackTrace();
            throw new RemoteException(e.getMessage());
        } finally {
            mLock.unlock();
        }
    }

    public static class Manager {
        private static final int WAIT_TIMEOUT_MS = 3000;
        /**
         * Maps a tag to the token it was most recently registered with; older tokens stay in
         * composers.
         */
        HashMap<String, Integer> tags = new HashMap<>();
        /**
         * Weak references, so this registry does not keep a composer alive by itself.
         */
        SparseArray<WeakReference<RemoteComposer>> composers = new SparseArray<>();
        ConditionVariable cv = new ConditionVariable();

        /**
         * Waits only while no composer is registered at all and the tag is unknown. For example,
         * if only token 5 under tag "a" exists, key "b" is not missing, tags.get returns null, and
         * this returns null without waiting.
         */
        public RemoteComposer getComposer(String key) throws TimeoutException {
            synchronized (this) {
                Log.d(TAG, String.format("# of composers=%d, key exist=%b", composers.size(), tags.containsKey(key)));
            }
            while (isMissing(key)) {
                Log.w(TAG, String.format("no available composer, wait for %d ms...", WAIT_TIMEOUT_MS));
                // block returns false if the variable stays closed for the whole 3000 ms; an open
                // variable returns at once and the loop rechecks.
                if (cv.block(WAIT_TIMEOUT_MS) == false) {
                    throw new TimeoutException("time out, fail to get composer");
                }
            }

            Log.d(TAG, "get composer of " + key);
            Integer token;
            synchronized (this) {
                token = tags.get(key);
            }
            return null == token ? null : getComposer(token);
        }

        public synchronized RemoteComposer getComposer(int token) {
            WeakReference<RemoteComposer> r = composers.get(token);
            RemoteComposer c = null;

            if (r != null) {
                c = r.get();
            }

            return c;
        }

        /**
         * True only when the tag maps to a token whose weak reference still holds a composer. A
         * missing tag, a missing entry or a cleared reference gives false.
         */
        public synchronized boolean hasComposer(String key) {
            return Optional.ofNullable(tags.get(key))
                    .flatMap(t -> Optional.ofNullable(composers.get(t)))
                    .map(this::isAlive)
                    .orElse(Boolean.FALSE);
        }

        /**
         * The epoch serves as the token. Registering "a" with 1 and then with 2 leaves "a" mapped
         * to 2 with both tokens stored, and composer 1 receives onEvent(3001, 10018, 2, null).
         */
        public void register(int epoch, String key, RemoteComposer c) {
            Log.d(TAG, String.format("register with key=%d, tag=%s", epoch, key == null ? "n/a" : key));
            RemoteComposer prevComposer = null;
            int prevToken = 0;
            synchronized (this) {
                if (null != key) {
                    // a composer already registered with this tag gets event 10018 and releases its holder
                    if (tags.containsKey(key)) {
                        prevToken = tags.get(key);
                        prevComposer = composers.get(prevToken).get();
                    }
                    // keep the latest mapping
                    tags.put(key, epoch);
                }
                composers.append(epoch, new WeakReference<>(c));
                // Stays open after this, so later waiters in getComposer(String) return at once.
                cv.open();
            }
            // The event is sent after the synchronized block, so the composer's callback runs
            // without the Manager's monitor held.
            if (null != prevComposer) {
                Log.d(TAG, "prev token=" + prevToken + ", new token=" + prevComposer.getToken());

                prevComposer.onEvent(3001, 10018, epoch, null);
            }
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
            tags.clear();
            composers.clear();
        }

        /**
         * The tag is removed only if it still points to this epoch. With "a" mapped to 2,
         * unregister(1) keeps "a" for composer 2.
         */
        public synchronized void unregister(int epoch) {
            WeakReference<RemoteComposer> ref = composers.get(epoch);

            // free the tag held by this composer
            if (null != ref && (ref.get()).mReferenceTag != null
                    && Integer.valueOf(epoch).equals(tags.get(ref.get().mReferenceTag))) {
                tags.remove(ref.get().mReferenceTag);
            }
            composers.remove(epoch);

            if (composers.size() == 0) {
                Log.d(TAG, "all composer released!!!");
                // Closing it makes later tag lookups wait again for the next registration.
                cv.close();
            }
        }

        private synchronized boolean isMissing(String key) {
            return composers.size() == 0 && tags.containsKey(key) == false;
        }

        /**
         * Boxed result so it fits the Optional chain in hasComposer.
         */
        private Boolean isAlive(WeakReference<RemoteComposer> r) {
            return (r.get() != null);
        }
    }
}
