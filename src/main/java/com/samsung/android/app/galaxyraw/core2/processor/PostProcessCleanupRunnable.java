package com.samsung.android.app.galaxyraw.core2.processor;

/**
 * The target type depends on the selector: 0 expects a PostProcessorLoggingService$1, any other
 * value a PostProcessThread.
 */
public final class PostProcessCleanupRunnable implements Runnable {
    public final int selector;
    public final Object target;

    public PostProcessCleanupRunnable(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                PostProcessorLoggingService$1.invokeLambdaOnTouch((PostProcessorLoggingService$1) target);
                return;
            default:
                PostProcessThread.endThreadOf((PostProcessThread) target);
                return;
        }
    }
}
