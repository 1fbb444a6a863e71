/*
 * Reads two boolean platform floating-feature flags, for half-folded mode support and for the
 * foldable fold type, once at class initialization and keeps them in private constants.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import com.samsung.android.feature.SemFloatingFeature;

public class DeviceFeaturesUtils {

    private static final CLog.Tag TAG = new CLog.Tag("DeviceFeaturesUtils");

    private static final boolean IS_SUPPORT_HALF_FOLDED_MODE = SemFloatingFeature.getInstance()
            .getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_HALF_FOLDED_MODE");

    private static final boolean IS_SUPPORT_FOLD = SemFloatingFeature.getInstance()
            .getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD");
}
