// Stand-in for the vendor Glance fork's determinate CircularProgressIndicator: stock Glance draws a circular
// indicator only as an endless spinner, so the progress is drawn with its determinate linear indicator.
package androidx.glance.appwidget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.unit.ColorProvider

@Composable
fun CircularProgressIndicator(
    progress: Float,
    modifier: GlanceModifier = GlanceModifier,
    color: ColorProvider = ProgressIndicatorDefaults.IndicatorColorProvider,
    backgroundColor: ColorProvider = ProgressIndicatorDefaults.BackgroundColorProvider,
    contentScale: ContentScale = ContentScale.Medium,
) = LinearProgressIndicator(progress, modifier, color, backgroundColor)
