/*
 * Package-private base that holds the wrapped target and the Handler every forwarder posts to. The
 * target is stored as Object, so the Callback_T parameter does not constrain it.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;

abstract class CallbackForwarder<Callback_T> {
    private static final CLog.Tag LOG_TAG = new CLog.Tag("CallbackForwarder");

    public final Object lock = new Object();
    public final Handler handler;
    public final Object target;

    public CallbackForwarder(Object target, Handler handler) {
        ConditionChecker.checkNotNullWithMessage(target, "target");
        ConditionChecker.checkNotNullWithMessage(handler, "handler");
        this.target = target;
        this.handler = handler;
    }

    public final void postToHandler(Runnable runnable) {
        // Posts only while the Handler's looper thread is alive; otherwise the runnable is dropped
        // silently, and Handler.post's boolean result is ignored.
        if (handler.getLooper().getThread().isAlive()) {
            handler.post(runnable);
        }
    }
}
