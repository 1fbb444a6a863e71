package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import android.view.View;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;

import java.util.function.Consumer;

/**
 * Hands the consumer and view to ZoomView's helper.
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
        // ZoomView is the only poster; the view's fade-out end hands the view to the consumer.
        ZoomView.acceptViewConsumer(consumer, view);
    }
}
