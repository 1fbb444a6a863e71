/*
 * Adapts a primary content composable into a Function2 of Composer and Int. It skips when the
 * composer allows it and otherwise hands the content to a_2.A, with optional trace events around
 * that call.
 */
package androidx.glance.oneui.template.layout.glance.combine.legacy

import androidx.compose.foundation.layout.a_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal class Legacy70PreviewPrimaryContentLambda(
    private val primaryContent: Function2<Composer?, Int, Unit>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2089452256,
                    changed,
                    -1,
                    "androidx.glance.oneui.template.layout.glance.combine.legacy.Legacy70PreviewCombineLayout.<anonymous>.<anonymous> (LegacyCombineLayout.kt:213)"
                )
            }
            // The content is passed with 0 as the second argument. traceEventEnd runs only when
            // the Boolean returned here is true, not on a second isTraceInProgress check.
            if (a_2.A(composer, 0, primaryContent)) {
                traceEventEnd()
            }
        }
    }
}
