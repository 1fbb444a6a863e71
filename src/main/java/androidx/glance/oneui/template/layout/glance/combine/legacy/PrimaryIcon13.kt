/*
 * Stacks two text lines for the primary icon area in the reverse arrangement of PrimaryIcon12. A
 * full-width Box of fixed height, aligned top center, holds firstText drawn by PrimaryIcon131, and
 * secondText follows directly with 5 dp horizontal padding. The Box's height comes from
 * CombineTemplateDp and its visibility from the same integer resource PrimaryIcon12 uses.
 */
package androidx.glance.oneui.template.layout.glance.combine.legacy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.size.CombineTemplateDp
import androidx.glance.visibility
import kotlin.jvm.internal.Lambda

/**
 * The constructor takes secondText before firstText. Both have the same type, so swapped arguments
 * still compile and only show up as swapped lines.
 */
internal class PrimaryIcon13(
    private val secondText: TypedTextData,
    private val firstText: TypedTextData,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -696422056,
                    changed,
                    -1,
                    "androidx.glance.oneui.template.layout.glance.combine.legacy.GlancePrimaryIcon.<anonymous>.<anonymous> (LegacyCombineLayout.kt:348)"
                )
            }
            // The Box is emitted first here, so the line whose visibility comes from the resource
            // precedes the always-composed secondText.
            Box(
                modifier = GlanceModifier.fillMaxWidth()
                    .height(CombineTemplateDp.getTINY_MULTIPLE_TEXT_HEIGHT(composer, 6))
                    .visibility(R.integer.sesl_glance_combine_body_tiny_2nd_text_visibility),
                contentAlignment = Alignment.TopCenter,
                content = composableLambda(composer, 1494270518, true, PrimaryIcon131(firstText)),
                composer,
                384,
                0
            )
            // This line is composed outside the Box, so the resource-driven visibility does not
            // apply to it.
            GlanceCombineText(
                textData = secondText,
                textModifier = GlanceModifier.padding(horizontal = 5.dp),
                maxLines = null,
                composer,
                0,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
