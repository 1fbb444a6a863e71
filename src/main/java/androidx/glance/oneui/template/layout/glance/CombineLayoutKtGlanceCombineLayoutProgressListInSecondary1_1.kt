/*
 * Stores primaryContent for the progress-list-in-secondary layout and renders it unchanged when
 * the instance is invoked.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable

internal class CombineLayoutKtGlanceCombineLayoutProgressListInSecondary1_1(
    private val primaryContent: @Composable ()->Unit,
) {

    @Composable
    operator fun invoke() {
        primaryContent()
    }
}
