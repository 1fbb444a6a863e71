/*
 * Reads one property of the bound ArcPalmNode each time get is called, chosen by the selector. The
 * value is fetched live on every call, never cached at construction.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.node.palm.ArcPalmNode;

import java.util.function.Supplier;

public final class ArcPalmGetter
        implements Supplier {

    public final int selector;
    public final ArcPalmNode node;

    public ArcPalmGetter(ArcPalmNode node, int selector) {
        this.selector = selector;
        this.node = node;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (selector) {
            case 0:
            {
                return node.getDeviceOrientation();
            }
            case 1:
            {
                return node.isActivated();
            }
            case 2:
            {
                return node.getInterval();
            }
            // Selector 3 and any other unlisted value return the node's mode.
            default:
            {
                return node.getMode();
            }
        }
    }
}
