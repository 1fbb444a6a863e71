/*
 * Runnable that, when run, asks a PostProcessorLoggingService to refresh one of two entries that
 * take no argument; the service and the choice are fixed at construction.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

public final class LoggingServiceRunnable implements Runnable {
    public final int selector;
    public final PostProcessorLoggingService service;

    public LoggingServiceRunnable(PostProcessorLoggingService service, int selector) {
        this.selector = selector;
        this.service = service;
    }

    @Override
    public final void run() {
        // Selector 0 refreshes sun detection info, and every other value refreshes memory status.
        switch (selector) {
            case 0:
                PostProcessorLoggingService.invokeLambdaUpdateSunDetectionInfo(service);
                return;
            default:
                PostProcessorLoggingService.invokeLambdaUpdateMemoryStatus(service);
                return;
        }
    }
}
