/*
 * Draws the second line for PrimaryIcon12 inside that class's bottom-aligned Box. After the usual
 * skip check and optional trace start, it composes GlanceCombineText with secondText and 12 dp of
 * horizontal padding.
 */
package androidx.glance.oneui.template.layout.glance.combine.legacy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.oneui.template.TypedTextData
import kotlin.jvm.internal.Lambda

internal class PrimaryIcon121(
    private val secondText: TypedTextData,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2033800874,
                    changed,
                    -1,
                    "androidx.glance.oneui.template.layout.glance.combine.legacy.GlancePrimaryIcon.<anonymous>.<anonymous>.<anonymous> (LegacyCombineLayout.kt:337)"
                )
            }
            // This is 12 dp per side, against 5 dp for the first line in PrimaryIcon12, so this
            // line's own inset is 7 dp larger on each side. Both sides together take 24 dp of the
            // Box's width.
            GlanceCombineText(
                textData = secondText,
                textModifier = GlanceModifier.padding(horizontal = 12.dp),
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
