/*
 * Stores the tertiary composable and emits it unchanged whenever this object is invoked.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable

public class PrimaryContentWithSecondaryAndTertiaryTertiaryContent(private val tertiaryContent: @Composable () -> Unit) {
    @Composable
    public operator fun invoke() {
        tertiaryContent()
    }
}
