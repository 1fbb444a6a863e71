/*
 * Draws the grid with the Glance layout when LocalCompositor is Glance, and with the Compose
 * layout otherwise; both get the same items.
 */
package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.glance.oneui.template.layout.compose.ComposeGridLayout
import androidx.glance.oneui.template.layout.glance.GlanceGridLayout

@Composable
public fun GridTemplate(data: GridData) {
    if (LocalCompositor.current == TemplateCompositor.Glance) {
        GlanceGridLayout(data.items)
    } else {
        ComposeGridLayout(data.items)
    }
}
