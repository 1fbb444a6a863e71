/*
 * Turns an int into an object, with the behaviour chosen by the kind given at construction. Kind 0
 * looks up a NodeFeature.RuntimeProperty constant through a predicate built from the int. Kind 1
 * asks NativeNode for a RuntimeProperty array of that size. Any other kind allocates a Class array
 * of that length.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.Arrays;
import java.util.function.IntFunction;

public final class NodeIndexFunction implements IntFunction {

    public final int kind;

    public NodeIndexFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(int value) {
        switch (this.kind) {
            case 0:
                // Yields null, not an exception, when no constant passes the predicate.
                return Arrays.stream(NodeFeature.RuntimeProperty.values())
                        .filter(new OrientationPredicate(value, 1))
                        .findAny().orElse(null);
            case 1:
                return NativeNode.newRuntimePropertyArray(value);
            default:
                CLog.Tag tag = NodeFactory.TAG;
                // A negative value throws NegativeArraySizeException here; zero gives an empty
                // array.
                return new Class[value];
        }
    }

}
