/*
 * Wraps a ByteBuffer for roles chosen by type. One role reads unsigned big-endian bytes and 16-bit
 * values through k and c, skips bytes through h, and can be rewound. Another serves as a scratch
 * buffer that turns int or long keys into bytes for updateDigest.
 */
package app.decode;

import state.ActionStateCheckerFactory;

import com.bumptech.glide.load.resource.bitmap.h_2;
import com.bumptech.glide.load.resource.bitmap.i_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

/**
 * Reads unsigned big-endian values from a ByteBuffer, rewinds it, and feeds int or long keys into a digest.
 */
public final class ByteBufferReader implements ActionStateCheckerFactory, i_2, action.ActionStateCheckerFactory {
    public final int type;
    public final ByteBuffer buffer;

	/**
	 * Type 1 switches the caller's buffer itself to big-endian; other types keep its order.
	 */
	public ByteBufferReader(ByteBuffer buffer, int type) {
		this.type = type;
		switch (type) {
			case 1:
		this.buffer = buffer;
		buffer.order(ByteOrder.BIG_ENDIAN);
				break;
			default:
		this.buffer = buffer;
				break;
		}
	}

 /**
  * Type 4 gets a 4-byte scratch buffer for int keys; any other type gets 8 bytes, enough for a
  * long.
  */
 public ByteBufferReader(int type) {
  this.type = type;
  switch (type) {
   case 4:
    buffer = ByteBuffer.allocate(4);
    break;
   default:
    buffer = ByteBuffer.allocate(8);
    break;
  }
 }

 @Override
 public void close() {
  // Do nothing.
 }

 @Override
 public int c() throws h_2 {
  // The left k() runs first, so bytes 0x12 then 0x34 give 0x1234.
  return (k() << 8) | k();
 }

 @Override
 public void updateDigest(byte[] id, Object data, MessageDigest messageDigest) {
  switch (type) {
   case 3:
    Long longData = (Long) data;
    messageDigest.update(id);
    // The lock guards the shared scratch buffer. Rewinding first makes each put write from index
    // 0, and array() hashes the whole backing array.
    synchronized (buffer) {
     buffer.position(0);
     messageDigest.update(buffer.putLong(longData).array());
    }
    break;
   default:
    Integer intData = (Integer) data;
    // A null value leaves the digest unchanged
    if (intData != null) {
     messageDigest.update(id);
     synchronized (buffer) {
      buffer.position(0);
      messageDigest.update(buffer.putInt(intData).array());
     }
    }
    break;
  }
 }

 @Override
 public short k() throws h_2 {
  if (buffer.remaining() < 1) {
   throw new h_2();
  }
  return (short) (buffer.get() & 0xFF);
 }

 public ByteBufferReader(byte[] data, int dataLen) {
  this.type = 2;
  buffer = (ByteBuffer) ((Buffer) ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)).limit(dataLen);
 }

 @Override
 public long h(long byteCount) {
  // Example: with 10 bytes remaining, a request for 100 skips and returns 10.
  int toSkip = (int) Math.min(buffer.remaining(), byteCount);
  buffer.position(buffer.position() + toSkip);
  return toSkip;
 }

 @Override
 public Object rewindBuffer() {
  buffer.position(0);
  return buffer;
 }

 public short readShortAt(int index) {
  // An absolute read that leaves the position unchanged. With 10 bytes remaining, index 8 is read,
  // while index 9 returns -1.
  if (buffer.remaining() - index >= 2) {
   return buffer.getShort(index);
  } else {
   return (short) -1;
  }
 }
}
