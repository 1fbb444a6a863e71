/*
 * Models an arc progress item whose constructor values pass straight to ArcProgressData, while
 * each subclass supplies its own composable drawing through CustomContent.
 */
package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.unit.ColorProvider

/**
 * Custom Arc Progress Data that can be customized with users View.
 */
@Suppress("RestrictedApi")
abstract class CustomArcProgressData(
    value: Float,
    icon: ImageData,
    text: TextData,
    progressColor: ColorProvider? = null,
    backgroundColor: ColorProvider? = null,
    animation: RemoteAnimation.ProgressAnimation? = null,
    keepColor: Boolean = false,
) : ArcProgressData(value, icon, text, progressColor, backgroundColor, animation, keepColor) {
    /**
     * Receives the item to render, so the value, icon, text, colors and animation kept by the base
     * type can be read.
     */
    @Composable
    abstract fun CustomContent(item: CustomArcProgressData)
}
