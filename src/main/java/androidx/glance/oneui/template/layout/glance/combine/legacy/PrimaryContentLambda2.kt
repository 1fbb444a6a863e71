/*
 * Wraps primaryContent as a two-argument Compose lambda that either skips its group when unchanged
 * or runs the content, opening a trace section under its own key when tracing is on.
 */
package androidx.glance.oneui.template.layout.glance.combine.legacy

import androidx.compose.foundation.layout.a_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * PrimaryContentLambda2 is an internal composable lambda that renders content based on an
 * input composable lambda.
 */
internal class PrimaryContentLambda2(
    private val primaryContent: Function2<Composer, Int, Unit>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only a masked value of exactly 2 with a skipping composer skips. For example, changed =
        // 6 masks to 2 and skips, while changed = 1 masks to 1 and forces the content to run.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1516814814, changed, -1,
                        "androidx.glance.oneui.template.layout.glance.combine.legacy.Legacy70PreviewCombineLayout.progressListInSecondary.<anonymous>.<anonymous> (LegacyCombineLayout.kt:175)")
            }
            // The result of a_2.A, called with the composer, a zero mask and primaryContent,
            // decides whether traceEventEnd runs.
            if (a_2.A(composer, 0, primaryContent)) {
                traceEventEnd()
            }
        }
    }

}
