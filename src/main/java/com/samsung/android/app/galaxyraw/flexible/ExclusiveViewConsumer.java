/*
 * Consumer that runs a hide or a show on an ExclusiveViewController for each ExclusiveViewId it
 * receives, so a collection of ids can be handled with forEach. Type 0 hides; any other type
 * shows.
 */
package com.samsung.android.app.galaxyraw.flexible;

import java.util.function.Consumer;

public final class ExclusiveViewConsumer implements Consumer {
    public final int type;
    public final ExclusiveViewController controller;

    public ExclusiveViewConsumer(ExclusiveViewController exclusiveViewController, int type) {
        this.type = type;
        this.controller = exclusiveViewController;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object exclusiveViewId) {
        switch (this.type) {
            case 0:
                this.controller.performHideMethod((ExclusiveViewId) exclusiveViewId);
                return;
            default:
                this.controller.performShowMethod((ExclusiveViewId) exclusiveViewId);
                return;
        }
    }
}
