/*
 * Decides during composition which combine layout to emit. When progressListInSecondary is true,
 * the progress-list-in-secondary layout is used; otherwise the vertical layout is used. Each
 * choice is given secondaryContentAlign and both content lambdas.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.oneui.template.CombineData

internal class CombineLayoutKtGlanceCombineLayout3_3(
    private val progressListInSecondary: Boolean,
    private val secondaryContentAlign: Int,
    private val primaryContent: @Composable ()->Unit,
    private val secondaryContent: @Composable ()->Unit,
    private val data: CombineData,
) {

    @Composable
    operator fun invoke() {
        // Only the vertical call receives data, so a change to CombineData has no effect on the
        // progress-list branch.
        if (progressListInSecondary) {
                GlanceCombineLayout_progressListInSecondary(
                secondaryContentAlign,
                primaryContent,
                secondaryContent,
        )
        } else {
                GlanceCombineLayout_LayoutVertical(
                        data,
                secondaryContentAlign,
                primaryContent,
                secondaryContent,
        )
        }
    }
}
