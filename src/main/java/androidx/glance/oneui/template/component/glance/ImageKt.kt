/*
 * Draws an ImageData as a Glance Image. Four overloads turn an Int or Dp size into a
 * GlanceModifier, and all of them feed into the modifier-based version. When a size is unset they
 * fall back to fillMaxSize. That version reads LocalWidgetStyle, so it must run inside a
 * composition that provides it, and it chooses Fit or Crop scaling by image type.
 */
package androidx.glance.oneui.template.component.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.appwidget.keepColor
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.utils.maybeAnimation

/**
 * Zero means no size was given, so the image fills its parent; any other value, negatives
 * included, goes to GlanceModifier.size(Int).
 */
@Composable
fun GlanceImage(data: ImageData, size: Int) =
    GlanceImage(data, if (size == 0) GlanceModifier.fillMaxSize() else GlanceModifier.size(size))

/**
 * If either side is zero, both are dropped; for example, width 24 and height 0 gives fillMaxSize.
 */
@Composable
fun GlanceImage(data: ImageData, width: Int, height: Int) =
    GlanceImage(
        data,
        if (width == 0 || height == 0) GlanceModifier.fillMaxSize()
        else GlanceModifier.width(width).height(height)
    )

/**
 * Unlike the Int form, a negative Dp also falls back, because both sides must exceed 0.dp; for
 * example, 0.dp by 48.dp fills the parent.
 */
@Composable
fun GlanceImage(data: ImageData, width: Dp, height: Dp) =
    GlanceImage(
        data,
        if (width > 0.dp && height > 0.dp) GlanceModifier.width(width).height(height)
        else GlanceModifier.fillMaxSize()
    )

@Composable
fun GlanceImage(data: ImageData, size: Dp) =
    GlanceImage(data, if (size <= 0.dp) GlanceModifier.fillMaxSize() else GlanceModifier.size(size))

/**
 * Icons default to Fit so the whole glyph shows, while other image types default to Crop so they
 * cover the box.
 */
@Composable
fun GlanceImage(
    data: ImageData,
    modifier: GlanceModifier,
    contentScale: ContentScale =
        if (data.imageType == ImageType.Icon) ContentScale.Fit else ContentScale.Crop
) {
    val isColorful = LocalWidgetStyle.current == AppWidgetStyle.Colorful
    // Outside the colorful style, icons may ask to keep their own color
    if (!isColorful && data.imageType == ImageType.Icon) {
        Image(
            provider = data.imageProvider,
            contentDescription = data.contentDescription,
            modifier = modifier.maybeAnimation(data.animation).keepColor(data.keepColor),
            contentScale = contentScale,
            colorFilter = data.imageTintColor?.let { ColorFilter.tint(it) }
        )
    } else {
        // In the Colorful style, or for non-icon images, keepColor is not applied, but the tint
        // still is.
        Image(
            provider = data.imageProvider,
            contentDescription = data.contentDescription,
            modifier = modifier.maybeAnimation(data.animation),
            contentScale = contentScale,
            colorFilter = data.imageTintColor?.let { ColorFilter.tint(it) }
        )
    }
}
