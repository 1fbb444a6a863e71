/*
 * A Function that passes each NodeChainKeyClassInfo to a NodeChainConfiguration helper together
 * with the key captured at construction; mode 0 calls lookupNodeClasses and any other mode calls
 * containsChainKey.
 */
package com.samsung.android.app.galaxyraw.core2.processor.container;

import com.samsung.android.app.galaxyraw.core2.node.NodeChain;

import java.util.function.Function;

// Maps NodeChainKeyClassInfo entries against a given node chain key; the mode selects the mapping.
public final class ChainKeyInfoMapper implements Function {
    public final NodeChain.Key key;
    public final int mode;

    public ChainKeyInfoMapper(int mode, NodeChain.Key key) {
        this.mode = mode;
        this.key = key;
    }

    @Override
    public final Object apply(Object nodeChainKeyClassInfo) {
        // Every mode except 0 takes the containsChainKey branch, and the argument must be a
        // NodeChainKeyClassInfo or the cast throws.
        switch (mode) {
            case 0:
                return NodeChainConfiguration
                        .lookupNodeClasses(key, (NodeChainConfiguration.NodeChainKeyClassInfo) nodeChainKeyClassInfo);
            default:
                return NodeChainConfiguration
                        .containsChainKey(key, (NodeChainConfiguration.NodeChainKeyClassInfo) nodeChainKeyClassInfo);
        }
    }
}
