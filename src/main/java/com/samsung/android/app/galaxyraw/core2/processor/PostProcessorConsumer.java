/*
 * Routes objects to one of eight static PostProcessor handlers, with the target PostProcessor and
 * the selector fixed at construction. Each branch casts the argument to the type its handler
 * takes. The caller must therefore pair the selector with matching items, for example selector 4
 * with Integer sequence ids, 6 with a ProcessRequest, or 0 with a RecoveryProcessSequence. A
 * mismatch throws ClassCastException when accept runs.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;

import java.util.function.Consumer;

public final class PostProcessorConsumer implements Consumer<Object> {
    public final int selector;
    public final PostProcessor processor;

    public PostProcessorConsumer(PostProcessor processor, int selector) {
        this.selector = selector;
        this.processor = processor;
    }

    @Override
    public final void accept(Object arg0) {
        switch (selector) {
            case 0:
                // Selectors 1, 2 and 5 all take a PostProcessRequest but send it to different
                // handlers: new, finished and discarded requests.
                PostProcessor.handleRecoverySequence(processor, (RecoveryProcessManager.RecoveryProcessSequence) arg0);
                return;
            case 1:
                PostProcessor.handlePostProcessRequest(processor, (PostProcessRequest) arg0);
                return;
            case 2:
                PostProcessor.handleFinishedPostProcessRequest(processor, (PostProcessRequest) arg0);
                return;
            case 3:
                PostProcessor.handleSavingInfo(processor, (SavingInfoContainer) arg0);
                return;
            case 4:
                PostProcessor.handleSequenceId(processor, (Integer) arg0);
                return;
            case 5:
                PostProcessor.handleDiscardedPostProcessRequest(processor, (PostProcessRequest) arg0);
                return;
            case 6:
                PostProcessor.handleProcessRequest(processor, (ProcessRequest) arg0);
                return;
            // Any selector outside 0 to 6 treats the argument as a SavingInfoContainer and sends
            // it to handlePendingSavingInfo, while selector 3 sends the same type to
            // handleSavingInfo.
            default:
                SavingInfoContainer container = (SavingInfoContainer) arg0;
                PostProcessor.handlePendingSavingInfo(processor, container);
                return;
        }
    }
}
