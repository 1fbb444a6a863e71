package com.samsung.android.app.galaxyraw.core2.processor.container;

import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;

import java.util.function.Predicate;

// Filters node classes for NodeChainConfiguration; the mode selects the check.
public final class ClassPredicate implements Predicate {
    public final int mode;

    public ClassPredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object type) {
        // Mode 0 checks for abortable node classes, and every other mode tests for
        // MultiFrameNodeBase subclasses. type must be a Class, or the cast throws.
        switch (mode) {
            case 0:
                return NodeChainConfiguration.checkAbortable((Class) type);
            default:
                return MultiFrameNodeBase.class.isAssignableFrom((Class) type);
        }
    }
}
