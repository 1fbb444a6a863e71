/*
 * Consumes processing requests or results for the bound ProcessingPhotoMakerBase through three
 * static methods. Selectors 0 and 1 cast the input to ProcessRequest, for accepting or dispatching
 * it. Any other selector passes the raw object to acceptProcessingResult without a cast.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;

import java.util.function.Consumer;

public final class ProcessingRequestConsumer
        implements Consumer {

    public final int selector;
    public final ProcessingPhotoMakerBase maker;

    public ProcessingRequestConsumer(ProcessingPhotoMakerBase maker, int selector) {
        this.selector = selector;
        this.maker = maker;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (selector) {
            case 0:
            {
                ProcessingPhotoMakerBase.acceptProcessRequest(maker, (ProcessRequest) obj);
            }
            break;
            case 1:
            {
                ProcessingPhotoMakerBase.dispatchProcessRequest(maker, (ProcessRequest) obj);
            }
            break;
            // No cast here, so this branch accepts any object type, unlike selectors 0 and 1.
            default:
            {
                ProcessingPhotoMakerBase.acceptProcessingResult(maker, obj);
            }
            break;
        }
    }
}
