package com.samsung.android.app.galaxyraw.flexible.captureview;

import java.util.function.Predicate;

import app.camera.data.TripleId;

public final class MediaItemFilter implements Predicate {
    public final int mode;
    public final MediaItemLoaderImpl loader;

    public MediaItemFilter(MediaItemLoaderImpl mediaItemLoaderImpl, int mode) {
        this.mode = mode;
        this.loader = mediaItemLoaderImpl;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object tripleId) {
        // Mode 0 keeps items with no pending update; every other mode keeps items with no pending
        // delete. A non-TripleId argument fails the cast.
        switch (this.mode) {
            case 0:
                return this.loader.isNotPendingUpdate((TripleId) tripleId);
            default:
                return this.loader.isNotPendingDelete((TripleId) tripleId);
        }
    }
}
