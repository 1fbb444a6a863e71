/*
 * Holds a main TextBlockItem with its composable content and, when invoked as a composable, hands
 * both unchanged to TextBlockItemLayout.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.oneui.template.TextBlockItem

internal class GlanceTextBlockLayoutMainItem(
    private val mainItem: TextBlockItem,
    private val mainContent: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        TextBlockItemLayout(mainItem, mainContent)
    }
}
