/*
 * Gives out a ByteBuffer covering length bytes from offset inside a DirectBuffer on each get()
 * call. Type 0 requires the buffer to be an ImageBuffer and slices its ByteBuffer in place. Any
 * other type delegates to DirectBuffer.sliceByteBuffer.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.function.Supplier;

public final class BufferSliceSupplier implements Supplier {
    public final DirectBuffer buffer;
    public final int offset;
    public final int length;
    public final int type;

    public BufferSliceSupplier(DirectBuffer directBuffer, int offset, int length, int type) {
        this.type = type;
        this.buffer = directBuffer;
        this.offset = offset;
        this.length = length;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.type) {
            case 0: {
                // Slice [offset, offset + length) and restore the buffer's own limit and position afterwards
                BufferBase base = (ImageBuffer) this.buffer;
                int limit = base.mByteBuffer.limit();
                int position = base.mByteBuffer.position();
                ((Buffer) base.mByteBuffer).limit(this.length + this.offset).position(this.offset);
                ByteBuffer slice = base.mByteBuffer.slice();
                ((Buffer) base.mByteBuffer).limit(limit).position(position);
                return slice;
            }
            default:
                return DirectBuffer.sliceByteBuffer(this.buffer, this.offset, this.length);
        }
    }
}
