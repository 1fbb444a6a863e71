/*
 * Immutable pair of a class and the BurstCountSwipeConsumer handler tied to it, set once in the
 * constructor.
 */
package R;

import action.BurstCountSwipeConsumer;

public final class ClassPair {

    public final Class type;
    public final BurstCountSwipeConsumer handler;

    public ClassPair(Class type, BurstCountSwipeConsumer handler) {
        this.type = type;
        this.handler = handler;
    }

}
