/*
 * Models a linear progress item whose constructor values go unchanged to LinearProgressData, with
 * icon and both texts optional; subclasses draw it through CustomContent.
 */
package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.unit.ColorProvider

@Suppress("RestrictedApi")
abstract class CustomLinearProgressData(
    value: Float,
    icon: ImageData? = null,
    mainText: TextData? = null,
    subText: TextData? = null,
    progressColor: ColorProvider? = null,
    backgroundColor: ColorProvider? = null,
    animation: RemoteAnimation.ProgressAnimation? = null,
    keepColor: Boolean = false,
) : LinearProgressData(value, icon, mainText, subText, progressColor, backgroundColor, animation, keepColor) {
    /**
     * Gets the item itself, so an implementation reads value, texts and colors from the base type,
     * allowing for the optional ones being null.
     */
    @Composable
    abstract fun CustomContent(item: CustomLinearProgressData)
}
