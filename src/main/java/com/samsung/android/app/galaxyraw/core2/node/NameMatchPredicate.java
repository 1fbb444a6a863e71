/*
 * Tests whether an object's name equals the stored name: a feature version in mode 0, or a feature
 * group in any other mode. The comparison is a case-sensitive String.equals called on the object's
 * name, so a null name there throws NullPointerException.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import java.util.function.Predicate;

public final class NameMatchPredicate implements Predicate {

    public final int mode;
    public final String name;

    public NameMatchPredicate(String name, int mode) {
        this.mode = mode;
        this.name = name;
    }

    @Override
    public final boolean test(Object to) {
        switch (this.mode) {
            case 0:
                return ((NodeFeature.NodeFeatureVersion) to).name.equals(this.name);
            default:
                return ((NodeFeature.NodeFeatureGroup) to).name.equals(this.name);
        }
    }
}
