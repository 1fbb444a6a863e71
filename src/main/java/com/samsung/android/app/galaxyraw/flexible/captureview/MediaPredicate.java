/*
 * Tests one value by mode. Modes 0 to 2 check a TripleId's type, 3 checks a Uri as an image, and 4
 * rejects null media. Mode 5 asks the loader whether processing is pending, and 6 and all others
 * split media by image type.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import android.net.Uri;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.util.MediaUtil;

import java.util.Objects;
import java.util.function.Predicate;

import app.camera.data.TripleId;

public final class MediaPredicate implements Predicate {
    public final int mode;

    public MediaPredicate(int mode) {
        this.mode = mode;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return QueryArgumentsBuilder.hasMediaIdType((TripleId) obj);
            case 1:
                return QueryArgumentsBuilder.hasIdType((TripleId) obj);
            case 2:
                return QueryArgumentsBuilder.hasBurstGroupType((TripleId) obj);
            case 3:
                return MediaUtil.isValidImageUri((Uri) obj);
            case 4:
                return Objects.nonNull((RecentMedia) obj);
            case 5:
                return MediaItemLoaderImpl.isProcessingPending((RecentMedia) obj);
            case 6:
                // Reads source info twice; if getSourceInfo returns null, this branch and the
                // default one throw NullPointerException.
                return MediaUtil.isImageType(((RecentMedia) obj).getSourceInfo().getSecMpId(), ((RecentMedia) obj).getSourceInfo().getMimeType());
            // Exact negation of mode 6, so filtering one list with both modes puts each item in
            // exactly one result.
            default:
                return !MediaUtil.isImageType(((RecentMedia) obj).getSourceInfo().getSecMpId(), ((RecentMedia) obj).getSourceInfo().getMimeType());
        }
    }
}
