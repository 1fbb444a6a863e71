/*
 * Supplies fixed fractional sizes for the welcome page's icon, buttons, padding and text heights.
 * Buttons use the same pairs the grid icon lookup gives Tiny, Small and WideSmall below six items,
 * and every other size shares ICON_SIZE_PERCENT's values.
 */
package androidx.glance.oneui.template.size

import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.TextType

/**
 * Provides the percentage based size values for UI elements in the Welcome Page Template.
 */
object WelcomePageTemplatePercent {
    val ICON_SIZE_PERCENT: Pair<Float, Float> = Pair(0.280f, 0.245f)
    val MEDIUM_TOP_PADDING: Float = 0.1f
    val MEDIUM_BOTTOM_PADDING: Float = 0.1f

    fun getButtonSize(widgetSize: AppWidgetSize): Pair<Float, Float> =
        when {
            widgetSize == AppWidgetSize.Tiny -> {
                Pair(0.750f, 0.750f)
            }
            widgetSize == AppWidgetSize.Small -> {
                Pair(0.385f, 0.750f)
            }
            widgetSize == AppWidgetSize.WideSmall -> {
                Pair(0.175f, 0.750f)
            }
            else -> {
                Pair(0.280f, 0.245f)
            }
        }

    /**
     * Title, Label and every other text type take separate branches, and Label always gets 0.300f
     * whatever the size or line count.
     */
    fun getTextViewHeightPercent(
        widgetSize: AppWidgetSize,
        type: TextType,
        maxLines: Int,
    ): Float =
        if (type == TextType.Title) {
            when {
                widgetSize == AppWidgetSize.Tiny -> {
                    0.300f
                }
                widgetSize == AppWidgetSize.Small ||
                    widgetSize == AppWidgetSize.WideSmall -> {
                    // Only exactly one line gives 0.310f; any other count, including 0, gives
                    // 0.610f.
                    if (maxLines==1) {
                        0.310f
                    } else {
                        0.610f
                    }
                }
                else -> {
                    0.125f
                }
            }
        } else if (type != TextType.Label) {
            when {
                widgetSize == AppWidgetSize.Tiny -> {
                    0.300f
                }
                widgetSize == AppWidgetSize.Small -> {
                    0.260f
                }
                widgetSize == AppWidgetSize.WideSmall -> {
                    0.260f
                }
                else -> {
                    // For sizes other than Tiny, Small and WideSmall, 1 line gives 0.105f and 2
                    // lines give 0.205f. Any other count, such as 3 or 0, gives 0.310f.
                    when (maxLines) {
                        1 -> {
                            0.105f
                        }
                        2 -> {
                            0.205f
                        }
                        else -> {
                            0.310f
                        }
                    }
                }
            }
        } else {
            0.300f
        }
}
