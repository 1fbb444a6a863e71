/*
 * Calling this object simply runs the primary composable it was built with, with no wrapping
 * layout.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable

public class PrimaryContentWithSecondaryPrimaryContent(private val primaryContent: @Composable () -> Unit) {
    @Composable
    public operator fun invoke() {
        primaryContent()
    }
}
