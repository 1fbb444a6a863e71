/*
 * Stores secondaryContent for a horizontal combine layout and renders only that lambda when the
 * instance is invoked.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

internal class CombineLayoutKtGlanceCombineLayoutHorizontal1_2(
    private val secondaryContent: @Composable ()->Unit,
) {

    @Composable
    operator fun invoke() {
        secondaryContent()
    }
}
