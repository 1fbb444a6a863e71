/*
 * Wraps one TypedTextData as a composable lambda that renders it through GlanceCombineText with 7
 * dp horizontal padding, wider than the 5 dp small variant.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.glance.oneui.template.layout.glance.combine.GlanceCombineText
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.oneui.template.TypedTextData

@Suppress("FunctionName", "NOTHING_TO_INLINE")
internal class GlancePrimaryIconFirstTextLambda(
    private val firstText: TypedTextData
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        GlanceCombineText(
            textData = firstText,
            modifier = GlanceModifier.padding(horizontal = 7.dp)
        )
    }
}
