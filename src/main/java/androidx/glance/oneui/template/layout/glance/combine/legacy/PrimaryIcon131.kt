/*
 * Draws the first line for PrimaryIcon13 inside that class's top-aligned Box. After the skip check
 * and optional trace start, it composes GlanceCombineText with firstText and 5 dp of horizontal
 * padding.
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

internal class PrimaryIcon131(
    private val firstText: TypedTextData,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // With changed = 10, 10 and 0xb is 10, which is not 2, so the text is composed even if the
        // composer is skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1494270518,
                    changed,
                    -1,
                    "androidx.glance.oneui.template.layout.glance.combine.legacy.GlancePrimaryIcon.<anonymous>.<anonymous>.<anonymous> (LegacyCombineLayout.kt:358)"
                )
            }
            // The 5 dp per side matches the directly composed second line in PrimaryIcon13, unlike
            // the 12 dp inner line of PrimaryIcon121.
            GlanceCombineText(
                textData = firstText,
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
