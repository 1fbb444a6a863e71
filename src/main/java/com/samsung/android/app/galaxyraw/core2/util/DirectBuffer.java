/*
 * Wraps a direct ByteBuffer with an explicit, idempotent release and a parent-child lifetime link.
 * A root buffer either owns memory from the JNI library, which release frees, or wraps memory it
 * never frees. Duplicates and slices share memory with their source. When the source owns memory
 * or has an origin, they register a callback on that root, so releasing the root releases them
 * too. Renting hands out the inner ByteBuffer under a counter, and release refuses to run while
 * any rental is outstanding.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public class DirectBuffer extends BufferBase {

    private static final CLog.Tag TAG = new CLog.Tag("DirectBuffer");
    private static final DynamicLibraryLoader LIBRARY_LOADER = new DynamicLibraryLoader("directbuffer-jni");

    /**
     * Copy-on-write lets release iterate a snapshot while derived buffers remove their callbacks
     * without holding this buffer's lock.
     */
    private final List<BufferReleasedCallback> mBufferReleasedCallbackList = new CopyOnWriteArrayList<>();
    protected DirectBuffer mOriginBuffer;
    private boolean mIsReleased;
    protected final boolean mNeedRelease;
    /**
     * Rentals not yet returned; release throws while this is above zero.
     */
    private int mRentByteBufferCount;

    /**
     * Zero means not yet looked up; the address is fetched on first use and cached.
     */
    private volatile long mNativeBufferAddress;

    private BufferReleasedCallback mOriginReleasedCallback;

    static {
        // Loading starts in the background at class initialisation; every constructor joins it
        // before use.
        LIBRARY_LOADER.loadAsync();
    }

    private DirectBuffer(ByteBuffer byteBuffer, DirectBuffer originBuffer, boolean needRelease) {
        super(byteBuffer);
        if (!byteBuffer.isDirect()) {
            throw new IllegalArgumentException("DirectBuffer constructor failed, byteBuffer is not direct type");
        }
        LIBRARY_LOADER.join();
        mOriginBuffer = originBuffer;
        mNeedRelease = needRelease;

        if (originBuffer != null) {

            // Register a callback that will be invoked when the originBuffer is released.
            // The current buffer should be released when the buffer it originated from is no longer
            // available.
            mOriginReleasedCallback = originBuffer1 -> {
                CLog.i(TAG, "DirectBuffer(%d) onBufferReleased - originBuffer(%d)", DirectBuffer.this.hashCode(), originBuffer1.hashCode());
                release();
            };
            originBuffer.registerBufferReleasedCallback(mOriginReleasedCallback);
        }
        CLog.i(TAG, "DirectBuffer(%d) - nativeBufferAddress(0x%x), %s, originBuffer(%s)",
                hashCode(), getNativeBufferAddress(), mByteBuffer, mOriginBuffer != null ? String.valueOf(mOriginBuffer.hashCode()) : "null");
    }

    /**
     * If this buffer is already released, the callback runs at once, outside the lock, so a late
     * derived buffer is released rather than never notified.
     */
    private void registerBufferReleasedCallback(BufferReleasedCallback callback) {
        final boolean released;
        synchronized (this) {
            released = isReleased();
            if (!released) {
                mBufferReleasedCallbackList.add(callback);
            }
        }
        if (released) {
            callback.onBufferReleased(this);
        }
    }

    public interface BufferReleasedCallback {
        void onBufferReleased(DirectBuffer buffer);
    }

    public long getNativeBufferAddress() {
        if (Boolean.getBoolean("local.junit_test")) {
            return 0;
        }
        if (0L == mNativeBufferAddress) {
            mNativeBufferAddress = getNativeBufferAddress(mByteBuffer);
        }
        return mNativeBufferAddress;
    }

    public DirectBuffer(ByteBuffer byteBuffer, DirectBuffer originBuffer) {
        this(byteBuffer, originBuffer, false);
    }

    public DirectBuffer(ByteBuffer byteBuffer, boolean needRelease) {
        this(byteBuffer,null, needRelease);
    }

    /**
     * Outside tests the memory comes from the JNI heap and the buffer owns it. Under
     * local.junit_test it is a plain direct ByteBuffer that release does not free. Capacity must
     * be positive.
     */
    public static DirectBuffer allocate(int capacity) {
        ConditionChecker.checkPositive(capacity, "capacity");
        if (Boolean.getBoolean("local.junit_test")) {
            return new DirectBuffer(ByteBuffer.allocateDirect(capacity), false);
        }

        return new DirectBuffer(nativeAllocateNativeHeap(capacity), true);
    }

    public static void invokeBufferReleasedCallback(DirectBuffer buffer, BufferReleasedCallback callback) {
        buffer.dispatchReleasedCallback(callback);
    }

    public static ByteBuffer sliceByteBuffer(DirectBuffer buffer, int index, int capacity) {
        return buffer.sliceBuffer(index, capacity);
    }

    private void dispatchReleasedCallback(BufferReleasedCallback callback) {
        callback.onBufferReleased(this);
    }

    private ByteBuffer sliceBuffer(int index, int capacity) {
        int originLimit = mByteBuffer.limit();
        int originPosition = mByteBuffer.position();
        // Limit is set before position so the position never exceeds the limit. Index 16 with
        // capacity 8 gives limit 24, position 16 and a slice over bytes 16 to 23, then the
        // original limit and position are restored.
        mByteBuffer.limit(index + capacity).position(index);
        ByteBuffer slice = mByteBuffer.slice();
        mByteBuffer.limit(originLimit).position(originPosition);
        return slice;
    }

    public static void copy(DirectBuffer srcBuffer, DirectBuffer dstBuffer) {
        ConditionChecker.checkNotNullWithMessage(srcBuffer, "srcBuffer");
        ConditionChecker.checkNotNullWithMessage(dstBuffer, "dstBuffer");
        // Rewinding before and after the transfer leaves both positions at zero for the caller.
        srcBuffer.rewind();
        dstBuffer.rewind();
        dstBuffer.put(srcBuffer);
        dstBuffer.rewind();
        srcBuffer.rewind();
    }

    /**
     * Holding the source's lock keeps it from being released between the check and the new
     * buffer's creation. A source with an origin passes that origin on, an owning root becomes the
     * origin, and a non-owning root yields an unlinked, non-owning buffer.
     */
    private static DirectBuffer createDirectBuffer(DirectBuffer directBuffer, Supplier<ByteBuffer> byteBufferCreator) {
        Objects.requireNonNull(directBuffer);
        synchronized (directBuffer) {
            if (directBuffer.isReleased()) {
                throw new IllegalStateException("DirectBuffer(%d) is already released".formatted(directBuffer.hashCode()));
            }

            final ByteBuffer byteBuffer = byteBufferCreator.get();
            final DirectBuffer originBuffer = directBuffer.mOriginBuffer;
            if (originBuffer == null) {
                if (directBuffer.mNeedRelease) {
                    return new DirectBuffer(byteBuffer, directBuffer);
                } else {
                    return new DirectBuffer(byteBuffer, false);
                }
            } else {
                return new DirectBuffer(byteBuffer, originBuffer);
            }
        }
    }

    public static DirectBuffer createFrom(DirectBuffer srcBuffer) {
        ConditionChecker.checkNotNullWithMessage(srcBuffer, "buffer");
        // The copy has its own memory of the same capacity, so it is a root with no link to
        // srcBuffer.
        final DirectBuffer directBuffer = allocate(srcBuffer.capacity());
        copy(srcBuffer, directBuffer);
        return directBuffer;
    }

    /**
     * Every callback runs even if some throw; the first exception is rethrown with later ones
     * attached as suppressed.
     */
    private void fireBufferReleasedCallbacks(Iterator<BufferReleasedCallback> iterator) {
        RuntimeException firstException = null;
        while (iterator.hasNext()) {
            final BufferReleasedCallback callback = iterator.next();
            try {
                invokeBufferReleasedCallback(this, callback);
            } catch (RuntimeException e) {
                if (firstException == null) {
                    firstException = e;
                } else {
                    firstException.addSuppressed(e);
                }
            }
        }
        if (firstException != null) {
            throw firstException;
        }
    }

    private long getNativeBufferAddress(ByteBuffer byteBuffer) {
        return DirectBufferJni.addressOf(byteBuffer);
    }

    public static ByteBuffer nativeAllocateNativeHeap(int capacity) {
        return DirectBufferJni.allocate(capacity);
    }

    public void nativeReleaseNativeHeap(ByteBuffer byteBuffer) {
        DirectBufferJni.release(byteBuffer);
    }

    public static DirectBuffer wrap(ByteBuffer byteBuffer) {
        // Unowned and unlinked: the result never frees memory, so the caller keeps the source
        // alive.
        ByteBuffer slice = byteBuffer.duplicate();
        return new DirectBuffer(slice, false);
    }

    public DirectBuffer duplicate() {
        return createDirectBuffer(this, mByteBuffer::duplicate);
    }

    @Override
    public void finalize() {
        // the resources may not be released by client so it will be possibly memory leak.
        // So release the resources as a safe side.
        release();
    }

    public synchronized boolean isReleased() {
        return mIsReleased;
    }

    /**
     * A second call returns at once. The rental check comes before any state change, so a refused
     * release leaves the buffer usable. Only an owning root frees native memory; a derived buffer
     * just unhooks its callback from its origin.
     */
    public void release() {
        Iterator<BufferReleasedCallback> temp;
        synchronized (this) {
            if (isReleased()) {
                return;
            }
            CLog.i(TAG, "DirectBuffer(%d) release - nativeBufferAddress(0x%x), %s, originBuffer(%s)",
                    hashCode(), getNativeBufferAddress(), mByteBuffer, mOriginBuffer != null ? String.valueOf(mOriginBuffer.hashCode()) : "null");

            if (mRentByteBufferCount > 0) {
                throw new InvalidOperationException(
                        "some rented buffers(count %d) are not returned yet. it will make memory leak!".formatted(mRentByteBufferCount));
            }
            if (mOriginBuffer == null && mNeedRelease) {
                nativeReleaseNativeHeap(mByteBuffer);
            }
            if (mOriginBuffer != null) {
                mOriginBuffer.mBufferReleasedCallbackList.remove(mOriginReleasedCallback);
            }
            mOriginBuffer = null;

            mIsReleased = true;
            // The copy-on-write iterator is a snapshot, so clearing the list does not empty it;
            // callbacks run after the lock is dropped.
            temp = mBufferReleasedCallbackList.iterator();
            mBufferReleasedCallbackList.clear();
        }
        fireBufferReleasedCallbacks(temp);
    }

    /**
     * Returns the internal ByteBuffer itself; each call must be paired with returnByteBuffer
     * before release.
     */
    public synchronized ByteBuffer rentByteBuffer() {
        mRentByteBufferCount++;
        return mByteBuffer;
    }

    public synchronized void returnByteBuffer(ByteBuffer targetBuffer) {
        // Only the exact object handed out by rentByteBuffer is accepted.
        if (targetBuffer != mByteBuffer) {
            throw new IllegalArgumentException("input byteBuffer isn't equal with original buffer");
        }

        mRentByteBufferCount--;
    }

    /**
     * Same lifetime rule as duplicate; index is absolute, independent of the current position.
     */
    public DirectBuffer slice(int index, int capacity) {
        return createDirectBuffer(this, () -> sliceByteBuffer(this, index, capacity));
    }

    @Override
    public synchronized String toString() {
        return "DirectBuffer(%d)[nativeBufferAddress(0x%x), %s, originBuffer(%s), isReleased(%b)]".formatted(
                hashCode(), getNativeBufferAddress(), mByteBuffer, mOriginBuffer != null ? String.valueOf(mOriginBuffer.hashCode()) : "null", isReleased());
    }
}
