/*
 * Dp sizes for the combine template. The maximum button size comes from dimension resources for
 * Medium and Large widgets and has no limit for other sizes. The composable getters read
 * LocalDeviceType, LocalWidgetStyle and getSmallestWidth, so they can only be read inside a
 * composition.
 */
package androidx.glance.oneui.template.size

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.common.DeviceType
import androidx.glance.oneui.template.LocalDeviceType
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.utils.getFloat

internal object CombineTemplateDp {
    fun getMaxButtonSize(context: Context, widgetSize: AppWidgetSize): Dp {
        return when {
            widgetSize == AppWidgetSize.Medium -> Dp(
                context.getFloat(R.dimen.sesl_glance_combine_max_button_medium_size),
            )

            widgetSize == AppWidgetSize.Large -> Dp(
                context.getFloat(R.dimen.sesl_glance_combine_max_button_large_size),
            )

            else -> Dp(Float.MAX_VALUE)
        }
    }

    // ==================== size independent code ====================

    val SMALL_START_PADDING: Dp
        @Composable get() = when (LocalDeviceType.current) {
            DeviceType.Tablet -> Dp(7f)
            else -> Dp(7f)
        }

    val SMALL_END_PADDING: Dp
        @Composable get() = when (LocalDeviceType.current) {
            DeviceType.Tablet -> Dp(8f)
            else -> Dp(8f)
        }

    val SMALL_TEXT_PADDING: Dp
        @Composable get() = when (LocalDeviceType.current) {
            DeviceType.Tablet -> Dp(6f)
            else -> Dp(6f)
        }

    val LARGE_PRIMARY_ICON_BOTTOM_PADDING = Dp(14f)
    val LARGE_PRIMARY_ICON_END_PADDING = Dp(14f)

    // item height
    val MULTIPLE_TEXT_HEIGHT: Dp
        @Composable get() = when (LocalDeviceType.current) {
            // The comparison is strict: a smallest width of 700 gives 38 on a tablet and 36
            // elsewhere, while 800 gives 44. The 0 from a failed lookup also picks the smaller
            // height.
            DeviceType.Tablet -> Dp(if (getSmallestWidth() > 700) 44f else 38f)
            else -> Dp(if (getSmallestWidth() > 700) 44f else 36f)
        }

    val TINY_MULTIPLE_TEXT_HEIGHT: Dp
        @Composable get() = when (LocalDeviceType.current) {
            // On tablets the height is 32 only when the smallest width is under 700 and the style
            // is Monotone; for example, 600 with Colorful gives 40.
            DeviceType.Tablet -> Dp(
                if (getSmallestWidth() < 700 &&
                    LocalWidgetStyle.current == AppWidgetStyle.Monotone
                ) {
                    32f
                } else {
                    40f
                },
            )
            else -> Dp(if (getSmallestWidth() > 700) 40f else 32f)
        }
}
