/*
 * Maps a MappingSequence lazily: each next pulls one element from the wrapped sequence's iterator
 * and passes it through the sequence's transformer. hasNext defers to that iterator, and remove
 * always throws because the view is read-only.
 */
package app.sequence;

import app.markers.MappedMarker;

import java.util.Iterator;

public final class MappingIterator implements Iterator, MappedMarker {
    public final Iterator iterator;
    public final MappingSequence source;

    public MappingIterator(MappingSequence mappingSequence) {
        this.source = mappingSequence;
        this.iterator = mappingSequence.sequence.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.source.transformer.invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
