/*
 * Tests either a chain key or a chain, chosen by the selector fixed at construction. With 0 it
 * expects a NodeChain.Key and passes every key except the draft encoder key; with any other value
 * it expects a NodeChain and passes it only when the chain is active.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController;

import com.samsung.android.app.galaxyraw.core2.node.NodeChain;

import java.util.function.Predicate;

public final class DraftChainPredicate implements Predicate {
    public final int selector;

    public DraftChainPredicate(int selector) {
        this.selector = selector;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.selector) {
            case 0:
                return PppNodeController.DraftJpegNodeChainAccessor.isNotDraftEncoderKey((NodeChain.Key) obj);
            default:
                return PppNodeController.DraftJpegNodeChainAccessor.isChainActive((NodeChain) obj);
        }
    }
}
