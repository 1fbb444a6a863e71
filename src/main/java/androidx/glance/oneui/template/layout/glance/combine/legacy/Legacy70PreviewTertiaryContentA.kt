/*
 * Wraps tertiary content so that invoking the object renders the stored lambda directly, with no
 * extra layout.
 */
package androidx.glance.oneui.template.layout.glance.combine.legacy

import androidx.compose.runtime.Composable

// line = 251
internal class Legacy70PreviewTertiaryContentA(
    private val tertiaryContent: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        tertiaryContent()
    }
}
