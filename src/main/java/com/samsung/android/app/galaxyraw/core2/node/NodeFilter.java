/*
 * A Predicate whose test is chosen by its mode. Mode 0 checks whether a chain connection's node is
 * activated, and mode 1 checks whether a split row has more than seven columns. Modes 2 and 3
 * delegate capture index checks to MultiFrameNodeBase. Any other mode checks that a runtime
 * property is non-null.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.container.CaptureIndexInfo;

import java.util.Objects;
import java.util.function.Predicate;

public final class NodeFilter implements Predicate {

    final public int mode;

    public NodeFilter(int i){
        this.mode = i;
    }

    @Override
    public final boolean test(Object to) {
        switch (this.mode) {
            case 0:
                return ((NodeChain.NodeConnectionInfo) to).node.isActivated();
            case 1:
                NodeFeatureLoader nodeFeatureLoader = NodeFeatureUtil.LOADER;
                return ((String[]) to).length > 7;
            case 2:
                return MultiFrameNodeBase.testCaptureIndex((CaptureIndexInfo) to);
            case 3:
                return MultiFrameNodeBase.testCaptureIndexInfo((CaptureIndexInfo) to);
            default:
                return Objects.nonNull((NodeFeature.RuntimeProperty) to);
        }
    }
}
