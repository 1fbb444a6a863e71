/*
 * Fills a Glance row slot for the progress layout: a supplied secondary composable takes priority,
 * and otherwise the first entry of the secondary text list is drawn with CombineText.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.size.CombineTemplatePercent

public class PrimaryContentWithSecondaryAndTertiaryProgressRowContent(private val secondaryContent: (@Composable () -> Unit)?, private val secondaryText: TypedTextListData, private val widgetSize: AppWidgetSize) {
    @Composable
    public operator fun RowScope.invoke() {
        if (secondaryContent != null) {
            // Once custom content is given, the secondary text list is ignored entirely.
            secondaryContent.invoke()
        } else {
            if (secondaryText.items.isNotEmpty()) {
                // Only the first entry is shown and any later entries are dropped; an empty list
                // with no custom content leaves the slot empty.
                val referenceText = secondaryText.items.first()
                CombineText(
                    widgetSize = widgetSize,
                    textData = referenceText,
                    textType = referenceText.textType,
                    viewHeight = CombineTemplatePercent.getTextViewHeightPercent(
                      widgetSize = AppWidgetSize.WideSmall,
                      textType = referenceText.textType,
                      maxLine = referenceText.maxLines,
                    ),
                )
            }
        }
    }
}
