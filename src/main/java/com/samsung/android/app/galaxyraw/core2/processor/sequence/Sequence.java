/*
 * Base for per-capture request lists: a LinkedList tagged with the ppSequenceId, expected request
 * count and first timestamp taken from the request that opens it. create picks AbortableSequence
 * when that request is abortable and NormalSequence otherwise. The subclasses keep addCount and
 * pollCount, which isComplete compares against totalProcessCount.
 */
package com.samsung.android.app.galaxyraw.core2.processor.sequence;

import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequestImpl;

import java.util.LinkedList;

public abstract class Sequence<E extends ProcessRequestImpl<?>> extends LinkedList<E> {
    private final long firstTimestamp;
    /**
     * Both counters stay at 0 here and are advanced by the subclass add and poll overrides.
     */
    protected int pollCount;
    protected int addCount;
    protected final int ppSequenceId;
    protected final int totalProcessCount;
    protected final boolean isPendingSequence;
    /**
     * Starts as NORMAL in the constructor and is changed only through setOrderType.
     */
    private OrderType orderType;

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public enum OrderType {
        NORMAL, OPP
    }

    public Sequence(int ppSequenceId, int totalProcessCount, long firstTimestamp,
            boolean isPendingSequence) {
        orderType = OrderType.NORMAL;

        this.ppSequenceId = ppSequenceId;
        this.totalProcessCount = totalProcessCount;
        this.isPendingSequence = isPendingSequence;
        this.firstTimestamp = firstTimestamp;
    }

    public static <E extends ProcessRequestImpl<?>> Sequence<E> create(ProcessRequestImpl<?> req,
            boolean isPendingSequence) {
        int ppSequenceId = req.getPpSequenceId();
        int totalProcessCount = req.getTotalProcessCount();
        long firstTimestamp = req.getTimestamp();
        if (req.isAbortable()) {
            return new AbortableSequence<>(ppSequenceId, totalProcessCount, firstTimestamp,
                    isPendingSequence);
        }
        return new NormalSequence<>(ppSequenceId, totalProcessCount, firstTimestamp,
                isPendingSequence);
    }

    public int getAddCount() {
        return addCount;
    }

    public long getFirstTimestamp() {
        return firstTimestamp;
    }

    public int getPollCount() {
        return pollCount;
    }

    public int getPpSequenceId() {
        return ppSequenceId;
    }

    public int getTotalProcessCount() {
        return totalProcessCount;
    }

    /**
     * Needs every expected request to be both added and polled, and the list emptied; e.g. total 2
     * with 2 added and 1 polled gives false.
     */
    public boolean isComplete() {
        return addCount >= totalProcessCount && pollCount >= totalProcessCount && isEmpty();
    }

    public boolean isPendingSequence() {
        return isPendingSequence;
    }
}
