/*
 * Draws a linear graph template by passing the same data and optional content slots to one of two
 * layouts, chosen by the current value of localCompositor.
 */
package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.glance.oneui.template.layout.compose.ComposeLinearGraphLayout
import androidx.glance.oneui.template.layout.glance.GlanceLinearGraphLayout

@Composable
public fun LinearGraphTemplate(
    data: LinearGraphData,
    headlineContent: @Composable (() -> Unit)? = null,
    descriptionContent: @Composable (() -> Unit)? = null,
    detailGraphContent: @Composable (() -> Unit)? = null,
    titleBar: TitleBarData? = null,
    subtitleContent: (@Composable () -> Unit)? = null
) {
    // Only the glance compositor selects the Glance layout; any other value falls to the Compose
    // layout. Both calls pass arguments by position, so their order must match each layout.
    if (localCompositor.current == TemplateCompositor.glance) {
        GlanceLinearGraphLayout(
            data,
            headlineContent,
            descriptionContent,
            detailGraphContent,
            titleBar,
            subtitleContent
        )
    } else {
        ComposeLinearGraphLayout(
            data,
            headlineContent,
            descriptionContent,
            detailGraphContent,
            titleBar,
            subtitleContent
        )
    }
}
