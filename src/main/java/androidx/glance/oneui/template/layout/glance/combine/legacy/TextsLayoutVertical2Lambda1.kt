/*
 * Composes the second entry of a text list for the vertical text layout. It follows the same steps
 * as TextsLayoutVertical1Lambda2 and differs only in its trace key and label. End alignment is
 * forced on that entry unless the content is secondary, and GlanceCombineText draws it with the
 * caller's modifier plus a margin from CombineLayoutDimensions.
 */
package androidx.glance.oneui.template.layout.glance.combine.legacy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.margin
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.layout.CombineLayoutDimensions
import androidx.glance.text.TextAlign
import kotlin.jvm.internal.Lambda

internal class TextsLayoutVertical2Lambda1(
    private val textList: List<TypedTextData>,
    private val textModifier: GlanceModifier,
    private val inSecondaryContent: Boolean,
    private val hasTertiaryContent: Boolean,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    69932315,
                    changed,
                    -1,
                    "androidx.glance.oneui.template.layout.glance.combine.legacy.GlanceCombineTexts.LayoutVertical.<anonymous>.<anonymous> (LegacyCombineLayout.kt:547)"
                )
            }
            // Indexing needs at least two entries in textList; with fewer, this throws
            // IndexOutOfBoundsException before anything is drawn.
            val typedTextData = textList[1]
            if (!inSecondaryContent) {
                // The alignment is written into the shared TypedTextData, so it stays End for
                // later readers of the same list entry.
                typedTextData.textAlign = TextAlign.End
            }
            GlanceCombineText(
                textData = typedTextData,
                textModifier = textModifier.margin(
                    CombineLayoutDimensions.textPadding_AS5t1TI(
                        textList[1].textType,
                        null,
                        null,
                        inSecondaryContent,
                        hasTertiaryContent,
                        null,
                        composer,
                        1572864,
                        38
                    )
                ),
                maxLines = null,
                composer,
                0,
                4
            )
            // The trace end is checked separately from the start, after GlanceCombineText returns.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
