/*
 * Queues process requests grouped into Sequences by ppSequenceId, in a normal list and a pending
 * list, and hands them out one at a time. addProcessRequest finds or creates the sequence.
 * pollProcessRequest drains the current sequence until it is complete, then picks the next one
 * with peekLastSequence, which favors the tail of the normal list. Completed, aborted, moved and
 * force-completed sequences are removed or re-queued under the same instance lock that guards both
 * lists and the current sequence.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequestImpl;
import com.samsung.android.app.galaxyraw.core2.processor.sequence.AbortableSequence;
import com.samsung.android.app.galaxyraw.core2.processor.sequence.Sequence;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Optional;
import java.util.stream.Stream;

public class ProcessSequenceStack<E extends ProcessRequestImpl<?>> {
    private static final CLog.Tag TAG = new CLog.Tag(ProcessSequenceStack.class.getSimpleName());
    /**
     * Selection reads both lists from the tail, so the most recently added or re-queued sequence
     * is served first.
     */
    private final LinkedList<Sequence<E>> mPendingSequenceLinkedList;
    private final LinkedList<Sequence<E>> mNormalSequenceLinkedList;
    /**
     * True by default. While true, a non-empty normal list always wins over pending sequences;
     * while false, the pending tail competes through getHighPrioritySequence.
     */
    private boolean mEnablePendingRequest;
    /**
     * The sequence being drained; it stays selected across polls, so a newly added sequence cannot
     * interrupt it until it completes or is released.
     */
    private Sequence<E> mCurrentSequence;

    public static boolean matchesPpSequenceId(int ppId, Sequence sequence) {
        return sequence.getPpSequenceId() == ppId;
    }

    public ProcessSequenceStack() {
        mPendingSequenceLinkedList = new LinkedList<>();
        mNormalSequenceLinkedList = new LinkedList<>();
        mEnablePendingRequest = true;
    }

    /**
     * Example: with a normal order type other than OPP, first timestamps of 100 for normal and 200
     * for pending, and ids 3 for normal and 5 for pending, the pending sequence is returned; with
     * a normal id of 6 the normal one is returned. The log divides the timestamp difference by
     * 1,000,000 to print milliseconds.
     */
    private Sequence<E> getHighPrioritySequence(Sequence<E> normal, Sequence<E> pending) {
        PLog.i(TAG, "getHighPrioritySequence - normal.OrderType : %s, timestamp diff(normal - pending) : %dms, mPpSequenceId(normal:%d, pending:%d)",
                normal.getOrderType().name(),
                (normal.getFirstTimestamp() - pending.getFirstTimestamp()) / 1000000L,
                normal.getPpSequenceId(), pending.getPpSequenceId());

        // an OPP-ordered normal sequence always keeps priority
        if(normal.getOrderType() != Sequence.OrderType.OPP) {
            // a missing timestamp or an earlier normal timestamp lets the pending sequence go first,
            // as long as the normal sequence id is not greater than the pending one
            if(normal.getFirstTimestamp() == 0
                    || pending.getFirstTimestamp() == 0
                    || normal.getFirstTimestamp() < pending.getFirstTimestamp()) {
                if (normal.getPpSequenceId() <= pending.getPpSequenceId()) {
                    return pending;
                }
            }
        }
        return normal;
    }

    /**
     * The normal list is searched before the pending list and the first match wins;
     * addProcessRequest reuses found sequences, so an id lives in one list.
     */
    private Sequence<E> getSequenceFromPpId(int ppSequenceId) {
        return Stream.concat(mNormalSequenceLinkedList.stream(), mPendingSequenceLinkedList.stream())
                .filter(sequence -> matchesPpSequenceId(ppSequenceId, sequence))
                .findFirst()
                .orElse(null);
    }

    /**
     * The pendingSequence flag only chooses the list when a new sequence is created; later
     * requests with the same id join the existing sequence wherever it is.
     */
    synchronized public void addProcessRequest(E request, boolean pendingSequence) {
        Sequence<E> sequence = getSequenceFromPpId(request.getPpSequenceId());
        if (sequence == null) {
            sequence = Sequence.create(request, pendingSequence);
            if (pendingSequence) {
                mPendingSequenceLinkedList.addLast(sequence);
            } else {
                mNormalSequenceLinkedList.addLast(sequence);
            }
            CLog.f(TAG, "addProcessRequest: SequenceList = [normal %d, pending %d]", mNormalSequenceLinkedList.size(), mPendingSequenceLinkedList.size());
        }
        sequence.add(request);
        PLog.i(TAG, "addProcessRequest - element(ppSequenceId %d, add/total count %d/%d)", sequence.getPpSequenceId(), sequence.getAddCount(), sequence.getTotalProcessCount());
    }

    synchronized public void enablePendingRequest(boolean enabled) {
        mEnablePendingRequest = enabled;
    }

    synchronized public Iterator<Sequence<E>> getNormalSequenceIterator() {
        return mNormalSequenceLinkedList.iterator();
    }

    synchronized public int getNormalSequenceSize() {
        return mNormalSequenceLinkedList.size();
    }

    synchronized public Iterator<Sequence<E>> getPendingSequenceIterator() {
        return mPendingSequenceLinkedList.iterator();
    }

    synchronized public int getPendingSequenceSize() {
        return mPendingSequenceLinkedList.size();
    }

    public E getRequestInLastAbortSequence() {
        // only an abortable current sequence yields a request.
        synchronized (this) {
            // Also returns null when there is no current sequence, since instanceof is false for
            // null.
            if (!(mCurrentSequence instanceof AbortableSequence)) {
                return null;
            }
            return mCurrentSequence.getLast();
        }
    }

    synchronized public boolean isEmpty() {
        return mNormalSequenceLinkedList.isEmpty() && mPendingSequenceLinkedList.isEmpty();
    }

    public boolean isPendingRequestEnabled() {
        return mEnablePendingRequest;
    }

    /**
     * Re-queues the sequence at the tail of the normal list, even if it was pending, and marks it
     * OPP so getHighPrioritySequence keeps it ahead of the pending tail. It becomes the next one
     * chosen once the current sequence is done.
     */
    synchronized public void moveSequenceToLast(int ppSequenceId) {
        CLog.Tag tag = ProcessSequenceStack.TAG;
        Sequence<E> sequence;
        PLog.i(tag, "moveSequenceToLast - last ppSequence id %d", ppSequenceId);
        sequence = getSequenceFromPpId(ppSequenceId);
        if (sequence == null) {
            PLog.e(tag, "moveSequenceToLast - can't find ppSequence id %d", ppSequenceId);
            return;
        }
        if (!removeSequence(sequence)) {
            PLog.e(tag, "moveSequenceToLast - remove failed %d", ppSequenceId);
            return;
        }
        sequence.setOrderType(Sequence.OrderType.OPP);
        mNormalSequenceLinkedList.addLast(sequence);
        PLog.i(tag, "moveSequenceToLast: SequenceList = [normal %d, pending %d]", mNormalSequenceLinkedList.size(), mPendingSequenceLinkedList.size());
    }

    /**
     * An empty normal list gives the pending tail, or null. With pending requests disabled, the
     * two tails are compared; otherwise the normal tail is returned.
     */
    synchronized public Sequence<E> peekLastSequence() {
        Sequence<E> normalSequence = mNormalSequenceLinkedList.peekLast();
        if (normalSequence == null) {
            return mPendingSequenceLinkedList.peekLast();
        } else if (!mEnablePendingRequest) {
            return Optional.ofNullable(mPendingSequenceLinkedList.peekLast())
                    .map(pending -> getHighPrioritySequence(normalSequence, pending))
                    .orElse(normalSequence);
        } else {
            return normalSequence;
        }
    }

    synchronized public E peekProcessRequest() {
        Sequence<E> sequence = peekLastSequence();
        if (sequence != null) {
            return sequence.getLast();
        }
        return null;
    }

    synchronized public E pollProcessRequest() {
        // A new sequence is selected only when none is current or the current one is complete.
        if (mCurrentSequence == null || mCurrentSequence.isComplete()) {
            CLog.Tag tag = TAG;
            PLog.i(tag, "pollProcessRequest - isComplete " + (mCurrentSequence != null ? mCurrentSequence.isComplete() : "null"));
            mCurrentSequence = peekLastSequence();
            if (mCurrentSequence == null) {
                return null;
            }
        }

        E request = mCurrentSequence.poll();
        CLog.Tag tag = TAG;
        PLog.i(tag, "pollProcessRequest - element(ppSequenceId %d, add/total count %d/%d, poll count %d)",
                mCurrentSequence.getPpSequenceId(), mCurrentSequence.getAddCount(), mCurrentSequence.getTotalProcessCount(), mCurrentSequence.getPollCount());
        // The finished sequence leaves its list but stays current, so the next poll sees
        // isComplete and selects another.
        if (mCurrentSequence.isComplete()) {
            removeSequence(mCurrentSequence);
            PLog.i(tag, "pollProcessRequest: current sequence is completed, SequenceList = [normal %d, pending %d]",
                    mNormalSequenceLinkedList.size(), mPendingSequenceLinkedList.size());
        }
        return request;
    }

    synchronized public int processRequestSize() {
        // Counts only the requests held in listed sequences; a current sequence that was already
        // removed is not included.
        int normal = mNormalSequenceLinkedList.stream().mapToInt(Sequence::size).sum();
        int pending = mPendingSequenceLinkedList.stream().mapToInt(Sequence::size).sum();
        return normal + pending;
    }

    /**
     * The sequence stays in its list, so the next poll may select it again through
     * peekLastSequence.
     */
    synchronized public void releaseCurrentSequence() {
        if (mCurrentSequence != null) {
            mCurrentSequence = null;
        }
    }

    public boolean removeSequence(Sequence<E> sequence) {
        synchronized (this) {
            if (mNormalSequenceLinkedList.remove(sequence)) {
                return true;
            }
            return mPendingSequenceLinkedList.remove(sequence);
        }
    }

    synchronized public void restoreAbortedSequence() {
        if (mCurrentSequence instanceof AbortableSequence) {
            AbortableSequence<E> sequence = (AbortableSequence<E>) mCurrentSequence;
            // Requests are restored, then the sequence is moved to the tail of its own list, where
            // peekLastSequence looks; the contains check prevents a duplicate entry.
            sequence.restoreRequests();
            removeSequence(mCurrentSequence);

            LinkedList<Sequence<E>> linkedList;
            if (sequence.isPendingSequence()) {
                linkedList = mPendingSequenceLinkedList;
            } else {
                linkedList = mNormalSequenceLinkedList;
            }
            if (!linkedList.contains(mCurrentSequence)) {
                linkedList.add(mCurrentSequence);
                PLog.i(TAG, "restoreAbortedSequence - ppSequenceId : %d, SequenceList = [normal %d, pending %d]",
                        mCurrentSequence.getPpSequenceId(), mNormalSequenceLinkedList.size(), mPendingSequenceLinkedList.size());
            }
        }
        // Cleared in every case, so a non-abortable current sequence is also deselected.
        releaseCurrentSequence();
    }

    synchronized public void setForcedCurrentSequenceComplete() {
        // Drops the current sequence from its list and deselects it, so any requests left in it
        // are no longer polled.
        if (mCurrentSequence != null) {
            removeSequence(mCurrentSequence);
            PLog.i(TAG, "setForcedCurrentSequenceComplete: SequenceList = [normal %d, pending %d]",
                    mNormalSequenceLinkedList.size(), mPendingSequenceLinkedList.size());
            releaseCurrentSequence();
        }
    }
}
