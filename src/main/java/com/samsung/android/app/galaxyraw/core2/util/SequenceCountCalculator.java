package com.samsung.android.app.galaxyraw.core2.util;

import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;

import java.util.function.BiPredicate;

/**
 * How many requests a capture sequence has, by the kind of sequence its dynamic-shot condition and extra info make:
 * the shots it collects and the requests processed. condition tells whether a kind applies to (condition, extra info).
 */
public enum SequenceCountCalculator {
    NORMAL((dsCondition, dsExtraInfo) -> true);

    public final BiPredicate<Integer, Integer> condition;

    SequenceCountCalculator(BiPredicate<Integer, Integer> condition) {
        this.condition = condition;
    }

    /* A sequence collects the shots its condition counts (1 without a dynamic-shot mode) and processes each; a
     * post-processed one collects its draft picture too. */
    public static SequenceCountData calculate(ProcessRequest.ProcessType processType, int dsCondition, int dsExtraInfo) {
        int shotCount = DynamicShotUtils.getShotIndex(dsCondition);
        return new SequenceCountData(shotCount, processType == ProcessRequest.ProcessType.POST_PROCESS ? shotCount + 1 : shotCount);
    }

    public static final class SequenceCountData {
        public final int totalProcessCount;
        public final int totalSequenceCount;

        public SequenceCountData(int totalProcessCount, int totalSequenceCount) {
            this.totalProcessCount = totalProcessCount;
            this.totalSequenceCount = totalSequenceCount;
        }

        @Override
        public String toString() {
            return "SequenceCountData{totalProcessCount=" + totalProcessCount + ", totalSequenceCount=" + totalSequenceCount + '}';
        }
    }
}
