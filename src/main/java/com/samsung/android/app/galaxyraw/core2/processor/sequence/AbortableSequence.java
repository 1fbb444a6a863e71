/*
 * Keeps the requests of an abortable sequence in a list that is read by position rather than
 * drained, so the sequence can be replayed. add counts each insertion up to totalProcessCount,
 * poll walks forward from pollCount, and restoreRequests rewinds that position and restores every
 * held request.
 */
package com.samsung.android.app.galaxyraw.core2.processor.sequence;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequestImpl;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.Iterator;
import java.util.Locale;

public class AbortableSequence<E extends ProcessRequestImpl<?>> extends Sequence<E> {
    private static final CLog.Tag TAG = new CLog.Tag(AbortableSequence.class.getSimpleName());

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
     * Reads the element at pollCount without removing it. An index past the end makes
     * LinkedList.get throw, and that is turned into null. The position advances only on a hit.
     */
    @Override
    public E poll() {
        E e = null;
        try {
            e = super.get(pollCount);
        } catch (Exception ignored) {
            return null;
        }
        if (e == null) {
            return null;
        } else {
            pollCount++;
        }
        return e;
    }

    public AbortableSequence(int ppSequenceId, int totalProcessCount, long firstTimestamp,
            boolean isPendingSequence) {
        super(ppSequenceId, totalProcessCount, firstTimestamp, isPendingSequence);
    }

    /**
     * Unlike the base check, this ignores isEmpty, since poll never removes elements; e.g. total
     * 3, added 3, polled 3 is complete while all 3 are still held.
     */
    @Override
    public boolean isComplete() {
        return addCount >= totalProcessCount && pollCount >= totalProcessCount;
    }

    public void restoreRequests() {
        PLog.i(TAG, "restoreRequests");
        pollCount = 0;
        Iterator<E> iterator = iterator();
        while (iterator.hasNext()) {
            iterator.next().restore();
        }
    }
}
