/*
 * Runs one loader operation per mode: 0 inserts, 1 deletes, 2 updates, and any other value
 * refreshes, matching the message numbers in RequestType.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

public final class LoaderActionTask implements Runnable {
    public final int mode;
    public final MediaItemLoaderImpl loader;

    public LoaderActionTask(MediaItemLoaderImpl mediaItemLoaderImpl, int mode) {
        this.mode = mode;
        this.loader = mediaItemLoaderImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.loader.insertItems();
                return;
            case 1:
                this.loader.deleteItems();
                return;
            case 2:
                this.loader.updateItems();
                return;
            // Covers 3 and any out-of-range mode, so an unknown value still triggers a refresh.
            default:
                this.loader.refreshItems();
                return;
        }
    }
}
