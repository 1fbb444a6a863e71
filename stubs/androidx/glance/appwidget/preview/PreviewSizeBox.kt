// Stand-in for the vendor Glance fork's preview size boxes: each box lays its content out at one size under a
// key, and translatePreview turns each box into RemoteViews with stock Glance's translation.
package androidx.glance.appwidget.preview

import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.DpSize
import androidx.glance.Emittable
import androidx.glance.EmittableWithChildren
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNode
import androidx.glance.LocalSize
import androidx.glance.appwidget.RemoteViewsRoot
import androidx.glance.appwidget.translateComposition

internal class EmittablePreviewSizeBox : EmittableWithChildren() {
    override var modifier: GlanceModifier = GlanceModifier
    var key: Int = 0
    var size: DpSize = DpSize.Zero

    override fun copy(): Emittable = EmittablePreviewSizeBox().also {
        it.key = key
        it.size = size
        it.children.addAll(children.map { child -> child.copy() })
    }
}

@Composable
fun PreviewSizeBox(key: Int, size: DpSize, content: @Composable () -> Unit) {
    GlanceNode(
        factory = ::EmittablePreviewSizeBox,
        update = {
            this.set(key) { this.key = it }
            this.set(size) { this.size = it }
        },
        content = { CompositionLocalProvider(LocalSize provides size, content = content) },
    )
}

/** The RemoteViews of each preview box under [root], with the box's key (50: the depth a widget session allows). */
fun translatePreview(context: Context, root: RemoteViewsRoot, receiver: Class<*>): List<Pair<Int, RemoteViews>> =
    root.children.filterIsInstance<EmittablePreviewSizeBox>().map { box ->
        val single = RemoteViewsRoot(50).also { it.children.addAll(box.children) }
        box.key to translateComposition(
            context, -1, single, null, 0, box.size, ComponentName(context, receiver),
        )
    }
