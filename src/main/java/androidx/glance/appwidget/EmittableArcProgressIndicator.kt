/*
 * Holds one arc progress node of a Glance tree: its modifier, fill progress, colours, optional
 * drawable bundle and content scale, each starting from a default.
 */
package androidx.glance.appwidget

import android.os.Bundle
import androidx.glance.Emittable
import androidx.glance.GlanceModifier
import androidx.glance.unit.ColorProvider

/** The node ArcProgressIndicator emits: an arc filled to [progress] over its background. */
class EmittableArcProgressIndicator : Emittable {
    override var modifier: GlanceModifier = GlanceModifier
    var progress: Float = 0f
    var color: ColorProvider = ProgressIndicatorDefaults.IndicatorColorProvider
    var backgroundColor: ColorProvider = ProgressIndicatorDefaults.BackgroundColorProvider
    var progressDrawable: Bundle? = null
    var contentScale: ContentScale = ContentScale.Medium

    /**
     * The new node shares the Bundle and colour providers with this one by reference rather than
     * cloning them.
     */
    override fun copy(): Emittable = EmittableArcProgressIndicator().also {
        it.modifier = modifier
        it.progress = progress
        it.color = color
        it.backgroundColor = backgroundColor
        it.progressDrawable = progressDrawable
        it.contentScale = contentScale
    }
}
