/*
 * Declares a closeable source that reads up to byteCount bytes into a Buffer2 sink.
 */
package io.buffer;

import java.io.Closeable;

public interface Source extends Closeable {

    long read(Buffer2 sink, long byteCount);

}
