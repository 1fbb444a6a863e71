/*
 * Binds the generic pool to DirectBuffer. New buffers come from DirectBuffer.allocate, and
 * returned ones are released, freeing native memory when they own it. releaseBuffer accepts only
 * DirectBuffer instances.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.content.Context;

public class DirectBufferPool extends BufferPoolBase<DirectBuffer> {

    public static final CLog.Tag TAG2 = new CLog.Tag("DirectBufferPool");

    public DirectBufferPool(Context context, int initialBufferSize) {
        super(context, initialBufferSize);
    }

    @Override
    public final DirectBuffer allocate(int capacity) {
        return DirectBuffer.allocate(capacity);
    }

    @Override
    public final void releaseBuffer(BufferBase buffer) {
        ((DirectBuffer) buffer).release();
    }

    @Override
    public final CLog.Tag getLogTag() {
        return TAG2;
    }
}
