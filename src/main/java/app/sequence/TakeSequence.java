/*
 * Pairs a source sequence with a count that must not be negative, throwing at construction
 * otherwise. Iteration is handed to TakeIterator, and drop returns a new instance whose count is
 * one higher.
 */
package app.sequence;

import java.util.Iterator;

public final class TakeSequence implements Sequence, DropSequence {
    public final Sequence source;
    public final int count;

    public TakeSequence(Sequence sequence, int i) {
        this.source = sequence;
        this.count = i;
        if (i < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + i + '.');
        }
    }

    @Override
    public final Iterator iterator() {
        return new TakeIterator(this);
    }

    @Override
    public final Sequence drop() {
        // The sum is an int, so count Integer.MAX_VALUE yields Integer.MIN_VALUE and takes the
        // branch below.
        int newCount = count + 1;
        // On overflow, wrap this sequence instead of adding to the count
        if (newCount < 0) {
            return new TakeSequence(this, 1);
        }
        return new TakeSequence(source, newCount);
    }
}
