/*
 * Tests whether an ExclusiveViewId is in the held list, so the list can be used wherever a
 * Predicate is taken. Type 0 first casts the list to LinkedList, so that list must be one; any
 * other type calls contains on the List directly.
 */
package com.samsung.android.app.galaxyraw.flexible;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

public final class ContainsPredicate implements Predicate {
    public final int type;
    public final List list;

    public ContainsPredicate(List list, int type) {
        this.type = type;
        this.list = list;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object exclusiveViewId) {
        switch (this.type) {
            case 0:
                return ((LinkedList) this.list).contains((ExclusiveViewId) exclusiveViewId);
            default:
                return this.list.contains((ExclusiveViewId) exclusiveViewId);
        }
    }
}
