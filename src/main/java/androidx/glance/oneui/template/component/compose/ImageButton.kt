/*
 * Several ComposeImageButton overloads turn their inputs into an image, a background and, in most
 * cases, a button size and padding. They then pass these to one of two private ImageButtonInternal
 * variants. Those variants use the data's image type to choose background transparency, padding
 * and scaling, and then call the shared ImageButton. Both variants read LocalSize, and the sized
 * one also reads LocalWidgetSize, so they must run inside a composition that provides these
 * locals.
 */
package androidx.glance.oneui.template.component.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.LocalSize
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.ImageWithBackgroundData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.utils.ImageButton
import androidx.glance.oneui.template.utils.convert

@Composable
fun ComposeImageButton(
    data: ImageWithBackgroundData,
    modifier: Modifier = Modifier
) {
    // A missing background color stays null and is passed on as null; any other color is converted
    // with convert.
    val backgroundColor = data.backgroundColor?.let { it.convert() }
    ImageButtonInternal(data, backgroundColor, data.backgroundResId, modifier)
}

@Composable
fun ComposeImageButton(
    data: ImageData,
    size: Dp,
    padding: Dp,
    backgroundColor: Color,
    backgroundResId: Int = 0,
    modifier: Modifier = Modifier
) {
    ImageButtonInternal(data, size, padding, backgroundColor, backgroundResId, modifier)
}

@Composable
fun ComposeImageButton(
    data: ImageWithBackgroundData,
    size: Dp,
    padding: Dp,
    modifier: Modifier = Modifier
) {
    // As in the unsized overload, a null color stays null, and the data's own backgroundResId is
    // used.
    val backgroundColor = data.backgroundColor?.let { it.convert() }
    ImageButtonInternal(data, size, padding, backgroundColor, data.backgroundResId, modifier)
}

/**
 * For a 48.dp button the padding is (48 - 32.0016) / 2 = 7.9992.dp on each side, and no background
 * resource is used.
 */
@Composable
fun ComposeImageButton(
    data: ImageData,
    size: Dp,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    // the icon takes two thirds of the button, the rest is split evenly as padding
    ComposeImageButton(data, size, (size - (size * 0.6667f)) / 2, backgroundColor, backgroundResId = 0, modifier = modifier)
}

@Composable
fun ComposeImageButton(
    data: ImageData,
    size: Int,
    padding: Int,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    // Here size and padding are dimension resource ids, resolved to Dp by dimensionResource during
    // composition, and the background resource id is fixed at 0.
    ImageButtonInternal(data, dimensionResource(size), dimensionResource(padding), backgroundColor, 0, modifier)
}

@Composable
private fun ImageButtonInternal(
    data: ImageData,
    size: Dp,
    padding: Dp,
    backgroundColor: Color?,
    backgroundResId: Int,
    modifier: Modifier
) {
    // On a Tiny widget the bitmap takes the whole widget's LocalSize instead of the button size.
    val isTiny = LocalWidgetSize.current == AppWidgetSize.Tiny

    // Padding applies only to Icon images. Image is cropped to fill its bounds while other types
    // are fitted, and the tint comes from the data.
    ImageButton(
        data.imageProvider,
        data.contentDescription,
        // if zero, use the space left
        if (size == 0.dp) {
            modifier.fillMaxSize()
        } else {
            modifier.size(size)
        },
        backgroundColor = backgroundColor?.let {
            // A given color becomes transparent for an app icon, and a null color stays null for
            // every type.
            if (data.imageType == ImageType.AppIcon) {
                Color.Transparent
            } else {
                it
            }
        },
        backgroundResId = backgroundResId,
        padding = if (data.imageType == ImageType.Icon) padding else 0.dp,
        contentScale = if (data.imageType == ImageType.Image) ContentScale.Crop else ContentScale.Fit,
        contentTint = data.imageTintColor,
        bitmapWidth = if (isTiny) LocalSize.current.width else size,
        bitmapHeight = if (isTiny) LocalSize.current.height else size
    )
}

/**
 * Size, icon size and minimum dimensions are left to ImageButton's defaults; the bitmap size is
 * the widget's size, so that a background resource is drawn.
 */
@Composable
private fun ImageButtonInternal(
    data: ImageData,
    backgroundColor: Color?,
    backgroundResId: Int,
    modifier: Modifier
) {
    ImageButton(
        data.imageProvider,
        data.contentDescription,
        modifier,
        backgroundColor = backgroundColor?.let {
            // This follows the same rule as the sized variant: AppIcon gets transparent, other
            // types keep the given color.
            if (data.imageType == ImageType.AppIcon) {
                Color.Transparent
            } else {
                it
            }
        },
        backgroundResId = backgroundResId,
        contentScale = if (data.imageType == ImageType.Image) ContentScale.Crop else ContentScale.Fit,
        contentTint = data.imageTintColor,
        // A background resource is drawn only with a bitmap size; with no button size the widget's
        // size is used, as the sized overload does for Tiny.
        bitmapWidth = LocalSize.current.width,
        bitmapHeight = LocalSize.current.height
    )
}
