package androidx.glance.oneui.template

import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.unit.ColorProvider

/**
 * Adds a click action and an enabled flag to an image with background. All other arguments go
 * unchanged to ImageWithBackgroundData. With the default null onClick, no action is attached.
 */
public open class ImageButtonData(
    imageProvider: ImageProvider,
    contentDescription: String? = null,
    imageType: ImageType = ImageType.Icon,
    backgroundColor: ColorProvider? = null,
    backgroundResId: Int = 0,
    imageTintColor: ColorProvider? = null,
    animation: RemoteAnimation? = null,
    // Action to be performed when the image button is clicked
    public val onClick: Action? = null,
    ///  If false, the image button should be disabled. Defaults to true.
    public val enabled: Boolean = true,
    keepColor: Boolean = false,
) : ImageWithBackgroundData(
    imageProvider = imageProvider,
    contentDescription = contentDescription,
    imageType = imageType,
    backgroundColor = backgroundColor,
    backgroundResId = backgroundResId,
    imageTintColor = imageTintColor,
    animation = animation,
    keepColor = keepColor,
)
