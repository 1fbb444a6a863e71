/*
 * Draws a single text line for the primary icon area. When not skipped, it composes
 * GlanceCombineText with firstText and 6 dp of horizontal padding, wrapped in trace events that
 * start and end only while tracing is in progress.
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

internal class PrimaryIcon11(
    private val firstText: TypedTextData,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the masked flags equal 2 and the composer reports
        // skipping. For example, changed = 6 gives 6 and 0xb = 2, so it can skip.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -160939135,
                    changed,
                    -1,
                    "androidx.glance.oneui.template.layout.glance.combine.legacy.GlancePrimaryIcon.<anonymous>.<anonymous> (LegacyCombineLayout.kt:318)"
                )
            }
            // The 6 dp applies on both sides, so the text gets 12 dp less width than its
            // container. maxLines is given as null.
            GlanceCombineText(
                textData = firstText,
                textModifier = GlanceModifier.padding(horizontal = 6.dp),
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
