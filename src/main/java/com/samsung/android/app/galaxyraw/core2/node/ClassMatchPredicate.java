/*
 * Tests whether an object's targetClass equals a stored class, with the integer mode picking how
 * the object is read. Mode 0 reads a map entry keyed by a feature group, mode 1 reads a feature
 * version, and any other mode reads a feature group.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import java.util.Map;
import java.util.function.Predicate;

public final class ClassMatchPredicate implements Predicate {

    final public int mode;
    public final Class type;

    public ClassMatchPredicate(Class type, int mode) {
        this.mode = mode;
        this.type = type;
    }

    @Override
    public final boolean test(Object to) {
        // The mode is fixed at construction. An object of the wrong type makes the cast throw
        // ClassCastException instead of returning false.
        switch (this.mode) {
            case 0:
                NodeFeatureLoader nodeFeatureLoader = NodeFeatureUtil.LOADER;
                return ((NodeFeature.NodeFeatureGroup) ((Map.Entry) to).getKey()).targetClass.equals(this.type);
            case 1:
                NodeFeatureLoader nodeFeatureLoader2 = NodeFeatureUtil.LOADER;
                return ((NodeFeature.NodeFeatureVersion) to).targetClass.equals(this.type);
            default:
                return ((NodeFeature.NodeFeatureGroup) to).targetClass.equals(this.type);
        }
    }
}
