package com.samsung.android.app.galaxyraw.feature;

import java.util.Map;

/** The feature values of the running device, one getter per tag type. */
abstract class RuntimeFeature {
    abstract boolean get(BooleanTag tag);

    abstract float get(FloatTag tag);

    abstract String get(StringTag tag);

    abstract int get(IntegerTag tag);

    abstract Map get(MapTag tag);
}
