/*
 * Stores the primaryContent composable lambda and emits it unchanged when the instance is called
 * as a function.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

internal class CombineLayoutKtGlanceCombineLayout4_2(
    private val primaryContent: @Composable ()->Unit,
) {

    @Composable
    operator fun invoke() {
        primaryContent()
    }
}
