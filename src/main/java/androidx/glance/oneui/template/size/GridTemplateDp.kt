/*
 * Chooses a fixed maximum icon size in Dp for grid items from the widget size, whether a label is
 * shown and the grid count. Sized cases wrap the value that context.getFloat returns for a dimen
 * resource in Dp, and every other case falls back to 100.dp.
 */
package androidx.glance.oneui.template.size

import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.utils.getFloat

/**
 * Provides the fixed dp for UI elements in the Grid Template.
 */
object GridTemplateDp {
    fun getMaxIconSize(
        context: Context,
        widgetSize: AppWidgetSize,
        showLabel: Boolean,
        gridCount: Int,
    ): Dp =
        when {
            widgetSize == AppWidgetSize.Small || widgetSize == AppWidgetSize.WideSmall -> {
                if (showLabel) {
                    Dp(context.getFloat(R.dimen.sesl_glance_grid_item_small_icon_max_size_with_label))
                } else {
                    Dp(context.getFloat(R.dimen.sesl_glance_grid_item_small_icon_max_size))
                }
            }
            widgetSize == AppWidgetSize.Medium -> {
                if (showLabel) {
                    Dp(context.getFloat(R.dimen.sesl_glance_grid_item_medium_icon_max_size_with_label))
                } else {
                    Dp(context.getFloat(R.dimen.sesl_glance_grid_item_medium_icon_max_size))
                }
            }
            widgetSize == AppWidgetSize.Large -> {
                // For Large, gridCount 4 uses the medium with-label value whether or not a label
                // is shown, and gridCount 8 uses it only with a label. For example, showLabel
                // false with gridCount 8 gives 100.dp.
                if ((showLabel && gridCount == 8) || gridCount == 4) {
                    Dp(context.getFloat(R.dimen.sesl_glance_grid_item_medium_icon_max_size_with_label))
                } else {
                    100.dp
                }
            }
            else -> 100.dp
        }
}
