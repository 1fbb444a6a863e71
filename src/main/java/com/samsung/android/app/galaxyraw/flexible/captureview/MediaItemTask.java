/*
 * Wraps a loader request and its item list as a Runnable. Mode 0 runs the insert request, 1 the
 * delete request, and any other mode the update request, each given the same list held from
 * construction.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import java.util.ArrayList;

public final class MediaItemTask implements Runnable {
    public final int mode;
    public final MediaItemLoaderImpl loader;
    public final ArrayList items;

    public MediaItemTask(MediaItemLoaderImpl mediaItemLoaderImpl, ArrayList arrayList, int mode) {
        this.mode = mode;
        this.loader = mediaItemLoaderImpl;
        this.items = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.loader.runInsertItemsRequest(this.items);
                return;
            case 1:
                this.loader.runDeleteItemsRequest(this.items);
                return;
            default:
                this.loader.runUpdateItemsRequest(this.items);
                return;
        }
    }
}
