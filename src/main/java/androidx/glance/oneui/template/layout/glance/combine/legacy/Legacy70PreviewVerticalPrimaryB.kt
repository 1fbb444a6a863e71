/*
 * Stores primary content and renders it unchanged whenever the object is invoked as a composable
 * function.
 */
package androidx.glance.oneui.template.layout.glance.combine.legacy

import androidx.compose.runtime.Composable

// line = 140
internal class Legacy70PreviewVerticalPrimaryB(
    private val primaryContent: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        primaryContent()
    }
}
