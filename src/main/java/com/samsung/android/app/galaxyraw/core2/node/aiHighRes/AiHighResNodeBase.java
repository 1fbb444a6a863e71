/*
 * Base for AI high-resolution multi-frame nodes. It forwards the id, log tag and native-node flag
 * to MultiFrameNodeBase. It gives every picture format a default that returns the input buffer
 * unchanged, so a subclass needs to override only the formats it changes. loadDummyModel does
 * nothing at this level.
 */
package com.samsung.android.app.galaxyraw.core2.node.aiHighRes;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public abstract class AiHighResNodeBase extends MultiFrameNodeBase {

	/**
	 * Callback type that adds an error notification carrying an ExtraBundle on top of the common
	 * node callback.
	 */
	public interface AiHighResNodeCallback extends Node.NodeCallback {
		void onError(ExtraBundle extraBundle);
	}
	public AiHighResNodeBase(int nodeId, CLog.Tag tag, boolean isUseNativeNode) {
		super(nodeId, tag, isUseNativeNode);
	}

	@Override
	public ImageBuffer processPictureHeic(ImageBuffer imageBuffer, ExtraBundle extraBundle) {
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

	/**
	 * Empty by default, so calling it has no effect unless a subclass overrides it.
	 */
	public void loadDummyModel() {
	}
}
