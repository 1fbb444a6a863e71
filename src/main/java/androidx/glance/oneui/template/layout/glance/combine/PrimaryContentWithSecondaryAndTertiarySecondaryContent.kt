/*
 * Invoking this object runs the stored secondary composable as-is, adding nothing around it.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable

public class PrimaryContentWithSecondaryAndTertiarySecondaryContent(private val secondaryContent: @Composable () -> Unit) {
    @Composable
    public operator fun invoke() {
        secondaryContent()
    }
}
