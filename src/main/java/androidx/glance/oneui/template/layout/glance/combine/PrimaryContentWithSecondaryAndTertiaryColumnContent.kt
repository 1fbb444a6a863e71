/*
 * Renders every entry of a typed text list as a vertical stack inside a Glance column, one
 * CombineText per entry with a 2.dp spacer between neighbours. Each entry's text type picks its
 * font weight and, together with the widget size and the entry's line limit, sets the height value
 * taken from CombineTemplatePercent.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.wrapContentSize
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.size.CombineTemplatePercent
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold

public class PrimaryContentWithSecondaryAndTertiaryColumnContent(private val secondaryText: TypedTextListData, private val widgetSize: AppWidgetSize) {
    @Composable
    public operator fun ColumnScope.invoke() {

        val widgetSize = widgetSize

        val secondaryCount = secondaryText.items.size

        // Inside the loop, secondaryText names the current entry and shadows the list field; an
        // empty list emits nothing.
        secondaryText.items.forEachIndexed { index, secondaryText ->
            CombineText(
                modifier = GlanceModifier.wrapContentSize(),
                widgetSize = widgetSize,
                textData = secondaryText,
                textType = secondaryText.textType,
                fontWeight = if (secondaryText.textType == TextType.Display) {
                    FontWeight.SemiBold
                } else {
                    FontWeight.Normal
                },
                viewHeight = CombineTemplatePercent.getTextViewHeightPercent(
                  widgetSize = widgetSize,
                  textType = secondaryText.textType,
                  maxLine = secondaryText.maxLines,
                ),
            )

            // Gap between consecutive items, none after the last one
            if (index != secondaryCount - 1) {
                // With three entries the indices run 0 to 2 and secondaryCount - 1 is 2, so
                // spacers follow entries 0 and 1 only.
                Spacer(modifier = GlanceModifier.height(2.dp))
            }
        }
    }
}
