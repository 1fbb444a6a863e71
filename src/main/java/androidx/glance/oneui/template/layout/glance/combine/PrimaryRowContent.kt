/*
 * Draws a row's primary slot, a 5dp gap, and then the secondary area. A composable passed in as
 * primaryContent takes precedence over primaryData. The secondary row is weighted, so it takes
 * whatever width remains.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.size
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.utils.Debug

class PrimaryRowContent(
    private val primaryContent: @Composable (() -> Unit)?,
    private val sizeModifier: GlanceModifier,
    private val primaryData: PrimaryContentData?,
    private val circleModifier: GlanceModifier,
    private val secondaryContent: @Composable (() -> Unit)?,
    private val secondaryText: TypedTextListData,
    private val widgetSize: Int
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // When both primary inputs are null, only the spacer and the secondary row are drawn, so
        // the secondary area starts 5dp in from the row's edge.
        if (primaryContent != null) {
            Debug.debugBox(
                modifier = sizeModifier,
                tag = "WideSmall4",
                content = PrimaryBoxContent(primaryContent)
            )
        } else if (primaryData != null) {
            // circleModifier is chained after sizeModifier, so it applies on top of the same size.
            PrimaryButtonContent(sizeModifier.then(circleModifier), primaryData)
        }
        Spacer(GlanceModifier.size(5.dp))
        // The weight lets this row fill the width left after the primary slot and spacer.
        // widgetSize is passed through unchanged to SecondaryRowContent.
        Row(
            modifier = scope.defaultWeight(GlanceModifier.fillMaxHeight()),
            verticalAlignment = Alignment.Companion.CenterVertically,
            content = SecondaryRowContent(secondaryContent, secondaryText, widgetSize)
        )
    }
}
