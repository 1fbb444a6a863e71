/*
 * Draws a list-item separator by calling GlanceDivider with false and the color given at
 * construction.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.unit.ColorProvider

internal class GlanceListItemDivider(private val dividerColor: ColorProvider) {
    @Composable
    operator fun invoke() {
        GlanceDivider(false, dividerColor = dividerColor)
    }
}
