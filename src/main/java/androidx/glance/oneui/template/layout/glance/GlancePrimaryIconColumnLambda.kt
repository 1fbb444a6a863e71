/*
 * Emits two texts for a primary-icon layout. The first text sits top-centered inside a full-width
 * box 33 dp tall. The second text follows with 5 dp horizontal padding. Compose emits children in
 * call order, so the box comes before the second text.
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
internal class GlancePrimaryIconColumnLambda(
    private val secondText: TypedTextData,
    private val firstText: TypedTextData
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        // The box's visibility is driven by the integer resource passed to visibility, and only
        // the first text is inside it; the second text is emitted outside and is not subject to
        // that setting.
        Box(
            modifier = GlanceModifier.fillMaxWidth().height(33.dp)
                .visibility(
                    R.integer.sesl_glance_combine_body_tiny_2nd_text_visibility
                ),
            contentAlignment = Alignment.TopCenter,
            content = GlancePrimaryIconFirstTextSmallLambda(
                firstText = firstText
            )
        )
        GlanceCombineText(
            textData = secondText,
            modifier = GlanceModifier.padding(horizontal = 5.dp)
        )
    }
}
