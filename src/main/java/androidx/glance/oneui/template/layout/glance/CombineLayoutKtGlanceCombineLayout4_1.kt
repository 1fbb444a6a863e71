/*
 * Stores the secondaryContent composable lambda and emits it, with nothing added, when the
 * instance is invoked.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

internal class CombineLayoutKtGlanceCombineLayout4_1(
    private val secondaryContent: @Composable ()->Unit,
) {

    @Composable
    operator fun invoke() {
        secondaryContent()
    }
}
