// Stand-in for the vendor Glance fork's ImageButton: on stock Glance it is drawn as an Image that runs onClick
// while enabled.
package androidx.glance.appwidget

import androidx.compose.runtime.Composable
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.layout.ContentScale

@Composable
fun ImageButton(
    imageProvider: ImageProvider,
    contentDescription: String?,
    onClick: Action?,
    modifier: GlanceModifier = GlanceModifier,
    enabled: Boolean = true,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) = Image(
    imageProvider,
    contentDescription,
    if (enabled && onClick != null) modifier.clickable(onClick) else modifier,
    contentScale,
    colorFilter,
)
