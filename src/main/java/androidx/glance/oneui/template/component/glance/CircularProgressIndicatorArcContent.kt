/*
 * Lays out a circular progress widget body for arc-shaped progress data. It first emits the arc
 * indicator, sized by scaling graphDpSize and wrapped through maybeAnimation. It then emits a
 * full-size column that splits the height into three equal-weight slots: empty space, the icon,
 * and the bottom text area. The text area reads LocalAreaSize, so it has to stay inside the
 * provider block that sets it.
 */
package androidx.glance.oneui.template.component.glance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.ContentScale
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.size
import androidx.glance.oneui.template.ArcProgressData
import androidx.glance.oneui.template.CircularProgressData
import androidx.glance.oneui.template.LocalAreaSize
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.oneui.template.utils.maybeAnimation
import androidx.glance.unit.ColorProvider

@Composable
internal fun CircularProgressIndicatorArcContent(
    progressColor: ColorProvider,
    backgroundColor: ColorProvider,
    contentScale: ContentScale,
    graphDpSize: Dp,
    arcSizeScale: Float,
    data: CircularProgressData,
) {
    // The cast throws ClassCastException unless data is ArcProgressData, so only arc data may
    // reach this composable.
    val progressData = data as ArcProgressData

    // The arc is graphDpSize scaled by arcSizeScale, e.g. 120.dp at 0.75 gives 90.dp;
    // maybeAnimation is applied to that sized modifier using data.animation.
    CircularProgressIndicatorArcProgress(
        progressColor = progressColor,
        backgroundColor = backgroundColor,
        contentScale = contentScale,
        modifier = GlanceModifier.size(graphDpSize * arcSizeScale).maybeAnimation(data.animation),
        data = progressData,
    )
    Column(
        modifier = GlanceModifier.fillMaxSize(),
    ) {
        // Three equal default weights split the column height into thirds, so the text area sits
        // in the bottom third.
        Spacer(GlanceModifier.fillMaxWidth().defaultWeight())
        // This inner column fills the middle third, and the icon's own weight makes it fill that
        // whole slot.
        Column(GlanceModifier.fillMaxWidth().defaultWeight()) {
            CircularProgressIndicatorArcIcon(
                modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                data = data.icon,
            )
        }
        Debug.debugBox(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            tag = "Progress8",
            alignment = Alignment.Center,
        ) {
            // Set area size
            val localArea = DpSize(graphDpSize, graphDpSize / 3)
            // The bottom text area reads LocalAreaSize, which is graphDpSize wide and a third as
            // tall, e.g. 120.dp gives 120 x 40 dp.
            CompositionLocalProvider(value = LocalAreaSize provides localArea) {
                CircularProgressIndicatorBottomTextArea(
                    data = progressData,
                )
            }
        }
    }
}
