/*
 * Lays out each entry of a typed text list in a Glance row with CombineAutoText, using an integer
 * widget size and a fixed acceptableRatioRange of 0.3f, and places a 2.dp-high spacer between
 * neighbouring entries.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.oneui.template.TypedTextListData

public class PrimaryContentWithSecondaryAndTertiaryRowContent(private val secondaryText: TypedTextListData, private val widgetSize: Int) {
    @Composable
    public operator fun RowScope.invoke() {

        val widgetSize = widgetSize

        val secondaryCount = secondaryText.items.size

        // Here the lambda's secondaryText is the current entry, not the list; an empty list
        // produces no output.
        secondaryText.items.forEachIndexed { index, secondaryText ->
            CombineAutoText(
                widgetSize = widgetSize,
                text = secondaryText,
                textType = secondaryText.textType,
                acceptableRatioRange = 0.3f,
            )

            // Gap between consecutive items, none after the last one
            if (index != secondaryCount - 1) {
                Spacer(modifier = GlanceModifier.height(2.dp))
            }
        }
    }
}
