/*
 * Adds a text label to circular progress; all other arguments pass unchanged to
 * CircularProgressData.
 */
package androidx.glance.oneui.template

import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.unit.ColorProvider

/**
 * Only text is stored here; value, colors and animation live further up the parent chain.
 */
open class ArcProgressData(
    value: Float,
    icon: ImageData,
    val text: TextData,
    progressColor: ColorProvider? = null,
    backgroundColor: ColorProvider? = null,
    animation: RemoteAnimation.ProgressAnimation? = null,
    keepColor: Boolean = false
) : CircularProgressData(
    value = value,
    icon = icon,
    progressColor = progressColor,
    backgroundColor = backgroundColor,
    animation = animation,
    keepColor = keepColor
)
