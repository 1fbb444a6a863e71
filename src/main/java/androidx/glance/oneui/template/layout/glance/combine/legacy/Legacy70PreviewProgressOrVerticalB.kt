/*
 * Chooses between a progress-list layout and a vertical layout on every composition, using the
 * constructor flag. The alignment and both content lambdas pass through unchanged to whichever
 * branch runs, so the two paths differ only in the composable called.
 */
package androidx.glance.oneui.template.layout.glance.combine.legacy

import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment

// line = 259
internal class Legacy70PreviewProgressOrVerticalB(
    private val progressListInSecondary: Boolean,
    private val secondaryContentAlign: Alignment.Horizontal,
    private val primaryContent: @Composable () -> Unit,
    private val secondaryContent: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A true flag leads to the progress-list layout. Any other value leads to the vertical
        // layout.
        if (progressListInSecondary) {
            Legacy70PreviewProgressListInSecondary(
                secondaryContentAlign = secondaryContentAlign,
                primaryContent = primaryContent,
                secondaryContent = secondaryContent,
            )
        } else {
            Legacy70PreviewLayoutVertical(
                secondaryContentAlign = secondaryContentAlign,
                primaryContent = primaryContent,
                secondaryContent = secondaryContent,
            )
        }
    }
}
