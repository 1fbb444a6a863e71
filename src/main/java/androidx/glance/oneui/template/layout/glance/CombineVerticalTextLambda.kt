/*
 * Renders the second entry of a text list as one combine-text element. It forces end alignment
 * when the element is outside secondary content. It adds a margin that
 * CombineLayoutDimensions.textPadding computes from that entry's text type and both content flags.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.margin
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.layout.CombineLayoutDimensions
import androidx.glance.text.TextAlign

@Suppress("FunctionName", "NOTHING_TO_INLINE")
internal class CombineVerticalTextLambda(
    private val textList: List<TypedTextData>,
    private val textModifier: GlanceModifier,
    private val inSecondaryContent: Boolean,
    private val hasTertiaryContent: Boolean,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // textList must hold at least two entries, or reading index 1 throws
        // IndexOutOfBoundsException.
        val secondText = textList[1]
        // The assignment mutates the shared TypedTextData, so End stays on that object for later
        // renders; inside secondary content its existing alignment is kept.
        if (!inSecondaryContent) {
            secondText.textAlign = TextAlign.End
        }
        GlanceCombineText(
            textData = secondText,
            modifier = textModifier.margin(
                CombineLayoutDimensions.textPadding(
                    textType = textList[1].textType,
                    inSecondaryContent = inSecondaryContent,
                    hasTertiaryContent = hasTertiaryContent
                )
            ),
        )
    }
}
