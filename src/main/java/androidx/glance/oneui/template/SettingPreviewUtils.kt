package androidx.glance.oneui.template

import android.appwidget.AppWidgetManager
import android.graphics.Point
import android.os.Bundle
import android.util.SizeF
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.common.extractWidgetHost

private const val TAG = "GWT:SettingPreviewUtils"

/**
 * Estimates the preview size of the widget from the sizes in this options [Bundle], falling back
 * to a size derived from [hostType] when the options carry none.
 *
 * @param hostType The [AppWidgetSize] used when the options carry no widget sizes.
 * @return A [DpSize] representing the estimated preview size.
 */
@Composable
public fun Bundle.estimatePreviewSize(hostType: AppWidgetSize): DpSize {
    val rtn = getAppWidgetSizeFromOptions(hostType, this)
    GlanceLog.i(TAG, "App widget size from option is $rtn")
    return rtn
}

/**
 * The untyped getParcelableArrayList is deprecated, hence the suppression.
 */
@Suppress("DEPRECATION")
private fun getAppWidgetSizeFromOptions(hostType: AppWidgetSize, options: Bundle): DpSize {
    // Only the first reported size is used. A missing key gives null and falls through to the
    // host-type defaults.
    val sizeF = options.getParcelableArrayList<SizeF>(AppWidgetManager.OPTION_APPWIDGET_SIZES)?.firstOrNull()
    // Default sizes in dp: Small 260x80, Medium 260x180, WideSmall 400x80, and any other type
    // 400x180.
    return sizeF?.let { DpSize(it.width.dp, it.height.dp) } ?: if (hostType == AppWidgetSize.Small) DpSize(260.dp, 80.dp)
    else if (hostType == AppWidgetSize.Medium) DpSize(260.dp, 180.dp)
    else if (hostType == AppWidgetSize.WideSmall) DpSize(400.dp, 80.dp)
    else DpSize(400.dp, 180.dp)
}

/**
 * This is 0 when the key is absent, so is2x2 is then false.
 */
public val Bundle.columnSpan: Int
    get() = getInt("semAppWidgetColumnSpan", 0)

public fun Bundle.getGrid(isPortrait: Boolean): Point {
    val grid = getParcelable("hsHomeGrid", Point::class.java)
    GlanceLog.d(TAG, "grid(${grid?.x}, ${grid?.y}) from options")
    // With no grid in the options, the default is 4x6 in portrait and 6x4 in landscape.
    return grid ?: if (isPortrait) Point(4, 6) else Point(6, 4)
}

public fun Bundle.getHostType(): Int = extractWidgetHost(this).toInt()

public val Bundle.rowSpan: Int
    get() = getInt("semAppWidgetRowSpan", 0)

/**
 * This is 1f when absent, meaning no scaling.
 */
public fun Bundle.getScale(): Float = getFloat("semScaleRatio", 1f)

public fun Bundle.is2x2(): Boolean = columnSpan == 2 && rowSpan == 2

/**
 * The orientation is part of the check. A 5x6 grid only matches in portrait, and 6x3 only in
 * landscape.
 */
public fun Point.is5x6(isPortrait: Boolean): Boolean = isPortrait && x == 5 && y == 6

public fun Point.is6x3(isPortrait: Boolean): Boolean = !isPortrait && x == 6 && y == 3

/**
 * A missing "hsMode" key gives false.
 */
public fun Bundle.isEasyMode(): Boolean = getString("hsMode", "") == "Easy"
