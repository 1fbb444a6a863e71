package androidx.glance.oneui.template

import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

/**
 * [LinearGraph] for how the template will represent the stacked graph
 *
 * @property[values] A list of [StackedGraphValue]s for the graph.
 * @property[stacked] Whether this stacked graph is normal stacked graph.
 * @property[backgroundColor] Background color for the stacked graph.
 */
class StackedGraphData constructor(
    val values: List<StackedGraphValue>,
    val stacked: Boolean,
    val backgroundColor: ColorProvider? = null,
    keepColor : Boolean = false,
) : BaseComponent(keepColor), LinearGraph {
    /**
     * Each segment has its own value and color, and the description is optional. keepColor goes to
     * BaseComponent and is not a property of this class.
     */
    data class StackedGraphValue(
        val value: Float,
        val color: Color,
        val description: TextData? = null,
    )
}
