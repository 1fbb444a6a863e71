/*
 * A BiConsumer that registers a native callback under an integer key on the given node's native
 * node. The key is unboxed from an Integer, so a null key throws NullPointerException.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import java.util.function.BiConsumer;

public final class NativeCallbackSetter implements BiConsumer {

    public final Node node;

    public NativeCallbackSetter(Node node) {
        this.node = node;
    }

    @Override
    public final void accept(Object integer, Object callback) {
        int i = (int) integer;
        NativeNode.NativeCallback obj = (NativeNode.NativeCallback) callback;
        node.mNativeNode.setNativeCallback(i, obj);
    }
}
