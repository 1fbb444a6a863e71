/*
 * Delivers preview frames as a ByteBuffer plus a DataInfo; DataInfo accepts only image formats
 * marked for preview use.
 */
package com.samsung.android.app.galaxyraw.core2.callback;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

import java.nio.ByteBuffer;

public interface PreviewCallback {

    void onPreviewFrame(ByteBuffer buffer, DataInfo info, CamDevice camDevice);

	class DataInfo {
		public final Size size;

		public DataInfo(Size size, ImgFormat imgFormat) {
		    // Throws for any format without PREVIEW usage; the format is used only for this check,
		    // and only the size is stored.
		    if (!imgFormat.usages.contains(ImgFormat.Usage.PREVIEW)) {
		        throw new IllegalArgumentException(String.format("ImageFormat(%s) is not supported for PreviewCallback", imgFormat));
            }
			this.size = size;
		}
	}
}
