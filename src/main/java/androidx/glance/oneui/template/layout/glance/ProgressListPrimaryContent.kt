/*
 * Adapts an existing composable lambda into a named class whose invoke just runs it, adding no
 * layout or modifiers.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

@Suppress("FunctionName", "NOTHING_TO_INLINE")
internal class ProgressListPrimaryContent(
    private val primaryContent: @Composable (() -> Unit)
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        primaryContent()
    }
}
