/*
 * Abstract base for progress data that holds the value, optional colors and animation, and passes
 * keepColor on to BaseComponent.
 */
package androidx.glance.oneui.template

import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.unit.ColorProvider

public abstract class ProgressData(
    public val value: Float,
    public val progressColor: ColorProvider? = null,
    public val backgroundColor: ColorProvider? = null,
    public val animation: RemoteAnimation.ProgressAnimation? = null,
    keepColor: Boolean = false,
): BaseComponent(keepColor)
