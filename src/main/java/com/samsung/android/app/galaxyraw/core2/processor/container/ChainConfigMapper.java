/*
 * A Function whose mode, fixed at construction, picks the conversion: modes 0 and 1 hand a
 * NodeChainKeyClassInfo to NodeChainConfiguration helpers, mode 2 streams a List, and any other
 * mode formats a Map.Entry.
 */
package com.samsung.android.app.galaxyraw.core2.processor.container;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

// Mapping steps used by NodeChainConfiguration streams; the mode selects the mapping.
public final class ChainConfigMapper implements Function {
    public final int mode;

    public ChainConfigMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        // Each case casts its input, so an argument of the wrong type for the chosen mode throws
        // ClassCastException.
        switch (mode) {
            case 0:
                return NodeChainConfiguration.getNodeClassValues(
                        (NodeChainConfiguration.NodeChainKeyClassInfo) obj);
            case 1:
                return NodeChainConfiguration.streamEntries(
                        (NodeChainConfiguration.NodeChainKeyClassInfo) obj);
            case 2:
                return ((List) obj).stream();
            default:
                return NodeChainConfiguration.formatEntry((Map.Entry) obj);
        }
    }
}
