/*
 * Renders an ImageData as a classic Android ImageView hosted inside Compose. The four sizing
 * overloads each turn their size inputs into a Modifier and pass it to the Modifier overload. That
 * overload resolves the image provider to a Drawable, computes an optional ARGB tint and hosts the
 * view through AndroidView. The private ImageView.update extension then applies the drawable,
 * description, scale type, tint and outline clipping.
 */
package androidx.glance.oneui.template.component.compose

import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.glance.AndroidResourceImageProvider
import androidx.glance.BitmapImageProvider
import androidx.glance.IconImageProvider
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.utils.convert

@Composable
fun ComposeImage(
    data: ImageData,
    @DimenRes size: Int,
    hasCornerRadius: Boolean
) {
    // A resource id of 0 is taken as no size, so the image fills the available space; any other id
    // is read as a square dimension.
    val modifier = if (size == 0) {
        Modifier.fillMaxSize()
    } else {
        Modifier.size(dimensionResource(id = size))
    }
    ComposeImage(data, modifier, hasCornerRadius = hasCornerRadius)
}

@Composable
fun ComposeImage(
    data: ImageData,
    @DimenRes width: Int,
    @DimenRes height: Int,
    hasCornerRadius: Boolean
) {
    // If either id is 0, both are ignored: a real width id with height 0 still gives fillMaxSize.
    val modifier = if (width == 0 || height == 0) {
        Modifier.fillMaxSize()
    } else {
        Modifier
            .width(dimensionResource(id = width))
            .height(dimensionResource(id = height))
    }
    ComposeImage(data, modifier, hasCornerRadius = hasCornerRadius)
}

/**
 * The default scaling fits icons whole and crops every other image type to fill its bounds.
 */
@Composable
fun ComposeImage(
    data: ImageData,
    modifier: Modifier,
    contentScale: ContentScale = if (data.imageType == ImageType.Icon) ContentScale.Fit else ContentScale.Crop,
    hasCornerRadius: Boolean
) {
    val context = LocalContext.current
    // Only resource, icon and bitmap providers are handled; any other provider gives null and the
    // composable emits nothing.
    val drawable = when (val imageProvider = data.imageProvider) {
        is AndroidResourceImageProvider -> {
            ContextCompat.getDrawable(context, imageProvider.resId)
        }

        is IconImageProvider -> {
            imageProvider.icon.loadDrawable(context)
        }

        is BitmapImageProvider -> BitmapDrawable(imageProvider.bitmap)
        else -> null
    }
    // With no tint color in the data this stays null, and update then clears any tint on the view.
    val tintColor = data.imageTintColor?.convert()?.toArgb()
    drawable?.let {
        // The factory only creates the ImageView; the update lambda runs after creation and again
        // on recomposition, applying the resolved drawable and current settings.
        AndroidView(
            factory = { ctx ->
                val imageView = ImageView(ctx)
                imageView.update(
                    drawable = imageView.drawable,
                    contentDescription = data.contentDescription,
                    contentScale = contentScale,
                    tintColor = tintColor,
                    hasCornerRadius = hasCornerRadius
                )
                imageView
            },
            modifier = modifier,
            update = { imageView ->
                imageView.update(
                    drawable = drawable,
                    contentDescription = data.contentDescription,
                    contentScale = contentScale,
                    tintColor = tintColor,
                    hasCornerRadius = hasCornerRadius
                )
            }
        )
    }
}

@Composable
fun ComposeImage(
    data: ImageData,
    width: Dp,
    height: Dp,
    hasCornerRadius: Boolean
) {
    // Both sizes must be positive, so 48.dp by 0.dp falls back to fillMaxSize.
    val modifier = if (width > 0.dp && height > 0.dp) {
        Modifier
            .width(width)
            .height(height)
    } else {
        Modifier.fillMaxSize()
    }
    ComposeImage(data, modifier, hasCornerRadius = hasCornerRadius)
}

@Composable
fun ComposeImage(
    data: ImageData,
    size: Dp,
    hasCornerRadius: Boolean
) {
    // A zero or negative size fills the parent instead of collapsing the image to nothing.
    val modifier = if (size <= 0.dp) {
        Modifier.fillMaxSize()
    } else {
        Modifier.size(size)
    }
    ComposeImage(data, modifier, hasCornerRadius = hasCornerRadius)
}

private fun ImageView.update(
    drawable: Drawable?,
    contentDescription: String?,
    contentScale: ContentScale,
    tintColor: Int? = null,
    hasCornerRadius: Boolean
) {
    // A null drawable leaves the view unchanged, keeping whatever it already showed.
    if (drawable == null) return

    this.setImageDrawable(drawable)
    this.contentDescription = contentDescription
    // Only Fit and Crop have direct matches; any other ContentScale, such as FillBounds, falls
    // back to FIT_CENTER.
    this.scaleType = when (contentScale) {
        ContentScale.Fit -> ImageView.ScaleType.FIT_CENTER
        ContentScale.Crop -> ImageView.ScaleType.CENTER_CROP
        else -> ImageView.ScaleType.FIT_CENTER
    }
    this.scaleType = scaleType
    // A null tint sets the list to null, which removes a tint left from an earlier update.
    imageTintList = tintColor?.let { ColorStateList.valueOf(tintColor) }
    // When hasCornerRadius is false, both the outline provider and the clipping are reset, so a
    // reused view drops clipping from an earlier update.
    outlineProvider =
        if (hasCornerRadius) CircleOutlineProvider(context) else null
    clipToOutline = hasCornerRadius
}
