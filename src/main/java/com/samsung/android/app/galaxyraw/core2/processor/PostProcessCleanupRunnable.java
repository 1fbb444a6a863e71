/*
 * Runnable that calls PostProcessThread.endThreadOf on the stored target when run. The target is
 * held as Object and cast only at run time, so a wrong type fails then and not at construction.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

/**
 * The target is a PostProcessThread whose thread end this runs.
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
            default:
                PostProcessThread.endThreadOf((PostProcessThread) target);
                return;
        }
    }
}
