/*
 * Holds the requests of a non-abortable sequence as a queue that poll drains. It counts additions
 * and successful polls so the inherited isComplete can tell when all totalProcessCount requests
 * have passed through.
 */
package com.samsung.android.app.galaxyraw.core2.processor.sequence;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequestImpl;

import java.util.Locale;

public class NormalSequence<E extends ProcessRequestImpl<?>> extends Sequence<E> {
    private static final String TAG = "NormalSequence";

    @Override
    public boolean add(E e) {
        if (addCount >= totalProcessCount) {
            throw new InvalidOperationException(String.format(Locale.UK,
                    "element(%s) can't be added over Sequence's totalProcessCount(%s)", e,
                    totalProcessCount));
        }
        addCount++;
        return super.add(e);
    }

    /**
     * Removes the head; polling an empty list returns null without advancing pollCount.
     */
    @Override
    public E poll() {
        E e = super.poll();
        if (e != null) {
            pollCount++;
        }
        return e;
    }

    public NormalSequence(int ppSequenceId, int totalProcessCount, long firstTimestamp,
            boolean isPendingSequence) {
        super(ppSequenceId, totalProcessCount, firstTimestamp, isPendingSequence);
    }
}
