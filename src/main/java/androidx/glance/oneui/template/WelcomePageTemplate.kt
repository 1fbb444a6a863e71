/*
 * Chooses the welcome page layout from LocalCompositor, passing data through unchanged.
 * TemplateCompositor.Glance gets the Glance layout, and every other value falls to the Compose
 * layout.
 */
package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.glance.oneui.template.layout.compose.ComposeWelcomePageLayout
import androidx.glance.oneui.template.layout.glance.GlanceWelcomePageLayout

@Composable
fun WelcomePageTemplate(data: WelcomePageData) {
    when (LocalCompositor.current) {
        TemplateCompositor.Glance -> GlanceWelcomePageLayout(data)

        else -> ComposeWelcomePageLayout(data)
    }
}
