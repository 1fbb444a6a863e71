package androidx.glance.oneui.template

import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.unit.ColorProvider

/**
 * Linear progress style.
 *
 * @param value The progress to present represented as a float.
 * @param icon Image shown with the progress indicator.
 * @param mainText Main text of the progress indicator.
 * @param subText Extra text of the progress indicator.
 * @param progressColor Optional param to set the progress bar color.
 * @param backgroundColor Optional param to set background color for which the progress bar should be rendered on top of.
 * @param animation Optional param to animate the progress indicator.
 * @param keepColor If true, the source colors are kept.
 */
public open class LinearProgressData(
    value: Float,
    public val icon: ImageData? = null,
    public val mainText: TextData? = null,
    public val subText: TextData? = null,
    progressColor: ColorProvider? = null,
    backgroundColor: ColorProvider? = null,
    animation: RemoteAnimation.ProgressAnimation? = null,
    keepColor: Boolean = false,
) : ProgressData(
    value = value,
    progressColor = progressColor,
    backgroundColor = backgroundColor,
    animation = animation,
    keepColor = keepColor,
), LinearGraph
