package androidx.glance.oneui.template.layout.glance

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.percent.padding
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.unit.ColorProvider

/**
 * Renders a list of [TypedTextData] items horizontally within a [RowScope].
 *
 * This composable takes a list of text data, calculates their appropriate text sizes
 * based on the widget size, and then displays them in a row. It adds spacing for larger
 * widget sizes and padding for the second text when the first one is a label.
 *
 * @param textList The list of [TypedTextData] to display.
 * @param defaultTextColor The default [ColorProvider] for the text.
 * @param widgetSize The size of the widget, used for text size calculation and layout adjustments.
 * @param localSize The local size, used for text size calculation.
 * @param context The context, used for text size calculation.
 */
internal class GlanceGraphTextListRowContent(
    private val textList: List<TypedTextData>,
    private val defaultTextColor: ColorProvider,
    private val widgetSize: AppWidgetSize,
    private val localSize: Long,
    private val context: Context,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Throws IndexOutOfBoundsException on an empty list, so textList must hold at least one
        // entry.
        textList[0].let { textData ->
            val textSize = getTextSize(widgetSize, localSize, context, textData)
            LinearGraphText(data = textData, defaultTextColor = defaultTextColor, textSize = textSize)
        }

        // Only the first two entries are ever drawn; any entry past index 1 is ignored.
        if (textList.size > 1) {
            textList[1].let { textData ->
                val textSize = getTextSize(widgetSize, localSize, context, textData)

                // The 2dp gap goes between the two texts only for Large and bigger sizes, so this
                // relies on the ordering of AppWidgetSize.
                if (widgetSize >= AppWidgetSize.Large) {
                    Spacer(GlanceModifier.size(2.dp))
                }

                // Pad the second text when the first one is a label
                val modifier =
                    if (textList[0].textType == TextType.Label) {
                        // Only the last of the four percent padding values is non-zero.
                        GlanceModifier.padding(0f, 0f, 0f, 0.05f)
                    } else {
                        // The bare GlanceModifier adds nothing, so the second text is unpadded
                        // when the first is not a label.
                        GlanceModifier
                    }

                LinearGraphText(
                    modifier = modifier,
                    data = textData,
                    defaultTextColor = defaultTextColor,
                    textSize = textSize,
                )
            }
        }
    }
}
