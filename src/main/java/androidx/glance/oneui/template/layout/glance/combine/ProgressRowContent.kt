/*
 * Stacks two linear progress bars in a column that fills the cell and centres them vertically.
 * Each bar spans the full width and is sized as a fraction of the height.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.percent.height
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.size
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.component.glance.GlanceLinearProgressIndicator

/**
 * The first bar shows firstProgressData (top) and the second shows secondProgressData (bottom).
 * Both are non-null, so both bars are always drawn.
 */
class ProgressRowContent(
    private val firstProgressData: LinearProgressData,
    private val secondProgressData: LinearProgressData
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // Height is given as a fraction of the available space.
            GlanceLinearProgressIndicator(
                modifier = GlanceModifier.fillMaxWidth().height(0.32f),
                data = firstProgressData
            )
            // Two bars at 0.32 each take 64% of the height, plus this 4dp gap. The centred
            // alignment splits the remaining space evenly above and below them.
            Spacer(GlanceModifier.size(4.dp))
            GlanceLinearProgressIndicator(
                modifier = GlanceModifier.fillMaxWidth().height(0.32f),
                data = secondProgressData
            )
        }
    }
}
