// Stand-in for the vendor Glance fork's LocalRealDataPreviewMode: true while a preview shows real data.
package androidx.glance

import androidx.compose.runtime.staticCompositionLocalOf

val LocalRealDataPreviewMode = staticCompositionLocalOf { false }
