package androidx.glance.oneui.template.layout.compose

import androidx.compose.runtime.Composable

// Shared empty composable content used by the linear graph layout.
internal val lambda_1: @Composable () -> Unit = {}

/**
 * Also empty; one stored instance is shared by every call site.
 */
internal val lambda_2: @Composable () -> Unit = {}
