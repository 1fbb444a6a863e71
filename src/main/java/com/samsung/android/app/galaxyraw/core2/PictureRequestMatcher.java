/*
 * Predicate that accepts a picture request type only when both its type and format equal the pair
 * given to the constructor.
 */
package com.samsung.android.app.galaxyraw.core2;

import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.util.function.Predicate;

public final class PictureRequestMatcher implements Predicate {
    public final PictureDataInfo.PicType picType;
    public final PictureDataInfo.PicFormat picFormat;

    public PictureRequestMatcher(PictureDataInfo.PicType picType, PictureDataInfo.PicFormat picFormat) {
        this.picType = picType;
        this.picFormat = picFormat;
    }

    @Override
    public boolean test(Object o) {
        CamDeviceRequestOptions.PictureRequestType r = (CamDeviceRequestOptions.PictureRequestType) o;
        // Both fields are compared with ==, so a null stored field matches only a null on the
        // request; a non-request argument throws ClassCastException at the cast.
        return r.picType == picType && r.picFormat == picFormat;
    }
}
