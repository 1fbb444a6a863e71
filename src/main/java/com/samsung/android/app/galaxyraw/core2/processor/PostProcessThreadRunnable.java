/*
 * Runnable whose run method only calls PostProcessThread.logEndThreadAlreadyCalled; it holds no
 * state.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

public final class PostProcessThreadRunnable implements Runnable {

    @Override
    public final void run() {
        PostProcessThread.logEndThreadAlreadyCalled();
    }
}
