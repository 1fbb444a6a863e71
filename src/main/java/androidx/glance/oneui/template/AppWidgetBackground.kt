/*
 * Models a widget background as one of five kinds: a plain color, a gradient resource, an image
 * provider, a bitmap with alpha, or nothing. Every kind carries a Shape, and the base class
 * decides whether blur applies and gives a short text description of the kind and shape.
 */
package androidx.glance.oneui.template

import androidx.glance.AndroidResourceImageProvider
import androidx.glance.BitmapImageProvider
import androidx.glance.IconImageProvider
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale

sealed class AppWidgetBackground(
    internal val shape: Shape
) {

    /**
     * Blur is offered for color, gradient and bitmap backgrounds, but not for Image or
     * Transparent.
     */
    fun isBlurAvailable() = when (this) {
        is Color -> true
        is Gradient -> true
        is Image -> false
        is Bitmap -> true
        Transparent -> false
    }

    /**
     * Image backgrounds also name their provider kind, e.g. an AndroidResourceImageProvider gives
     * "image(android-res), shape=..."; the else branch covers Transparent.
     */
    override fun toString() = when (this) {
        is Color -> "color, shape=$shape"
        is Gradient -> "gradient, shape=$shape"
        is Image -> when (imageProvider) {
            is AndroidResourceImageProvider -> "image(android-res), shape=$shape"
            is BitmapImageProvider -> "image(bitmap), shape=$shape"
            is IconImageProvider -> "image(icon), shape=$shape"
            else -> "image, shape=$shape"
        }

        is Bitmap -> "bitmap, shape=$shape"
        else -> "transparent, shape=$shape"
    }

    /**
     * Takes no shape argument and always uses Shape.None.
     */
    data object Transparent : AppWidgetBackground(Shape.None)

    class Color(shape: Shape = Shape.None) :
        AppWidgetBackground(shape)

    class Gradient(val resId: Int, shape: Shape = Shape.None) :
        AppWidgetBackground(shape)

    class Image(
        val imageProvider: ImageProvider, val contentScale: ContentScale =
            ContentScale.FillBounds, shape: Shape = Shape.None
    ) :
        AppWidgetBackground(shape)

    class Bitmap(
        val bitmap: android.graphics.Bitmap,
        val alpha: Float = 1.0F,
        shape: Shape = Shape.None
    ) :
        AppWidgetBackground(shape)

}
