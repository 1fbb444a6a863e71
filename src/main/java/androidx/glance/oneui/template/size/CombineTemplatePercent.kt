/*
 * Maps a widget size class, text type, device type and host type to fixed fractional values and
 * text size ranges for laying out the combine template. Plain functions take the size and text
 * type as arguments. The three @Composable properties read LocalWidgetSize, LocalDeviceType and
 * LocalHostType themselves, so they can only be read during composition. Every lookup is a nested
 * when with a fallback branch, so a size class that isn't named returns 0.0f or the last listed
 * value instead of failing. Nothing is stored between calls; each result depends only on the
 * inputs and the current composition locals.
 */
package androidx.glance.oneui.template.size

import androidx.compose.runtime.Composable
import androidx.glance.oneui.common.AppWidgetHostType
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.DeviceType
import androidx.glance.oneui.template.LocalDeviceType
import androidx.glance.oneui.template.LocalHostType
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.TextType

object CombineTemplatePercent {
    const val MEDIUM_TOP_PADDING = 0.07f
    const val MEDIUM_BOTTOM_PADDING = 0.09f
    val TINY_ICON_SIZE_WITH_MULTIPLE_TEXT = 0.25f

    fun getTextSizeRange(
        widgetSize: AppWidgetSize,
        textType: TextType
    ): Pair<Float, Float> {
        // Tiny widgets get their own smaller ranges: display text spans 12f to 20f there, against
        // 15f to 32f at other sizes. Every non-display type at tiny shares 8f to 12f, so title has
        // no separate tiny range. In every pair the first value is the lower one.
        return when {
            widgetSize == AppWidgetSize.tiny -> {
                when (textType) {
                    TextType.display -> return Pair(12f, 20f)
                    else -> return Pair(8f, 12f)
                }
            }

            else -> {
                return when (textType) {
                    TextType.title -> Pair(14f, 20f)
                    TextType.display -> Pair(15f, 32f)
                    else -> Pair(10f, 14f)
                }
            }
        }
    }

    fun getButtonSize(widgetSize: AppWidgetSize): Pair<Float, Float> {
        // Large and any unlisted size share the fallback pair. Tiny is the only size where both
        // values match, and medium is the only one whose first value is larger than its second.
        return when (widgetSize) {
            AppWidgetSize.tiny -> Pair(0.75f, 0.75f)
            AppWidgetSize.small -> Pair(0.385f, 0.75f)
            AppWidgetSize.wideSmall -> Pair(0.175f, 0.75f)
            AppWidgetSize.medium -> Pair(0.55f, 0.33f)
            else -> Pair(0.285f, 0.385f)
        }
    }

    val PRIMARY_CONTENT_SIZE_PERCENT: Float
        @Composable
        get() {
            val deviceType = LocalDeviceType.current
            val widgetSize = LocalWidgetSize.current
            // For small or wideSmall on a tablet, LocalHostType decides the value: lockAndAOD
            // gives 0.6f and any other host 0.765f. Other device types get 0.75f whatever the
            // host, so the host type is read only on that tablet path. Sizes outside the five
            // listed fall to 0.0f.
            return when (widgetSize) {
                AppWidgetSize.tiny -> 1f
                AppWidgetSize.small, AppWidgetSize.wideSmall -> {
                    when {
                        deviceType == DeviceType.Tablet -> {
                            if (LocalHostType.current == AppWidgetHostType.lockAndAOD) 0.6f else 0.765f
                        }
                        else -> 0.75f
                    }
                }
                AppWidgetSize.medium -> {
                    when (deviceType) {
                        DeviceType.Tablet -> 0.31f
                        else -> 0.33f
                    }
                }
                AppWidgetSize.large -> 0.385f
                else -> 0.0f
            }
        }

    val TINY_ICON_SIZE_WITH_TEXT: Float
        @Composable
        get() {
            // Widget size is not consulted here: tablets get 0.47f and every other device type
            // 0.42f.
            return when (LocalDeviceType.current) {
                DeviceType.Tablet -> 0.47f
                else -> 0.42f
            }
        }

    val MULTIPLE_PROGRESS_HEIGHT: Float
        @Composable
        get() {
            val widgetSize = LocalWidgetSize.current
            // Medium and large share 0.166f, and tiny falls through to 0.0f along with any
            // unlisted size.
            return when {
                widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall -> 0.322f
                widgetSize == AppWidgetSize.medium -> 0.166f
                widgetSize == AppWidgetSize.large -> 0.166f
                else -> 0.0f
            }
        }

    fun getTextViewHeightPercent(
        widgetSize: AppWidgetSize,
        textType: TextType,
        maxLine: Int,
    ): Float {
        // Title height roughly doubles when more than one line is allowed. On small, maxLine 1
        // gives 0.31f, and any other value, including 0 or 2, gives 0.61f. Titles at tiny get
        // 0.0f, and body text only has a height at medium and large. The final branch covers every
        // other text type. It and display are the only branches that give tiny a nonzero value.
        return when {
            textType == TextType.title -> {
                when {
                    widgetSize == AppWidgetSize.small ||
                            widgetSize == AppWidgetSize.wideSmall -> {
                        if (maxLine == 1) 0.31f else 0.61f
                    }
                    widgetSize == AppWidgetSize.medium ||
                            widgetSize == AppWidgetSize.large -> {
                        if (maxLine == 1) 0.135f else 0.27f
                    }
                    else -> 0.0f
                }
            }
            textType == TextType.display -> {
                when {
                    widgetSize == AppWidgetSize.tiny -> 0.33f
                    widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall -> 0.38f
                    widgetSize == AppWidgetSize.medium || widgetSize == AppWidgetSize.large -> 0.255f
                    else -> 0.0f
                }
            }
            textType == TextType.body -> {
                when {
                    widgetSize == AppWidgetSize.medium || widgetSize == AppWidgetSize.large -> 0.1f
                    else -> 0.0f
                }
            }
            else -> {
                when {
                    widgetSize == AppWidgetSize.tiny -> 0.21f
                    widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall -> 0.26f
                    widgetSize == AppWidgetSize.medium || widgetSize == AppWidgetSize.large -> 0.1f
                    else -> 0.0f
                }
            }
        }
    }
}
