/*
 * Delivers final and draft thumbnails as a buffer plus DataInfo; DataInfo checks that its format
 * supports thumbnail use before storing the format and size.
 */
package com.samsung.android.app.galaxyraw.core2.callback;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.nio.ByteBuffer;

public interface ThumbnailCallback {

    void onThumbnailTaken(ByteBuffer buffer, DataInfo info, CamDevice camDevice);

    void onDraftThumbnailTaken(ByteBuffer buffer, DataInfo info, CamDevice camDevice);

	class DataInfo {
		public final ImgFormat format;
		public final Size size;

		public DataInfo(Size size, ImgFormat imgFormat) {
		    // Throws IllegalArgumentException for any format without THUMBNAIL usage, so a
		    // constructed DataInfo always holds a thumbnail-capable format.
		    if (!imgFormat.usages.contains(ImgFormat.Usage.THUMBNAIL)) {
		        throw new IllegalArgumentException(String.format("ImageFormat(%s) is not supported for ThumbnailCallback", imgFormat));
            }
			this.format = imgFormat;
			this.size = size;
		}
	}
}
