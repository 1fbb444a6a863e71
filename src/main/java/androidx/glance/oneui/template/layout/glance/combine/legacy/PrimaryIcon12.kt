/*
 * Stacks two text lines for the primary icon area. firstText is composed directly with 5 dp
 * horizontal padding, and then a full-width Box of fixed height holds secondText, drawn by
 * PrimaryIcon121 and pinned to the Box's bottom center. The Box's height comes from
 * CombineTemplateDp and its visibility from an integer resource, so the second line's size and
 * visibility are set outside this class.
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

internal class PrimaryIcon12(
    private val firstText: TypedTextData,
    private val secondText: TypedTextData,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    304281464,
                    changed,
                    -1,
                    "androidx.glance.oneui.template.layout.glance.combine.legacy.GlancePrimaryIcon.<anonymous>.<anonymous> (LegacyCombineLayout.kt:326)"
                )
            }
            // The first text is emitted before the Box, so it comes first among this lambda's
            // children in the parent layout.
            GlanceCombineText(
                textData = firstText,
                textModifier = GlanceModifier.padding(horizontal = 5.dp),
                maxLines = null,
                composer,
                0,
                4
            )
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(CombineTemplateDp.getTINY_MULTIPLE_TEXT_HEIGHT(composer, 6))
                    .visibility(R.integer.sesl_glance_combine_body_tiny_2nd_text_visibility),
                contentAlignment = Alignment.BottomCenter,
                content = composableLambda(composer, -2033800874, true, PrimaryIcon121(secondText)),
                composer,
                384,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
