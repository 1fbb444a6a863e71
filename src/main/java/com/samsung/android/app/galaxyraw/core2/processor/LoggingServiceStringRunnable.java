/*
 * Captures a PostProcessorLoggingService and a string so that one string-valued logging update
 * runs later, on whichever thread executes this Runnable.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

public final class LoggingServiceStringRunnable implements Runnable {

    public final PostProcessorLoggingService service;
    public final String message;
    public final int selector;

    public LoggingServiceStringRunnable(PostProcessorLoggingService service, String message, int selector) {
        this.selector = selector;
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run() {
        // Selectors 0, 1 and 2 go to UpdateSequenceState, UpdateRunningPhysicalId and
        // UpdateDynamicFovStreamType. Any other value, such as 3 or -1, goes to
        // UpdateRealtimeOverHeatHint. Every case passes the same stored message.
        switch (selector) {
            case 0:
                PostProcessorLoggingService.invokeLambdaUpdateSequenceState(service, message);
                return;
            case 1:
                PostProcessorLoggingService.invokeLambdaUpdateRunningPhysicalId(service, message);
                return;
            case 2:
                PostProcessorLoggingService.invokeLambdaUpdateDynamicFovStreamType(service, message);
                return;
            default:
                PostProcessorLoggingService.invokeLambdaUpdateRealtimeOverHeatHint(service, message);
                return;
        }
    }
}
