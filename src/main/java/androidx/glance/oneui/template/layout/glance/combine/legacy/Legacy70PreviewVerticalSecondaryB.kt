/*
 * Holds secondary content as an invokable composable that forwards directly to the stored lambda
 * and adds nothing around it.
 */
package androidx.glance.oneui.template.layout.glance.combine.legacy

import androidx.compose.runtime.Composable

// line = 138
internal class Legacy70PreviewVerticalSecondaryB(
    private val secondaryContent: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        secondaryContent()
    }
}
