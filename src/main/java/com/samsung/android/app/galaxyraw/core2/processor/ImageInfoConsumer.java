/*
 * Adapts PostProcessThread.endSequenceOf to a Consumer. The stored target is cast to
 * PostProcessThread and each accepted object is cast to PostProcessRequest, so a wrong type for
 * either throws ClassCastException when accept runs, not at construction.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;

import java.util.function.Consumer;

public final class ImageInfoConsumer implements Consumer<Object> {
    public final Object target;
    public final int selector;

    public ImageInfoConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object request) {
        switch (selector) {
            // Every selector ends the sequence of the accepted request on the PostProcessThread
            // target.
            default:
                PostProcessThread.endSequenceOf((PostProcessThread) target, (PostProcessRequest) request);
                return;
        }
    }
}
