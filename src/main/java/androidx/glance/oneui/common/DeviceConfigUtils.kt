/*
 * Works out device facts from a Context. It picks a DeviceType from DeviceFeature model checks
 * plus the configuration's display code, measures the screen in dp without navigation-bar insets,
 * reads a resource-backed smallest-width flag, and tests for portrait orientation. The functions
 * are independent of each other and share only the display-code constants at the end.
 */
package androidx.glance.oneui.common

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.Size
import android.view.WindowInsets
import android.view.WindowManager

import androidx.glance.oneui.common.devicefeature.DeviceFeature
import androidx.glance.oneui.template.R
import com.samsung.android.compat.Sem

private const val TAG = "GWT:GlanceDeviceConfigUtils"

/**
 * Checks run in the order flip, fold, tablet, so a model that reports both flip and fold resolves
 * to Flip. Only fold models read the display code, and any code other than 0 or 5 falls back to
 * the main variant.
 */
internal fun Context.getDisplayDeviceType() =
    when {
        DeviceFeature.isFlipModel() -> DeviceType.Flip
        DeviceFeature.isFoldModel() ->
            if (DeviceFeature.isMultiFoldModel()) {
                when (Sem.semDisplayDeviceType(resources.configuration)) {
                    DISPLAY_DEVICE_TYPE_MAIN -> DeviceType.MultiFoldMain
                    DISPLAY_DEVICE_TYPE_SUB -> DeviceType.MultiFoldSub
                    else -> DeviceType.MultiFoldMain
                }
            } else {
                when (Sem.semDisplayDeviceType(resources.configuration)) {
                    DISPLAY_DEVICE_TYPE_MAIN -> DeviceType.FoldMain
                    DISPLAY_DEVICE_TYPE_SUB -> DeviceType.FoldSub
                    else -> DeviceType.FoldMain
                }
            }

        DeviceFeature.isTabletModel() -> DeviceType.Tablet
        else -> DeviceType.Phone
    }

fun Context.getScreenSize(): Size {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val windowMetrics = wm.currentWindowMetrics
    val windowInsets =
        windowMetrics.windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.navigationBars()
        )
    // Takes the real display size in pixels, subtracts the navigation-bar insets, then divides by
    // density and rounds. For example, 1080 px wide with no side insets at density 2.625 gives 411
    // dp.
    val safePoint =
        Point().apply {
            wm.defaultDisplay.getRealSize(this)
            x -= windowInsets.left + windowInsets.right
            y -= windowInsets.top + windowInsets.bottom
        }
    val density = windowMetrics.density
    val width = Math.round(safePoint.x / density)
    val height = Math.round(safePoint.y / density)
    return Size(width, height)
}

fun Context.isOverSW360Dp() = resources.getBoolean(R.bool.is_sw_over_360_dp)

val Configuration.isPortrait: Boolean get() = orientation == Configuration.ORIENTATION_PORTRAIT

private const val DISPLAY_DEVICE_TYPE_MAIN = 0
private const val DISPLAY_DEVICE_TYPE_SUB = 5
private const val DISPLAY_DEVICE_TYPE_UNDEFINED = -1
