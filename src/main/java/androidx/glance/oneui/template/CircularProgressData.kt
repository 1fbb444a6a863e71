/*
 * Adds an icon to progress data and passes value, colors, animation and keepColor unchanged to
 * ProgressData; ArcProgressData extends it with text.
 */
package androidx.glance.oneui.template

import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.unit.ColorProvider

open class CircularProgressData(
    value: Float,
    val icon: ImageData,
    progressColor: ColorProvider? = null,
    backgroundColor: ColorProvider? = null,
    animation: RemoteAnimation.ProgressAnimation? = null,
    keepColor: Boolean = false
) : ProgressData(
    value = value,
    progressColor = progressColor,
    backgroundColor = backgroundColor,
    animation = animation,
    keepColor = keepColor
)
