/*
 * Adapts a loader call to a Consumer of Cursor. It holds one stack, two linked lists used as
 * queues and a list, and passes them with each accepted cursor to the loader's
 * accumulateRefreshCursor, so the same collections gather results across every cursor it receives.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import android.database.Cursor;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.function.Consumer;

public final class CursorConsumer implements Consumer {
    public final MediaItemLoaderImpl loader;

    public final Stack stack;

    public final LinkedList firstQueue;

    public final List list;

    public final LinkedList secondQueue;

    public CursorConsumer(MediaItemLoaderImpl mediaItemLoaderImpl, Stack stack, LinkedList firstQueue, List list, LinkedList secondQueue) {
        this.loader = mediaItemLoaderImpl;
        this.stack = stack;
        this.firstQueue = firstQueue;
        this.list = list;
        this.secondQueue = secondQueue;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        LinkedList secondQueue = this.secondQueue;
        // A non-Cursor argument fails this cast before the loader is called.
        Cursor cursor = (Cursor) obj;
        Stack stack = this.stack;
        LinkedList firstQueue = this.firstQueue;
        List list = this.list;
        this.loader.accumulateRefreshCursor(stack, firstQueue, list, secondQueue, cursor);
    }
}
