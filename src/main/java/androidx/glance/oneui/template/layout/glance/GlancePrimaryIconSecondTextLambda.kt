/*
 * Renders a single second text with 12 dp horizontal padding as a composable lambda;
 * GlancePrimaryIconTextsLambda supplies an instance as the content of its bottom-centered 33 dp
 * box.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.glance.oneui.template.layout.glance.combine.GlanceCombineText
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.oneui.template.TypedTextData

@Suppress("FunctionName", "NOTHING_TO_INLINE")
internal class GlancePrimaryIconSecondTextLambda(
    private val secondText: TypedTextData
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        GlanceCombineText(
            textData = secondText,
            modifier = GlanceModifier.padding(horizontal = 12.dp)
        )
    }
}
