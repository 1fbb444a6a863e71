/*
 * Stores a sub TextBlockItem with composable content; calling the instance inside composition
 * forwards the pair to TextBlockItemLayout for drawing.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.oneui.template.TextBlockItem

internal class GlanceTextBlockLayoutSubItem2(
    private val subItem: TextBlockItem,
    private val subContent: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        TextBlockItemLayout(subItem, subContent)
    }
}
