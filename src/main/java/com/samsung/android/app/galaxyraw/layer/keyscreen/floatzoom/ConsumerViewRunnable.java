package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import android.view.View;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;

import java.util.function.Consumer;

/**
 * Hands the consumer and view to one of two helpers.
 */
public final class ConsumerViewRunnable implements Runnable {
    public final Consumer consumer;
    public final View view;
    public final int selector;

    public ConsumerViewRunnable(View view, int selector, Consumer consumer) {
        this.selector = selector;
        this.consumer = consumer;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only selector 0 goes to FloatZoomView; any other value, including negatives, goes to
        // ZoomView.
        if (selector != 0) {
            ZoomView.acceptViewConsumer(consumer, view);
        } else {
            FloatZoomView.acceptViewConsumer(consumer, view);
        }
    }
}
