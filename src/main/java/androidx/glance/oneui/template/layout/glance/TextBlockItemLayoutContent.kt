/*
 * Holds composable content and, when invoked, passes the current composer, 0 and that content to
 * a_2.A.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.foundation.layout.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

internal class TextBlockItemLayoutContent(
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        a_2.A(currentComposer, 0, content)
    }
}
