/*
 * Performs one of four actions on each accepted value, chosen by mode, with the held object as
 * target: post a runnable to a handler, add text to a joiner, record a pending update on a loader,
 * or append a media line to a builder.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

import java.util.StringJoiner;
import java.util.function.Consumer;

import app.camera.data.TripleId;

public final class DispatchConsumer implements Consumer {
    public final int mode;
    public final Object obj;

    public DispatchConsumer(Object obj, int mode) {
        this.mode = mode;
        this.obj = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                MediaItemLoaderImpl.BackgroundHandler.postOnHandlerInternal((Runnable) this.obj, (Handler) obj);
                return;
            case 1:
                ((StringJoiner) this.obj).add(String.valueOf(obj));
                return;
            case 2:
                ((MediaItemLoaderImpl) this.obj).addPendingUpdate((TripleId) obj);
                return;
            // Any mode other than 0, 1 or 2 lands here; an item whose toString is "x" appends ",
            // x" and a newline.
            default:
                ((StringBuilder) this.obj).append(", ").append(((RecentMedia) obj).toString()).append("\n");
                return;
        }
    }
}
