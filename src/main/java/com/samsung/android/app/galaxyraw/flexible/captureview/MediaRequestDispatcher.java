/*
 * Implements MediaRequest by forwarding the item list and result listener to one of the loader's
 * collect methods, picked by requestType.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import java.util.List;

public final class MediaRequestDispatcher implements MediaRequest {
    public final int requestType;

    public final MediaItemLoaderImpl loader;

    public MediaRequestDispatcher(MediaItemLoaderImpl mediaItemLoaderImpl, int requestType) {
        this.requestType = requestType;
        this.loader = mediaItemLoaderImpl;
    }

    @Override // com.samsung.android.app.galaxyraw.flexible.captureview.MediaRequest
    public final void execute(List list, MediaRequest.RequestResultListener requestResultListener) {
        // This numbering differs from RequestType: 0 collects updates, 1 deletes, 2 refreshes, and
        // 3 or any other value inserts. Passing RequestType.INSERT's message 0 here therefore runs
        // collectUpdateItems.
        switch (this.requestType) {
            case 0:
                this.loader.collectUpdateItems(list, requestResultListener);
                return;
            case 1:
                this.loader.collectDeleteResults(list, requestResultListener);
                return;
            case 2:
                this.loader.collectRefreshItems(list, requestResultListener);
                return;
            default:
                this.loader.collectInsertItems(list, requestResultListener);
                return;
        }
    }
}
