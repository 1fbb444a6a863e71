/*
 * Bundles a widget size, style and optional preview state into one comparable data value.
 */
package androidx.glance.oneui.template.preview

import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle

internal data class CachedPreviewAttributes(
    val widgetSize: AppWidgetSize,
    val widgetStyle: AppWidgetStyle,
    val previewState: PreviewGlanceState? = null,
)
