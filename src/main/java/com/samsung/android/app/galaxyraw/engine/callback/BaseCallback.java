/*
 * Holds an engine callback's listeners in a copy-on-write list and notifies each of them, either
 * directly or on the UI thread. isMultipleListenersSupported picks the mode: when it is false only
 * setListener works, keeping at most one listener; when it is true only registerListener and
 * unregisterListener work, and the other calls throw InvalidOperationException.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

abstract class BaseCallback<Listener_T> {
    protected final InternalEngine mEngine;
    protected final MakerHolder mMakerHolder;
    /**
     * Copy-on-write lets forEach run over a fixed snapshot while listeners are added or removed on
     * other threads.
     */
    private final List<Listener_T> mListenerList = new CopyOnWriteArrayList<Listener_T>();

    public BaseCallback(InternalEngine engine, MakerHolder makerHolder) {
        mEngine = engine;
        mMakerHolder = makerHolder;
    }

    public void clear() {
        mListenerList.clear();
    }

    public abstract void enable(boolean enable);

    public final List<Listener_T> getListenerList() {
        return mListenerList;
    }

    public boolean isMultipleListenersSupported() {
        return false;
    }

    public final void notifyEvent(Consumer<? super Listener_T> consumer) {
        if (mListenerList.size() > 0) {
            mListenerList.forEach(consumer);
        }
    }

    /**
     * The list is read when the posted task runs, not when it is posted, so a listener added or
     * removed in between sees or misses the event accordingly. The size check avoids posting a
     * task when nobody listens.
     */
    public final void notifyEventToUiThread(Consumer<? super Listener_T> consumer) {
        if (mListenerList.size() > 0) {
            mEngine.postToUiThread(() -> mListenerList.forEach(consumer));
        }
    }

    public void registerListener(Listener_T listener) {
        if (!isMultipleListenersSupported()) {
            throw new InvalidOperationException("registerListener is not supported.");
        }
        // Duplicates are skipped, so registering the same listener twice still yields one
        // notification per event.
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    public void setListener(Listener_T listener) {
        if (isMultipleListenersSupported()) {
            throw new InvalidOperationException("setListener is not supported");
        }
        // A null listener just empties the list, which turns notification off.
        mListenerList.clear();
        if (listener != null) {
            mListenerList.add(listener);
        }
    }

    public void unregisterListener(Listener_T listener) {
        if (!isMultipleListenersSupported()) {
            throw new InvalidOperationException("unregisterListener is not supported");
        }
        mListenerList.remove(listener);
    }
}
