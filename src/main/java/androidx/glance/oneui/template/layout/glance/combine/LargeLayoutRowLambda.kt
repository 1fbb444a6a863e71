package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope

/**
 * Holds one shared empty row lambda, created once and reused by callers.
 */
object LargeLayoutRowLambda {
    // Row content of the large layout that emits nothing
    internal val lambda1: @Composable RowScope.() -> Unit = { }
}
