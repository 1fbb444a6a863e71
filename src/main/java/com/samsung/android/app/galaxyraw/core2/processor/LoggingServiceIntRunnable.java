/*
 * Holds an integer update for a PostProcessorLoggingService and applies it only when run, so the
 * update can be posted to another thread or executor.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

public final class LoggingServiceIntRunnable implements Runnable {

    public final PostProcessorLoggingService service;
    public final int value;
    public final int selector;

    public LoggingServiceIntRunnable(PostProcessorLoggingService service, int value, int selector) {
        this.selector = selector;
        this.service = service;
        this.value = value;
    }

    @Override
    public final void run() {
        // Selector 0 updates the activated sequence number. Any other value, such as 1 or -5,
        // updates the pending sequence number with the same stored value.
        switch (selector) {
            case 0:
                PostProcessorLoggingService.invokeLambdaUpdateActivatedSequenceNumber(service, value);
                return;
            default:
                PostProcessorLoggingService.invokeLambdaUpdatePendingSequenceNumber(service, value);
                return;
        }
    }
}
