/*
 * Exposes one set of progress and stacked-graph composables that render through either a Glance or
 * a Compose implementation. Overloads taking a GlanceModifier or a Compose Modifier pick their
 * backend at compile time from the modifier type. Overloads with no modifier read LocalCompositor
 * during composition and branch on it. Each function only forwards its arguments to the chosen
 * backend.
 */
package androidx.glance.oneui.template.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.glance.GlanceModifier
import androidx.glance.oneui.template.CircularProgressData
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.LocalCompositor
import androidx.glance.oneui.template.StackedGraphData
import androidx.glance.oneui.template.TemplateCompositor
import androidx.glance.oneui.template.component.compose.ComposeCircularProgressIndicator
import androidx.glance.oneui.template.component.compose.ComposeLinearProgressIndicator
import androidx.glance.oneui.template.component.glance.GlanceCircularProgressIndicator
import androidx.glance.oneui.template.component.glance.GlanceLinearProgressIndicator
import androidx.glance.oneui.template.layout.compose.ComposeStackedGraph
import androidx.glance.oneui.template.layout.glance.GlanceStackedGraph

/**
 * The GlanceModifier parameter type selects this overload, so it always renders the Glance version
 * whatever LocalCompositor holds.
 */
@Composable
public fun TemplateCircularProgressIndicator(modifier: GlanceModifier, data: CircularProgressData) {
    GlanceCircularProgressIndicator(modifier, data)
}

@Composable
public fun TemplateLinearProgressIndicator(
    modifier: GlanceModifier = GlanceModifier,
    data: LinearProgressData,
) {
    GlanceLinearProgressIndicator(modifier, data)
}

@Composable
public fun TemplateStackedProgressIndicator(
    modifier: GlanceModifier = GlanceModifier,
    data: StackedGraphData,
) {
    GlanceStackedGraph(modifier, data)
}

/**
 * A Compose Modifier routes here, so this overload always renders the Compose implementation
 * without checking LocalCompositor.
 */
@Composable
public fun TemplateCircularProgressIndicator(modifier: Modifier, data: CircularProgressData) {
    ComposeCircularProgressIndicator(modifier, data)
}

/**
 * With no modifier, the backend is chosen at composition time from LocalCompositor, and any value
 * other than glance falls through to Compose.
 */
@Composable public fun TemplateCircularProgressIndicator(data: CircularProgressData) {
    if (LocalCompositor.current == TemplateCompositor.glance) GlanceCircularProgressIndicator(data)
    else ComposeCircularProgressIndicator(data = data)
}

@Composable
public fun TemplateLinearProgressIndicator(
    modifier: Modifier = Modifier,
    data: LinearProgressData,
) {
    ComposeLinearProgressIndicator(modifier, data)
}

@Composable
public fun TemplateStackedProgressIndicator(
    modifier: Modifier = Modifier,
    data: StackedGraphData,
) {
    ComposeStackedGraph(modifier, data)
}

/**
 * Uses the same runtime dispatch as the circular variant: glance goes to Glance, and every other
 * compositor goes to Compose.
 */
@Composable public fun TemplateLinearProgressIndicator(data: LinearProgressData) {
    if (LocalCompositor.current == TemplateCompositor.glance) GlanceLinearProgressIndicator(data)
    else ComposeLinearProgressIndicator(data)
}

/**
 * graphSizeResId is passed unchanged to whichever backend is chosen, including its default of 0.
 */
@Composable
public fun TemplateStackedProgressIndicator(data: StackedGraphData, graphSizeResId: Int = 0) {
    if (LocalCompositor.current == TemplateCompositor.glance)
        GlanceStackedGraph(data, graphSizeResId)
    else ComposeStackedGraph(data, graphSizeResId)
}
