/*
 * Inverts the column layout's arrangement. The first text is emitted directly with 5 dp horizontal
 * padding. The second text is then placed bottom-centered inside a full-width box 33 dp tall.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.glance.oneui.template.layout.glance.combine.GlanceCombineText
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.visibility

@Suppress("FunctionName", "NOTHING_TO_INLINE")
internal class GlancePrimaryIconTextsLambda(
    private val firstText: TypedTextData,
    private val secondText: TypedTextData
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        GlanceCombineText(
            textData = firstText,
            modifier = GlanceModifier.padding(horizontal = 5.dp)
        )
        // Only this box carries the visibility resource, so that setting applies to the second
        // text alone; the fixed 33 dp height with BottomCenter alignment places the text at the
        // box's lower edge.
        Box(
            modifier = GlanceModifier.fillMaxWidth().height(33.dp)
                .visibility(
                    R.integer.sesl_glance_combine_body_tiny_2nd_text_visibility
                ),
            contentAlignment = Alignment.BottomCenter,
            content = GlancePrimaryIconSecondTextLambda(
                secondText = secondText
            )
        )
    }
}
