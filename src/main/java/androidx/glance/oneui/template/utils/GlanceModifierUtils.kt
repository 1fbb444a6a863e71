/*
 * Small GlanceModifier and Float helpers for the template: they round a modifier using its own
 * fixed width or height, add semantics, animation or click handling only when a value is given,
 * and convert between dp and fractions of the widget's current LocalSize. The modifier helpers
 * return the receiver unchanged on null or unsupported input, so callers can chain them
 * unconditionally. The Float helpers read LocalSize, so they must run inside a composition.
 */
package androidx.glance.oneui.template.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.animation
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.appwidget.percent.PercentSizePolicy
import androidx.glance.layout.HeightModifier
import androidx.glance.layout.WidthModifier
import androidx.glance.semantics.semantics
import androidx.glance.semantics.setContentDescription
import androidx.glance.unit.Dimension

@Composable
fun GlanceModifier.circle(percentSizePolicy: PercentSizePolicy = PercentSizePolicy.Height): GlanceModifier =
    when (percentSizePolicy) {
        PercentSizePolicy.Width -> {
            // Folds over the chain keeping the last WidthModifier met; with none the fold yields
            // null and the modifier is returned as is.
            foldIn<WidthModifier?>(null) { acc, cur ->
                if (cur is WidthModifier) cur else acc
            }?.width.let {
                when (it) {
                    is Dimension.Dp -> {
                        // Half the fixed width gives a circle or pill: width 48.dp yields
                        // cornerRadius 24.dp, while fill, wrap or other dimensions leave the
                        // modifier unchanged.
                        this.cornerRadius(it.dp / 2)
                    }

                    else -> this
                }
            }
        }

        else -> {
            // Same as the width branch but using the last HeightModifier; this is also the default
            // policy.
            foldIn<HeightModifier?>(null) { acc, cur ->
                if (cur is HeightModifier) cur else acc
            }?.height.let {
                when (it) {
                    is Dimension.Dp -> {
                        this.cornerRadius(it.dp / 2)
                    }

                    else -> this
                }
            }
        }
    }

fun GlanceModifier.contentDescription(contentDescription: String?): GlanceModifier =
    when (contentDescription != null) {
        true -> {
            semantics {
                setContentDescription(contentDescription)
            }
        }

        else -> this
    }

@Composable
fun Float.dpToPercent(percentSizePolicy: PercentSizePolicy = PercentSizePolicy.Height): Float =
    when (percentSizePolicy) {
        PercentSizePolicy.Width -> {
            // Divides a dp count by the widget width, e.g. 40f on a 200 dp wide widget gives 0.2.
            this / LocalSize.current.width.value
        }

        else -> {
            this / LocalSize.current.height.value
        }
    }

fun GlanceModifier.maybeAnimation(animation: RemoteAnimation?): GlanceModifier =
    when (animation != null) {
        true -> this.animation(animation)
        else -> this
    }

fun GlanceModifier.maybeClickable(
    action: Action?,
    enabled: Boolean = true,
    removeRipple: Boolean = false,
    overrideRipple: Int = 0
): GlanceModifier =
    when (action != null) {
        true -> {
            when (enabled) {
                true -> {
                    // A nonzero overrideRipple selects the overload that takes it, and
                    // removeRipple is then not passed; when disabled, overrideRipple is ignored.
                    when (overrideRipple) {
                        0 -> this.clickable(action, enabled = true, removeRipple)
                        else -> this.clickable(action, overrideRipple)
                    }
                }

                else -> {
                    this.clickable(action, enabled = false, removeRipple)
                }
            }
        }

        else -> this
    }

@Composable
fun Float.percentToDp(percentSizePolicy: PercentSizePolicy = PercentSizePolicy.Height): Dp =
    when (percentSizePolicy) {
        PercentSizePolicy.Width -> {
            // Inverse of dpToPercent: 0.25f on a 200 dp wide widget gives 50.dp.
            LocalSize.current.width * this
        }

        else -> {
            LocalSize.current.height * this
        }
    }
