/*
 * Stores the tertiaryContent composable lambda and emits exactly that content when the instance is
 * invoked.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

internal class CombineLayoutKtGlanceCombineLayout3_4(
    private val tertiaryContent: @Composable ()->Unit,
) {

    @Composable
    operator fun invoke() {
        tertiaryContent()
    }
}
