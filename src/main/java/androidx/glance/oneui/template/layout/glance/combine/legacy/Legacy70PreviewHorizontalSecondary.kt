/*
 * Wraps a secondary composable lambda in an object whose invoke renders it directly, with no
 * layout or state of its own.
 */
package androidx.glance.oneui.template.layout.glance.combine.legacy

import androidx.compose.runtime.Composable

// line = 92
internal class Legacy70PreviewHorizontalSecondary(
    private val secondaryContent: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        secondaryContent()
    }
}
