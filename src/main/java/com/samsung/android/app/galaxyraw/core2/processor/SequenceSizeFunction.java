/*
 * Maps each Sequence to its size as an int, for example for summing sizes with a stream mapToInt;
 * input that is not a Sequence throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import com.samsung.android.app.galaxyraw.core2.processor.sequence.Sequence;

import java.util.function.ToIntFunction;

public final class SequenceSizeFunction implements ToIntFunction<Object> {

    @Override
    public final int applyAsInt(Object sequence) {
        return ((Sequence) sequence).size();
    }
}
