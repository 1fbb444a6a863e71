/*
 * Holds a byte array, File or Bitmap as a resource. The constructor fixes kind at 0, 1 or 2, and
 * that kind selects the branch in every accessor. Size is the array length for bytes, 1 for a
 * file, and AnimatorCancelConsumer.sizeOf for a bitmap; recycle does nothing for any kind.
 */
package app.decode;

import resource.DataResource;

import bitmaps.AnimatorCancelConsumer;

import android.graphics.Bitmap;

import java.io.File;

import util.TickProperties;

/**
 * 包装 byte[]、File 或 Bitmap 的 Resource。
 *
 */
public final class DataHolder implements DataResource {
  public final int kind;
	public final Object data;

	public DataHolder(byte[] data) {
		this.kind = 0;
		// The byte and File constructors reject null through TickProperties.checkNotNull; the
		// Bitmap one does not check.
		TickProperties.checkNotNull(data, "Argument must not be null");
		this.data = data;
	}

	public DataHolder(File data) {
		this.kind = 1;
		TickProperties.checkNotNull(data, "Argument must not be null");
		this.data = data;
	}

	public DataHolder(Bitmap data) {
		this.kind = 2;
		this.data = data;
	}

	@Override
	public Class dataClass() {
		switch (kind) {
			case 0:
				return byte[].class;
			case 1:
				// Returns the runtime class of the stored file object.
				return ((File) (data)).getClass();
			default:
				return Bitmap.class;
		}
	}

	@Override
	public Object get() {
		switch (kind) {
			case 0:
				return ((byte[]) data);
			case 1:
				return ((File) data);
			default:
				return ((Bitmap) data);
		}
	}

	@Override
	public int getSize() {
		switch (kind) {
			case 0:
				return ((byte[]) data).length;
			case 1:
				return 1;
			default:
				return AnimatorCancelConsumer.sizeOf(((Bitmap) data));
		}
	}

	@Override
	public void recycle() {
		switch (kind) {
			case 0:
				break;
			case 1:
				break;
			default:
				break;
		}
	}
}
