package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.keepColor
import androidx.glance.appwidget.StackedProgressIndicator
import androidx.glance.layout.fillMaxSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.StackedGraphData
import androidx.glance.unit.ColorProvider
import androidx.compose.ui.graphics.Color
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

/**
 * Renders a stacked graph with multiple layers.
 *
 * This composable draws a complex graph by overlaying multiple
 * [StackedProgressIndicator] elements. Each indicator represents a segment
 * of the graph, and they are layered on top of each other to create the
 * stacked effect.
 *
 * The colors of the indicators can be customized in two ways:
 * 1. Colorful style: Each segment uses the color from the [values] list.
 * 2. Monotone style: The colors are selected from a predefined list of
 *    [monotoneColors] based on the segment's position.
 *
 * The appearance of the graph is affected by the `keepColor` boolean in
 * the [data] object, which determines whether colors are preserved across
 * the stacked segments.
 *
 * @param pos A mutable reference to the current index within the [values]
 *   list, used to iterate through the segments of the graph.
 * @param pie A mutable reference to the remaining percentage of the graph
 *   to be drawn, which is updated as each segment is placed.
 * @param data The main [StackedGraphData] object containing overall graph properties.
 * @param values A list of [StackedGraphValue]s that define the value and
 *   color of each segment in the graph.
 * @param monotoneColors A list of integer color values used when the graph
 *   is not in "Colorful" style and `keepColor` is false.
 */
internal class StackedGraphContent(
    private val pos: Ref.IntRef,
    private val pie: Ref.ObjectRef<BigDecimal>,
    private val data: StackedGraphData,
    private val values: List<StackedGraphData.StackedGraphValue>,
    private val monotoneColors: List<Int>,
) {
    /**
     * pos and pie are shared Refs, so each call resumes where the previous one stopped. A call
     * draws values from pos downward and stops after the index ending in 0. For example, pos 23
     * draws 23..20, the next call draws 19..10, then 9..0, after which pos is -1.
     */
    @Composable
    operator fun invoke() {
        while (pos.element >= 0) {
            // pos must be below values.size when a call starts.
            val (value, color) = values[pos.element]

            // Layers are overlaid, with the higher indices drawn first at the largest remaining
            // percentage. If pie starts at 100 with values 50, 30, 20 and pos 2, the layers are
            // drawn at 100, 80 and 50.
            StackedProgressIndicator(
                percentage = pie.element.toFloat(),
                modifier = GlanceModifier.fillMaxSize().keepColor(data.keepColor),
                color = ColorProvider(
                    if (LocalWidgetStyle.current != AppWidgetStyle.Colorful && !data.keepColor) {
                        // Monotone colors follow segment position, and positions past the end
                        // reuse the last color. An empty monotoneColors list throws here.
                        Color(monotoneColors.getOrElse(pos.element) { monotoneColors[monotoneColors.size - 1] })
                    } else {
                        color
                    },
                ),
                trackColor = ColorProvider(Color.Transparent),
            )

            // The remaining percentage is kept in BigDecimal and converted to Float only when
            // passed to the indicator.
            pie.element -= value.toBigDecimal()
            pos.element--

            // Stop at the boundary of a block of ten segments
            if (pos.element % 10 == 9) break
        }
    }
}
