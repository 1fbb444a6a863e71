package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.percent.height
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.size
import androidx.glance.oneui.template.LinearGraphData
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.StackedGraphData
import androidx.glance.oneui.template.component.glance.GlanceLinearProgressIndicator

/**
 * Main composable for the large layout's graph content.
 *
 * This class displays either a detail graph or a description graph, followed by the
 * linear graph of the data when it is a stacked graph or a linear progress.
 *
 * @param detailGraphContent Optional composable that provides the detail graph content to be displayed
 *                          instead of the description graph.
 * @param headlineContent Optional composable that provides the headline content.
 * @param descriptionContent Optional composable that provides the description content.
 * @param data The linear graph data to be displayed in the layout. Its graph type
 *             determines how the graph content is rendered.
 * @param graphHeightPercent The height of the graph as a percentage of the available space.
 */
internal class LargeLayoutContentGraphContent(
    private val detailGraphContent: (@Composable () -> Unit)?,
    private val headlineContent: (@Composable () -> Unit)?,
    private val descriptionContent: (@Composable () -> Unit)?,
    private val data: LinearGraphData,
    private val graphHeightPercent: Float,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A detail graph takes precedence. descriptionContent is used only when detailGraphContent
        // is null.
        detailGraphContent?.let { detailGraphContent ->
            LargeLayoutContentDetailGraphContent(
                data,
                with(scope) { GlanceModifier.fillMaxWidth().defaultWeight() },
                detailGraphContent,
                headlineContent,
            )
        } ?: run {
            LargeLayoutContentDescriptionGraphContent(
                data,
                with(scope) { GlanceModifier.fillMaxWidth().defaultWeight() },
                descriptionContent,
                headlineContent,
            )
        }

        // The 4dp gap is always added, even when the graph type matches neither branch below.
        Spacer(GlanceModifier.size(4.dp))

        // Both graph kinds get the same fractional height graphHeightPercent and full width. Any
        // other graph type draws nothing below the spacer.
        data.linearGraph.let { graph ->
            when (graph) {
                is StackedGraphData -> {
                    GlanceStackedGraph(
                        modifier = GlanceModifier.fillMaxWidth().height(graphHeightPercent),
                        stackedGraphData = graph,
                    )
                }

                is LinearProgressData -> {
                    GlanceLinearProgressIndicator(
                        modifier = GlanceModifier.fillMaxWidth().height(graphHeightPercent),
                        linearProgressData = graph,
                    )
                }

                else -> {}
            }
        }
    }
}
