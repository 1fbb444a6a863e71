/*
 * Filters with a test chosen by the selector against the object given at construction. Selector 0
 * checks a load state against a DynamicLoader's current state. Any other value keeps stream
 * configurations at least as large as a target Size in both dimensions.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamCapabilityContainer;

import java.util.function.Predicate;

public final class StreamSizePredicate implements Predicate {
    public final int mSelector;
    public final Object mObject;

    public StreamSizePredicate(Object object, int selector) {
        mSelector = selector;
        mObject = object;
    }

    @Override
    public boolean test(Object streamConfig) {
        boolean result = false;
        switch (mSelector) {
            case 0:
                result = ((DynamicLoader.LoadState) streamConfig) == ((DynamicLoader) mObject).state;
                return result;
            default:
                int width = ((CamCapabilityContainer.SecStreamConfig) streamConfig).size.getWidth();
                int height = ((CamCapabilityContainer.SecStreamConfig) streamConfig).size.getHeight();
                Size targetSize = (Size) mObject;
                // Both sides must reach the target: a 4000x3000 target keeps 4032x3024 but drops
                // 4032x2268.
                result = width >= targetSize.getWidth() && height >= targetSize.getHeight();
                return result;
        }
    }
}
