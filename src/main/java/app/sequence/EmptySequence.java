/*
 * A shared empty Sequence whose iterator is the shared empty iterator and whose drop returns this
 * same instance.
 */
package app.sequence;

import app.collections.EmptyIterator;

import java.util.Iterator;

public final class EmptySequence implements Sequence, DropSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final Sequence drop() {
        return INSTANCE;
    }
}
