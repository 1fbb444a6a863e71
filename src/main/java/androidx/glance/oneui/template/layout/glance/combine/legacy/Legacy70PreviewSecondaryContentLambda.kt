/*
 * Adapts a secondary content composable into a Function2 of Composer and Int. The body is skipped
 * when allowed, and otherwise the content is passed to a_2.A between optional trace events.
 */
package androidx.glance.oneui.template.layout.glance.combine.legacy

import androidx.compose.foundation.layout.a_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal class Legacy70PreviewSecondaryContentLambda(
    private val secondaryContent: Function2<Composer?, Int, Unit>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // With changed = 2, 2 and 0xb is 2, so a composer that is skipping jumps to the group end.
        // With changed = 3, 3 and 0xb is 3, so the body runs.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -969912124,
                    changed,
                    -1,
                    "androidx.glance.oneui.template.layout.glance.combine.legacy.Legacy70PreviewCombineLayout.<anonymous>.<anonymous>.<anonymous> (LegacyCombineLayout.kt:224)"
                )
            }
            if (a_2.A(composer, 0, secondaryContent)) {
                traceEventEnd()
            }
        }
    }
}
