// Stand-in for the app's directbuffer-jni library: direct buffers come from the Java heap's direct memory, which the collector frees.
package com.samsung.android.app.galaxyraw.core2.util;

import java.nio.ByteBuffer;

final class DirectBufferJni {
    private DirectBufferJni() {
    }

    /* The buffer's identity stands for its native address. */
    static long addressOf(ByteBuffer byteBuffer) {
        return System.identityHashCode(byteBuffer);
    }

    static ByteBuffer allocate(int capacity) {
        return ByteBuffer.allocateDirect(capacity);
    }

    /* Nothing to free by hand. */
    static void release(ByteBuffer byteBuffer) {
    }
}
