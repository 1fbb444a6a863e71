package com.samsung.android.app.galaxyraw.core2.util;

import android.graphics.ImageFormat;
import android.media.Image;
import android.os.ParcelFileDescriptor;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.time.Duration;
import java.time.Instant;
import java.util.Locale;

/**
 * Wraps a ByteBuffer and forwards position, limit and bulk transfers to it. Reads and writes use
 * the buffer's current position and limit, so callers set those before each transfer.
 */
public class BufferBase {
    protected final ByteBuffer mByteBuffer;

    protected static final long FILE_PROCESSING_TIME_MILLIS = 50;

    private static final CLog.Tag TAG = new CLog.Tag("BufferBase");

    /*
     * public API for users
     */
    /** Relative bulk <i>get</i> method.  Transfers bytes from this buffer into dst,
     * and then advances the position.
     * @throws BufferUnderflowException
     *         If fewer bytes than dst.length remain in this buffer
     */
    public void get(byte[] dst) {
        ConditionChecker.checkNotNullWithMessage(dst, "dst byte array");
        mByteBuffer.get(dst);
    }

    /** Relative bulk <i>put</i> method.  Writes the bytes of src
     * to this buffer at the current position, and then advances the position.
     **/
    public void put(byte[] src) {
        ConditionChecker.checkNotNullWithMessage(src, "src byte array");
        mByteBuffer.put(src);
    }

    /** Relative bulk <i>get</i> method.  Transfers the remaining bytes of dst from this buffer,
     * and then advances the position of both buffers.
     * @throws BufferUnderflowException
     *         If fewer bytes than dst.remaining() remain in this buffer
     */
    public void get(ByteBuffer dst) {
        ConditionChecker.checkNotNullWithMessage(dst, "dst byte buffer");
        if (dst.hasArray()) {
            // With a backing array, the bytes are copied into dst's array starting at its current
            // position. If too few bytes remain, ByteBuffer.get throws BufferUnderflowException
            // before either position moves.
            mByteBuffer.get(dst.array(), dst.arrayOffset() + dst.position(), dst.remaining());
            // The array copy does not move dst's position, so it is moved here to show that dst is
            // now full.
            dst.position(dst.limit());
        } else {
            try {
                // Too few bytes before this buffer's limit is an underflow, as for the array path.
                if (dst.remaining() > mByteBuffer.remaining()) {
                    throw new BufferUnderflowException();
                }
                int srcOriLimit = mByteBuffer.limit();
                // This buffer's limit is cut to exactly dst.remaining() bytes so dst.put cannot
                // overflow. If position plus that count passes capacity, limit() throws
                // IllegalArgumentException, which is rethrown as underflow.
                mByteBuffer.limit(mByteBuffer.position() + dst.remaining());
                dst.put(mByteBuffer);
                // The limit is put back, so only the position of this buffer moves.
                mByteBuffer.limit(srcOriLimit);
            } catch (IllegalArgumentException | BufferOverflowException e) {
                throw new BufferUnderflowException();
            }
        }
    }

    /** Relative bulk <i>put</i> method.  Writes the remaining bytes of src
     * to this buffer at the current position, and then advances the position.
     **/
    public void put(ByteBuffer src) {
        ConditionChecker.checkNotNullWithMessage(src, "src byte buffer");
        mByteBuffer.put(src);
    }

    /** Relative bulk <i>put</i> method.  Writes the remaining bytes of src
     * to this buffer at the current position, and then advances the position.
     **/
    public void put(BufferBase src) {
        ConditionChecker.checkNotNullWithMessage(src, "src direct buffer");
        mByteBuffer.put(src.mByteBuffer);
    }

    /**
     * write the src image data to this buffer and set the position to the data size
     */
    public void put(Image src) {
        ConditionChecker.checkNotNullWithMessage(src, "src image");

        int bufferSize = 0;
        // The data size depends on the format. An unsupported format is rejected here, before any
        // bytes are copied.
        switch (src.getFormat()) {
            case ImageFormat.RAW_SENSOR:
            case ImageFormat.RAW12:
            case ImageFormat.JPEG:
                bufferSize = NativeUtils.getJpegSizefromImage(src);
                break;
            case ImageFormat.YUV_420_888:
                bufferSize = ImageUtils.getNV21BufferSize(src.getWidth(), src.getHeight(), new StrideInfo(src));
                break;
            default:
                throw new IllegalArgumentException(String.format(Locale.UK, "not supported format(%d)", src.getFormat()));
        }

        try {
            NativeUtils.putByteBufferFromImage(src, mByteBuffer);
        } catch (Exception e) {
            throw new InvalidOperationException("can't put src image - " + e);
        }

        // The copy runs first. clear() then sets the limit back to capacity, so the next line is
        // checked against capacity only.
        mByteBuffer.clear();
        // The position ends at the data size, for example 4000 for 4000 bytes of data. Flip or set
        // the limit before reading the data back.
        mByteBuffer.position(bufferSize);
    }

    /**
     * this buffer's contents are transferred to the dst buffer
     * dst buffer's position advances by the number of bytes copied
     * @param dst The buffer to copy to
     */
    public void get(BufferBase dst) {
        get(dst.mByteBuffer);
    }

    /**
     * Write this buffer's contents to the specified dst file
     * @param dst The file to write to
     */
    public void get(File dst) {
        ConditionChecker.checkNotNullWithMessage(dst, "dst file");
        try (FileOutputStream stream = new FileOutputStream(dst);
             FileChannel channel = stream.getChannel()) {

            Instant start = Instant.now();
            // The logged size is the capacity, not the number of bytes written.
            CLog.verbose(TAG, "channel.write E " + dst.getAbsolutePath() + "  Size : " + mByteBuffer.capacity());

            // A channel write may take fewer bytes than remain, so it loops until position reaches
            // limit. Only the bytes from position to limit are written.
            while (mByteBuffer.hasRemaining()) {
                channel.write(mByteBuffer);
            }

            Instant end = Instant.now();
            long duration = Duration.between(start, end).toMillis();

            // The timing only chooses the log level. A slow write is still treated as a success.
            if (duration >= FILE_PROCESSING_TIME_MILLIS) {
                CLog.warning(TAG, "channel.write X : time over 50ms  : " + duration + "ms");
            } else {
                CLog.verbose(TAG, "channel.write X");
            }
        } catch (FileNotFoundException | SecurityException e) {
            throw new IllegalArgumentException("dst file is invalid - " + e);
        } catch (IOException e) { // channel is ClosedChannelException - IOException
            throw new InvalidOperationException("writing data to dst file is fail - " + e);
        }
    }

    /**
     * Read the src file's contents into this buffer
     * @param src The file to read from
     */
    public void put(File src) {
        ConditionChecker.checkNotNullWithMessage(src, "src file");
        try (FileInputStream stream = new FileInputStream(src);
             FileChannel channel = stream.getChannel()) {

            Instant start = Instant.now();
            CLog.verbose(TAG, "channel.read E  Size : " + mByteBuffer.capacity());

            // The loop stops when read returns 0 because the buffer is full, or -1 at end of file.
            // Bytes past the buffer's limit are not read and no error is raised. The position ends
            // after the last byte read.
            while ((channel.read(mByteBuffer)) > 0) {
                // do nothing
            }

            Instant end = Instant.now();
            long duration = Duration.between(start, end).toMillis();

            if (duration >= FILE_PROCESSING_TIME_MILLIS) {
                CLog.warning(TAG, "channel.read X : time over 50ms  : " + duration + "ms");
            } else {
                CLog.verbose(TAG, "channel.read X");
            }
        } catch (FileNotFoundException | SecurityException e) {
            throw new IllegalArgumentException("src file is invalid - " + e);
        } catch (IOException e) { // channel is ClosedChannelException - IOException
            throw new InvalidOperationException("reading data from src file is fail - " + e);
        }
    }

    /**
     * Write this buffer's contents to the specified dst file
     * @param parcelFileDescriptor parcelFileDescriptor
     */
    public void get(ParcelFileDescriptor parcelFileDescriptor) {
        ConditionChecker.checkNotNullWithMessage(parcelFileDescriptor, "parcelFileDescriptor");
        try (FileOutputStream stream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
             FileChannel channel = stream.getChannel()) {

            Instant start = Instant.now();
            CLog.verbose(TAG, "channel.write E  Size : " + mByteBuffer.capacity());

            // The loop runs until every byte from position to limit has been written.
            while (mByteBuffer.hasRemaining()) {
                channel.write(mByteBuffer);
            }

            Instant end = Instant.now();
            long duration = Duration.between(start, end).toMillis();

            if (duration >= FILE_PROCESSING_TIME_MILLIS) {
                CLog.warning(TAG, "channel.write X : time over 50ms  : " + duration + "ms");
            } else {
                CLog.verbose(TAG, "channel.write X");
            }
        } catch (FileNotFoundException | SecurityException e) {
            throw new IllegalArgumentException("dst file is invalid - " + e);
        } catch (IOException e) { // channel is ClosedChannelException - IOException
            throw new InvalidOperationException("writing data to dst file is fail - " + e);
        }
    }

    /**
     * The given buffer is stored as it is. Anyone else holding it shares the same contents,
     * position and limit.
     */
    public BufferBase(ByteBuffer byteBuffer) {
        ConditionChecker.checkNotNullWithMessage(byteBuffer, "byteBuffer");
        mByteBuffer = byteBuffer;
    }

    public int capacity() {
        return mByteBuffer.capacity();
    }

    public void clear() {
        mByteBuffer.clear();
    }

    public int limit() {
        return mByteBuffer.limit();
    }

    public void limit(int newLimit) {
        mByteBuffer.limit(newLimit);
    }

    public int position() {
        return mByteBuffer.position();
    }

    public void position(int newPosition) {
        mByteBuffer.position(newPosition);
    }

    public int remaining() {
        return mByteBuffer.remaining();
    }

    public void rewind() {
        mByteBuffer.rewind();
    }

    @Override
    public String toString() {
        return String.format(Locale.UK, "%s - buffer(%s)", getClass().getName(), mByteBuffer);
    }

}
