/*
 * Adapts a raw Consumer to two static MpiMfrpNode compression-type methods. Kind 0 calls the
 * high-resolution one and any other kind calls the plain one, each with the node and bundle fixed
 * at construction.
 */
package com.samsung.android.app.galaxyraw.core2.node.mfrp.mpi.v1;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;

import java.util.function.Consumer;

/**
 * Forwards a consumed Integer, with the node and bundle, to the MpiMfrpNode handler selected by kind.
 */
public final class IntegerDispatcher implements Consumer {
    public final int kind;
    public final MpiMfrpNode node;
    public final ExtraBundle bundle;

    public IntegerDispatcher(MpiMfrpNode node, ExtraBundle bundle, int kind) {
        this.kind = kind;
        this.node = node;
        this.bundle = bundle;
    }

    @Override
    public void accept(Object value) {
        // The cast comes before the switch, so a non-Integer argument fails whatever kind is set.
        Integer integer = (Integer) value;
        switch (kind) {
            case 0: MpiMfrpNode.putHighResCompressionType(node, bundle, integer); break;
            default: MpiMfrpNode.putCompressionType(node, bundle, integer); break;
        }
    }
}
