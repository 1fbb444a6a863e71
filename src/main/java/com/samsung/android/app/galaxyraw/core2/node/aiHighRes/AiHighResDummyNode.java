/*
 * A placeholder AI high-resolution node that passes every picture through unchanged. Each
 * processPicture method returns the buffer it was given and ignores the extra bundle. The node is
 * built with id -1, the native-node flag set to false, and a log tag made from its simple class
 * name.
 */
package com.samsung.android.app.galaxyraw.core2.node.aiHighRes;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public class AiHighResDummyNode extends AiHighResNodeBase {

	private static final CLog.Tag AI_HIGH_RES_DUMMY_TAG = new CLog.Tag(AiHighResDummyNode.class.getSimpleName());

	public AiHighResDummyNode() {
		// Id -1 and false are handed straight to the base constructor, which passes them on to
		// MultiFrameNodeBase.
		super(-1, AI_HIGH_RES_DUMMY_TAG, false);
	}

	@Override
	public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
		// Returns the same buffer instance rather than a copy, so the caller gets back exactly
		// what it passed in.
		return imageBuffer;
	}

	@Override
	public ImageBuffer processPictureJpeg(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
		return imageBuffer;
	}

	@Override
	public ImageBuffer processPictureRaw(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
		return imageBuffer;
	}

	@Override
	public ImageBuffer processPictureRecovery(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
		return imageBuffer;
	}

	@Override
	public ImageBuffer processPictureRgba(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
		return imageBuffer;
	}

	@Override
	public ImageBuffer processPictureYuv(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
		return imageBuffer;
	}
}
