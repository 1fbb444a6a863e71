package com.samsung.android.app.galaxyraw.flexible.captureview;

public final class LoaderActionTask implements Runnable {
    public final int mode;
    public final MediaItemLoaderImpl loader;

    public LoaderActionTask(MediaItemLoaderImpl mediaItemLoaderImpl, int i) {
        this.mode = i;
        this.loader = mediaItemLoaderImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 inserts, 1 deletes, 2 updates, and any other mode refreshes through the loader.
        switch (this.mode) {
            case 0:
                MediaItemLoaderImpl.callInsertItems(this.loader);
                return;
            case 1:
                MediaItemLoaderImpl.callDeleteItems(this.loader);
                return;
            case 2:
                MediaItemLoaderImpl.callUpdateItems(this.loader);
                return;
            default:
                MediaItemLoaderImpl.callRefreshItems(this.loader);
                return;
        }
    }
}
