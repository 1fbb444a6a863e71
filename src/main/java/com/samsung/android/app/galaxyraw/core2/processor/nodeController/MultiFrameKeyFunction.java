/*
 * Maps a NodeChainConfiguration, received as a plain Object, to its multi-frame node chain key,
 * which may be null.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController;

import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;

import java.util.function.Function;

public final class MultiFrameKeyFunction implements Function {
    public final Object apply(Object nodeChainConfiguration) {
        return ((NodeChainConfiguration) nodeChainConfiguration).getMultiFrameNodeChainKey();
    }
}
