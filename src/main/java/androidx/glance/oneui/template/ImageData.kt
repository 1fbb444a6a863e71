/*
 * Holds an image's provider, description and animation, and passes keepColor to BaseComponent.
 * Type and tint are internal vars, so code in this module can change them after construction.
 */
package androidx.glance.oneui.template

import androidx.glance.ImageProvider
import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.unit.ColorProvider

public open class ImageData(
    public val imageProvider: ImageProvider,
    public val contentDescription: String? = null,
    imageType: ImageType = ImageType.Icon,
    imageTintColor: ColorProvider? = null,
    public val animation: RemoteAnimation? = null,
    keepColor: Boolean = false
) : BaseComponent(keepColor = keepColor) {
    internal var imageType: ImageType = imageType
    internal var imageTintColor: ColorProvider? = imageTintColor
}
