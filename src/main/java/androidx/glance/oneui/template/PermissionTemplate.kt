/*
 * Renders permission data through the Glance layout when localCompositor is the glance compositor,
 * and through the Compose layout otherwise.
 */
package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.glance.oneui.template.layout.compose.ComposePermissionLayout
import androidx.glance.oneui.template.layout.glance.GlancePermissionLayout

@Composable
public fun PermissionTemplate(data: PermissionData) {
    if (localCompositor.current == TemplateCompositor.glance) {
        GlancePermissionLayout(data = data)
    } else {
        ComposePermissionLayout(data = data)
    }
}
