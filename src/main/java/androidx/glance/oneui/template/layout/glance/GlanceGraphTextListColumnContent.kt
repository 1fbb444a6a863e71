package androidx.glance.oneui.template.layout.glance

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.layout.ColumnScope
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.unit.ColorProvider

/**
 * Content composable function for arranging a list of graph text data in a vertical column.
 *
 * This composable renders the first one or two entries of a list of [TypedTextData] as
 * [LinearGraphText] elements, calculating the text size for each from the widget size,
 * the local size and the context.
 *
 * @param textList The list of [TypedTextData] to display.
 * @param defaultTextColor The default color to apply to the text.
 * @param widgetSize The size of the widget, used for text size calculations.
 * @param localSize The local size, used for text size calculations.
 * @param context The context, used for text size calculations.
 */
internal class GlanceGraphTextListColumnContent(
    private val textList: List<TypedTextData>,
    private val defaultTextColor: ColorProvider,
    private val widgetSize: AppWidgetSize,
    private val localSize: Long,
    private val context: Context,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Throws IndexOutOfBoundsException on an empty list, so textList must hold at least one
        // entry.
        textList[0].let { textData ->
            val textSize = getTextSize(widgetSize, localSize, context, textData)
            LinearGraphText(data = textData, defaultTextColor = defaultTextColor, textSize = textSize)
        }

        // Only the first two entries are ever drawn; any entry past index 1 is ignored.
        if (textList.size > 1) {
            // Each entry gets its own text size from its own data, so the two lines may differ in
            // size.
            textList[1].let { textData ->
                val textSize = getTextSize(widgetSize, localSize, context, textData)

                LinearGraphText(data = textData, defaultTextColor = defaultTextColor, textSize = textSize)
            }
        }
    }
}
