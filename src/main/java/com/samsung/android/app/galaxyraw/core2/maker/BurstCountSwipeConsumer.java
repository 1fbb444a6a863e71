/*
 * A Predicate that tests a SecStreamConfig against the bound Size. Selector 0 uses
 * ArcHighResExpertRawPhotoMaker.matchesRawSize and any other selector uses
 * HighResExpertRawPhotoMaker.isAreaWithin.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapabilityContainer;

import java.util.function.Predicate;

public final class BurstCountSwipeConsumer
        implements Predicate {

    public final int selector;
    public final Size size;

    public BurstCountSwipeConsumer(int selector, Size size) {
        this.selector = selector;
        this.size = size;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (selector) {
            case 0:
            {
                return ArcHighResExpertRawPhotoMaker.matchesRawSize(size, (CamCapabilityContainer.SecStreamConfig) obj);
            }
            default:
            {
                return HighResExpertRawPhotoMaker.isAreaWithin(size, (CamCapabilityContainer.SecStreamConfig) obj);
            }
        }
    }
}
