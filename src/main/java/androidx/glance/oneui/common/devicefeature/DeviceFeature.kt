package androidx.glance.oneui.common.devicefeature

import android.os.SystemProperties
import com.samsung.android.feature.SemFloatingFeature

/** The device's form factor, read from the vendor feature table and the build characteristics. */
internal object DeviceFeature {
    private val features get() = SemFloatingFeature.getInstance()

    fun isFoldModel(): Boolean = features.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD")

    // A flip folds in half without being of fold type.
    fun isFlipModel(): Boolean =
        features.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_HALF_FOLDED_MODE") && !isFoldModel()

    fun isMultiFoldModel(): Boolean = features.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_MULTI_FOLD")

    fun isTabletModel(): Boolean = SystemProperties.get("ro.build.characteristics").contains("tablet")
}
