package androidx.glance.oneui.common.appwidgetsize

import androidx.glance.oneui.common.AppWidgetSize

/** HostSizeInfo data class. */
data class HostSizeInfo(
    // Map of AppWidgetSize for a display.
    var sizeTable: Map<AppWidgetSize, AppWidgetSizeInfo>,
    var displayId: Int,
    var density: Float,
)
