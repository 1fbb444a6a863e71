/*
 * Picks one of two combine layouts while composing. The progressListInSecondary flag selects
 * either the progress-list-in-secondary layout or the vertical layout. Both layouts receive the
 * same alignment value and the same primary and secondary content lambdas.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.oneui.template.CombineData

internal class CombineLayoutKtGlanceCombineLayout3_2(
    private val progressListInSecondary: Boolean,
    private val secondaryContentAlign: Int,
    private val primaryContent: @Composable ()->Unit,
    private val secondaryContent: @Composable ()->Unit,
    private val data: CombineData,
) {

    @Composable
    operator fun invoke() {
        // The CombineData goes only to the vertical branch; the progress-list branch gets just the
        // alignment and the two content lambdas.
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
