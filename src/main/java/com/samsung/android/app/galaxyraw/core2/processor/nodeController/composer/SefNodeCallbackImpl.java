/*
 * Supplies a SefNode callback whose onError always throws InvalidOperationException, turning a
 * reported SEF error into an exception.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.node.SefNode;

public class SefNodeCallbackImpl implements SefNode.SefNodeCallback {

	@Override
	public void onError() {
		throw new InvalidOperationException("SefNode.NodeCallback throws Error");
	}
}
