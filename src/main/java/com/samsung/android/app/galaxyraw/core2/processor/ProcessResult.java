package com.samsung.android.app.galaxyraw.core2.processor;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;

/* What one processing step of a post-process request gave: its data and where it stands in the sequence. */
public record ProcessResult<T>(NodeChain.Key<?, ?> nodeChainKey, T data, ExtraBundle extraBundle, int ppSequenceId,
                               int currentProcessCount, int totalProcessCount) {
    public boolean isPartialResult() {
        return currentProcessCount < totalProcessCount;
    }
}
