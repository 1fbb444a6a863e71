/*
 * Renders a single first text with 5 dp horizontal padding as a composable lambda;
 * GlancePrimaryIconColumnLambda supplies an instance as the content of its top-centered 33 dp box.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.glance.oneui.template.layout.glance.combine.GlanceCombineText
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.oneui.template.TypedTextData

@Suppress("FunctionName", "NOTHING_TO_INLINE")
internal class GlancePrimaryIconFirstTextSmallLambda(
    private val firstText: TypedTextData
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        GlanceCombineText(
            textData = firstText,
            modifier = GlanceModifier.padding(horizontal = 5.dp)
        )
    }
}
