/*
 * Applies one of two actions to a node chain passed as a plain Object. The selector is fixed at
 * construction: 0 disables the chain, and any other value deinitializes all of its nodes.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController;

import com.samsung.android.app.galaxyraw.core2.node.NodeChain;

import java.util.function.Consumer;

public final class DraftChainConsumer implements Consumer {
    public final int selector;

    public DraftChainConsumer(int selector) {
        this.selector = selector;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object nodeChain) {
        switch (this.selector) {
            case 0:
                PppNodeController.DraftRecoveryNodeChainAccessor.disableChain((NodeChain) nodeChain);
                return;
            default:
                ((NodeChain) nodeChain).deinitializeAll();
                return;
        }
    }
}
