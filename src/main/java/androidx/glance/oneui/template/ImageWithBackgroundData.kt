/*
 * Adds a background to ImageData, given either as a color or as a resource id (0 by default);
 * every image argument is passed to ImageData unchanged.
 */
package androidx.glance.oneui.template

import androidx.glance.ImageProvider
import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.unit.ColorProvider

public open class ImageWithBackgroundData(
    imageProvider: ImageProvider,
    contentDescription: String? = null,
    imageType: ImageType = ImageType.Icon,
    backgroundColor: ColorProvider? = null,
    backgroundResId: Int = 0,
    imageTintColor: ColorProvider? = null,
    animation: RemoteAnimation? = null,
    keepColor: Boolean = false,
) : ImageData(
    imageProvider = imageProvider,
    contentDescription = contentDescription,
    imageType = imageType,
    imageTintColor = imageTintColor,
    animation = animation,
    keepColor = keepColor,
) {
    /**
     * Internal and mutable like the image tint, so module code can change it after construction;
     * backgroundResId is fixed once built.
     */
    internal var backgroundColor: ColorProvider? = backgroundColor
    public val backgroundResId: Int = backgroundResId
}
