package androidx.glance.oneui.template.layout

import androidx.compose.runtime.Composable
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold

/**
 * Internal singleton that provides text size configurations for different elements
 * in the [SingleTextBlockLayout], adapting font sizes based on the current widget size.
 */
internal object SingleTextBlockLayoutTextSizes {
    /**
     * Provides text size configuration for display text elements. In tiny size the font
     * size grows as the number of text lines decreases: more than 3 lines: 14dp,
     * 3 lines: 22dp, fewer lines: 32dp. In small and wide-small size it is 32dp for a
     * single line and 22dp otherwise; larger sizes use 40dp.
     *
     * @param lineCount Number of text lines, used in tiny size.
     * @param maxLines Maximum number of lines, used in small and wide-small size.
     * @return TextSize configuration with size, unit and font weight
     */
    @Composable
    fun displayText(lineCount: Int, maxLines: Int): TextSize {
        val widgetSize = LocalWidgetSize.current
        return when {
            // Tiny is sized by lineCount: 0 to 2 lines give 32dp, exactly 3 give 22dp, and 4 or
            // more give 14dp. maxLines is ignored here.
            widgetSize == AppWidgetSize.tiny -> TextSize(
                size = when {
                    lineCount < 3 -> 32f
                    lineCount == 3 -> 22f
                    else -> 14f
                },
                unit = ComplexUnit.DP,
                fontWeight = FontWeight.SemiBold
            )

            widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall -> {
                TextSize(
                    size = when {
                        // Only a maxLines of exactly 1 gets 32dp; 0, 2 or more all get 22dp.
                        // lineCount is ignored here.
                        maxLines == 1 -> 32f
                        else -> 22f
                    },
                    unit = ComplexUnit.DP,
                    fontWeight = FontWeight.SemiBold
                )
            }

            else -> TextSize(
                size = 40f,
                unit = ComplexUnit.DP,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
    /**
     * Relies on AppWidgetSize ordering. Medium and every larger size use SP, which follows the
     * user's font scale, plus a 1.5 line height. Smaller sizes stay in DP, so their text does not
     * grow with font scale.
     */
    val bodyText: TextSize
        @Composable
        get() = if (LocalWidgetSize.current >= AppWidgetSize.medium) {
            TextSize(
                size = 12f,
                unit = ComplexUnit.SP,
                fontWeight = FontWeight.Normal
            )
        } else {
            TextSize(
                size = 12f,
                unit = ComplexUnit.DP,
                fontWeight = FontWeight.Normal
            )
        }

    val descriptionText: TextSize
        @Composable
        get() = TextSize(
            size = 14f,
            unit = ComplexUnit.SP,
            fontWeight = FontWeight.SemiBold
        )

    val labelText: TextSize
        @Composable
        get() = when {
            // Keep this branch first. The next one matches by ordering, so tiny would fall into
            // its 12dp case if it sorts at or below wideSmall.
            LocalWidgetSize.current == AppWidgetSize.tiny -> TextSize(
                size = 10f,
                unit = ComplexUnit.DP,
                fontWeight = FontWeight.SemiBold
            )

            // Every remaining size up to wideSmall in AppWidgetSize ordering gets 12dp; larger
            // sizes switch to SP.
            LocalWidgetSize.current <= AppWidgetSize.wideSmall -> TextSize(
                size = 12f,
                unit = ComplexUnit.DP,
                fontWeight = FontWeight.SemiBold
            )

            else -> TextSize(
                size = 12f,
                unit = ComplexUnit.SP,
                fontWeight = FontWeight.SemiBold
            )
        }

    /**
     * Fixed in DP for every widget size, so titles ignore font scaling, unlike the SP
     * descriptionText.
     */
    val titleText: TextSize
        @Composable
        get() = TextSize(
            size = 16f,
            unit = ComplexUnit.DP,
            fontWeight = FontWeight.SemiBold
        )
}
