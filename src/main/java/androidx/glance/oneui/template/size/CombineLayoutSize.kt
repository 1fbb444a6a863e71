/*
 * Reads the smallest screen width in dp from the context of the active compositor, using Compose's
 * LocalContext for Compose and Glance's otherwise; any failure gives 0.
 */
package androidx.glance.oneui.template.size

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.glance.oneui.template.LocalCompositor
import androidx.glance.oneui.template.TemplateCompositor

@Composable
internal fun getSmallestWidth(): Int {
    return kotlin.runCatching {
        (
            if (LocalCompositor.current == TemplateCompositor.Compose) {
                LocalContext.current
            } else {
                androidx.glance.LocalContext.current
            }
            ).resources.configuration.smallestScreenWidthDp
    }.getOrDefault(0)
}
