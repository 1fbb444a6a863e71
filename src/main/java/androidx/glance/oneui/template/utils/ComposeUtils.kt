/*
 * Maps Glance widget types (colors, alignments, content scale, text shadows) to their Jetpack
 * Compose counterparts, so template content can also be drawn with Compose. It also provides
 * ImageButton, which stacks an optional background (a color or a drawable resource) under a
 * foreground image. The helpers are composable because resolving a color or drawable reads the
 * current Context from LocalContext.
 */
package androidx.glance.oneui.template.utils

import android.graphics.drawable.GradientDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import androidx.glance.ImageProvider
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.component.compose.ComposeImage
import androidx.glance.text.TextShadowStyle
import androidx.glance.unit.ColorProvider

@Composable
fun ColorProvider.convert(): Color {
    // The color is resolved against the Context of the current composition, so the result depends
    // on that Context's configuration.
    val context = LocalContext.current
    return this.getColor(context)
}

@Composable
fun androidx.glance.layout.Alignment.convert(): Alignment {
    // Only a Start horizontal keeps its vertical. Any other horizontal yields CenterStart whatever
    // the vertical is; for example, End with Top gives CenterStart.
    return if (horizontal == androidx.glance.layout.Alignment.Horizontal.Start) {
        val vertical = vertical
        when (vertical) {
            androidx.glance.layout.Alignment.Vertical.Top -> Alignment.TopStart
            androidx.glance.layout.Alignment.Vertical.Bottom -> Alignment.BottomStart
            else -> Alignment.CenterStart
        }
    } else {
        Alignment.CenterStart
    }
}

@Composable
fun TextShadowStyle.convert(): Shadow {
    // dx and dy pass straight into the Offset without unit conversion, and radius becomes the
    // Compose blurRadius.
    val offset = Offset(dx, dy)
    return Shadow(color = this.color, offset = offset, blurRadius = this.radius)
}

@Composable
fun ImageButton(
    provider: ImageProvider,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    backgroundResId: Int = 0,
    cornerRadius: Dp = 0.dp,
    padding: Dp = 0.dp,
    contentScale: ContentScale = ContentScale.Fit,
    contentTint: ColorProvider? = null,
    bitmapWidth: Dp = 0.dp,
    bitmapHeight: Dp = 0.dp
) {
    // A background color is used only when no resource id is given. A non-zero backgroundResId
    // makes the box transparent and leaves the background to the drawable drawn inside it. For
    // example, resId 0, a color and 8.dp give a rounded colored box; resId 0 with no color gives a
    // transparent one.
    val buttonModifier = if (backgroundResId == 0 && backgroundColor != null) {
        if (cornerRadius > 0.dp) {
            modifier.background(backgroundColor, RoundedCornerShape(cornerRadius))
        } else {
            modifier.background(backgroundColor)
        }
    } else {
        modifier.background(Color.Transparent)
    }

    Box(modifier = buttonModifier, contentAlignment = Alignment.Center) {
        if (backgroundResId != 0) {
            // The resource background is drawn only when both bitmap sizes are positive. Otherwise
            // nothing is drawn behind the foreground image, even though a resource id was given.
            if (bitmapWidth > 0.dp && bitmapHeight > 0.dp) {
                val context = LocalContext.current
                val drawable = context.getDrawable(backgroundResId)
                
                if (drawable is GradientDrawable) {
                    // Gradient drawables are rendered as a bitmap of the requested size in pixels
                    val density = context.resources.displayMetrics.density
                    // The dp value is scaled by screen density and truncated. For example, 48.dp
                    // at density 2.625 gives 126 px.
                    val widthPx = (bitmapWidth.value * density).toInt()
                    val heightPx = (bitmapHeight.value * density).toInt()
                    
                    Image(
                        bitmap = drawable.toBitmap(widthPx, heightPx).asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.clip(RoundedCornerShape(cornerRadius))
                    )
                } else {
                    // Other drawable types are loaded through an ImageProvider and fill the whole
                    // box, clipped to the same corner radius.
                    ComposeImage(
                        data = ImageData(
                            imageProvider = ImageProvider(backgroundResId),
                            contentDescription = null
                        ),
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(cornerRadius)),
                        hasCornerRadius = cornerRadius > 0.dp
                    )
                }
            }
        }
        // The foreground is emitted last in the Box, so it draws on top of any background image.
        // Padding insets it from the button's edges.
        ComposeImage(
            data = ImageData(imageProvider = provider, contentDescription = contentDescription, imageTintColor = contentTint),
            modifier = Modifier.fillMaxSize().padding(padding),
            contentScale = contentScale,
            hasCornerRadius = cornerRadius > 0.dp // For image with rounded corner or not
        )
    }
}

@Composable
fun convert(contentScale: androidx.glance.layout.ContentScale): ContentScale {
    // Every scale other than Crop or Fit becomes FillBounds.
    return when (contentScale) {
        androidx.glance.layout.ContentScale.Crop -> ContentScale.Crop
        androidx.glance.layout.ContentScale.Fit -> ContentScale.Fit
        else -> ContentScale.FillBounds
    }
}

@Composable
fun convert(alignment: androidx.glance.layout.Alignment.Horizontal): Alignment.Horizontal {
    // Only these three horizontals are accepted; any other value throws IllegalArgumentException.
    return when (alignment) {
        androidx.glance.layout.Alignment.Horizontal.CenterHorizontally -> Alignment.CenterHorizontally
        androidx.glance.layout.Alignment.Horizontal.Start -> Alignment.Start
        androidx.glance.layout.Alignment.Horizontal.End -> Alignment.End
        else -> throw IllegalArgumentException("Unknown Alignment.Horizontal: $alignment")
    }
}

@Composable
fun convert(alignment: androidx.glance.layout.Alignment.Vertical): Alignment.Vertical {
    // Only Top, CenterVertically and Bottom are mapped; any other value throws
    // IllegalArgumentException.
    return when (alignment) {
        androidx.glance.layout.Alignment.Vertical.CenterVertically -> Alignment.CenterVertically
        androidx.glance.layout.Alignment.Vertical.Top -> Alignment.Top
        androidx.glance.layout.Alignment.Vertical.Bottom -> Alignment.Bottom
        else -> throw IllegalArgumentException("Unknown Alignment.Vertical: $alignment")
    }
}
