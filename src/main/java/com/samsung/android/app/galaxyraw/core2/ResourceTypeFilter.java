/*
 * Predicate whose test is chosen by the kind given at construction: a type check for single-use
 * files or direct buffers, a positive-count check on pairs, or a RAW-format check on picture
 * request types.
 */
package com.samsung.android.app.galaxyraw.core2;

import android.util.Pair;

import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.core2.util.DirectBuffer;

import java.util.function.Predicate;

public final class ResourceTypeFilter implements Predicate {

    public final int filterKind;

    public ResourceTypeFilter(int filterKind) {
        this.filterKind = filterKind;
    }

    @Override
    public boolean test(Object object) {
        switch (filterKind) {
            case 0:
                // Kinds 0 to 2 give the same result, and instanceof returns false for null.
                return object instanceof ExtraBundle.SingleUseFile;
            case 1:
                return object instanceof ExtraBundle.SingleUseFile;
            case 2:
                return object instanceof ExtraBundle.SingleUseFile;
            case 3:
                // The second value is unboxed, so a null throws NullPointerException; a pair with
                // second 0 fails and one with 1 passes.
                return ((Pair<?, Integer>) object).second > 0;
            case 4:
                return ((CamDeviceRequestOptions.PictureRequestType) object).picFormat == PictureDataInfo.PicFormat.RAW;
            default:
                // Any kind outside 0 to 4 lands here.
                return object instanceof DirectBuffer;
        }
    }

}
