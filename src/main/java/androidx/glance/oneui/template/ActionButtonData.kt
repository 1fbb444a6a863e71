/*
 * Builds an image button from a fixed ActionIcon and passes the remaining settings straight
 * through to ImageButtonData.
 */
package androidx.glance.oneui.template

import androidx.glance.action.Action
import androidx.glance.unit.ColorProvider

/**
 * The icon's drawable always becomes the image, and the image type is always ImageType.Icon.
 */
class ActionButtonData(
    val actionIcon: ActionIcon,
    contentDescription: String? = null,
    onClick: Action? = null,
    iconTintColor: ColorProvider? = null,
    enabled: Boolean = true,
    keepColor: Boolean = false
) : ImageButtonData(
    imageProvider = actionIcon.imageProvider,
    contentDescription = contentDescription,
    imageType = ImageType.Icon,
    imageTintColor = iconTintColor,
    onClick = onClick,
    enabled = enabled,
    keepColor = keepColor
)
