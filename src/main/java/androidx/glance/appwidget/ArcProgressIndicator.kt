/*
 * Puts an arc progress indicator into the Glance tree as an EmittableArcProgressIndicator node and
 * copies each parameter onto that node. The factory creates the node once, and the update block
 * writes the arguments onto it on each recomposition.
 */
package androidx.glance.appwidget

import android.os.Bundle
import androidx.annotation.FloatRange
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNode
import androidx.glance.unit.ColorProvider

@Composable
public fun ArcProgressIndicator(
    @FloatRange(0.0, 1.0)
    progress: Float,
    modifier: GlanceModifier = GlanceModifier,
    color: ColorProvider = ProgressIndicatorDefaults.IndicatorColorProvider,
    backgroundColor: ColorProvider = ProgressIndicatorDefaults.BackgroundColorProvider,
    contentScale: ContentScale = ContentScale.Medium,
    progressDrawable: android.os.Bundle? = null
) {
    // Compose's Updater.set runs each assignment when the value is first set and again only when
    // it differs from the previous one.
    GlanceNode(
        factory = {
            EmittableArcProgressIndicator()
        },
        update = {
            this.set(modifier) { this.modifier = it }
            this.set(progress) { this.progress = it }
            this.set(color) { this.color = it }
            this.set(backgroundColor) { this.backgroundColor = it }
            this.set(progressDrawable) { this.progressDrawable = it }
            this.set(contentScale) { this.contentScale = contentScale }
        }
    )
}
