/*
 * Maps one value to another by mode. Mode 0 calls hashOfLowerCase, 1 and 2 derive media id data
 * from media or source info, and 3 parses an id from a Uri. Modes 4, 7 and 8 pick a TripleId
 * field, 5 and 6 convert a Long, and 9 unwraps a map entry's value. Mode 10 yields a unique id,
 * and 11 to 13 pass media through RecentMediaSortedSet's selectors.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import android.net.Uri;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.util.MediaUtil;

import java.util.Map;
import java.util.function.Function;

import app.camera.data.TripleId;

public final class MediaFunction implements Function {
    public final int mode;

    public MediaFunction(int mode) {
        this.mode = mode;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return QueryArgumentsBuilder.hashOfLowerCase((String) obj);
            case 1:
                return MediaItemLoaderImpl.secMpToMediaIdData((RecentMedia) obj);
            case 2:
                return MediaItemLoaderImpl.sourceInfoToMediaIdDataOrThrow((RecentMedia.SourceInfo) obj);
            case 3:
                return MediaUtil.parseId((Uri) obj);
            case 4:
                return ((TripleId) obj).firstId;
            case 5:
                return MediaItemLoaderImpl.longToMediaIdDataOrThrow((Long) obj);
            case 6:
                return MediaItemLoaderImpl.idToMediaIdData((Long) obj);
            case 7:
                return ((TripleId) obj).secondId;
            case 8:
                return ((TripleId) obj).thirdId;
            case 9:
                return (RecentMedia) ((Map.Entry) obj).getValue();
            case 10:
                return ((RecentMedia) obj).getUniqueId();
            case 11:
                return RecentMediaSortedSet.referenceValue((RecentMedia) obj);
            case 12:
                return RecentMediaSortedSet.sortedKey((RecentMedia) obj);
            // Mode 13 and any other unlisted value, including negatives, end here and return the
            // item unchanged via sortedValue.
            default:
                return RecentMediaSortedSet.sortedValue((RecentMedia) obj);
        }
    }
}
