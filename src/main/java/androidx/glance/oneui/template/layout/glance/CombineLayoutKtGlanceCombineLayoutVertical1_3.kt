/*
 * Stores secondaryContent for a vertical combine layout and emits it unchanged whenever the
 * instance is called as a function.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

internal class CombineLayoutKtGlanceCombineLayoutVertical1_3(
    private val secondaryContent: @Composable ()->Unit,
) {

    @Composable
    operator fun invoke() {
        secondaryContent()
    }
}
