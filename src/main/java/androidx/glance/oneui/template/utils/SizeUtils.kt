/*
 * Works out the widget size in dp for template layout. It uses the reported LocalSize when that
 * size is usable, and otherwise estimates it from the widget's size class, device type, style and
 * host. The estimate is used only when the host has supplied no sizes in the app widget options,
 * so a reported size is preferred whenever one exists. Helpers beside it subtract padding, compute
 * the aspect ratio, read float resources and pick the composition's Context.
 */
package androidx.glance.oneui.template.utils

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.LocalSize
import androidx.glance.appwidget.LocalAppWidgetOptions
import androidx.glance.oneui.common.AppWidgetHostType
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.common.DeviceType
import androidx.glance.oneui.common.DeviceTypeUtil
import androidx.glance.oneui.template.LocalHostType
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.component.padding.Padding

@Composable
fun checkSizeIsNotSet(context: Context) : DpSize {
    val appWidgetOptions = LocalAppWidgetOptions.current
    // Reading LocalSize is wrapped so that any exception counts as no size instead of failing
    // composition.
    val localSize = runCatching { LocalSize.current }.getOrNull()
    // Both dimensions must be positive; a zero-sized LocalSize falls through to the options check
    // below.
    return when (localSize != null && localSize.width > 0.dp && localSize.height > 0.dp) {
        true -> localSize
        else -> when (
            appWidgetOptions.getParcelableArrayList<Parcelable>(
                AppWidgetManager.OPTION_APPWIDGET_SIZES
            )
                .isNullOrEmpty()
        ) {
            true -> {
                getTemporarySize(context)
            }

            else -> LocalSize.current
        }
    }
}

// Estimates the widget size from its span when the host has not reported any sizes yet.
@Composable
private fun getTemporarySize(context: Context): DpSize {
    val widgetStyle = LocalWidgetStyle.current
    val hostType = LocalHostType.current
    // Cell edge in dp chosen by device type, widget style and host type: fold main screens and
    // tablets use the three-way choice, every other device the two-way one.
    val cellSize = when (DeviceTypeUtil.get(context)) {
        DeviceType.FoldMain,
        DeviceType.Tablet -> {
            when (widgetStyle) {
                AppWidgetStyle.Colorful -> 58
                else -> {
                    when (hostType) {
                        AppWidgetHostType.LockAndAOD -> 60
                        else -> {
                            50
                        }
                    }
                }
            }
        }

        else -> when (widgetStyle) {
            AppWidgetStyle.Colorful -> 60
            else -> 56
        }
    }
    val spanSize = LocalWidgetSize.current.toSpan(context)
    // Cells plus the gaps between them: a Small 2 by 2 widget with 56 dp cells gives 56*2+14 = 126
    // dp wide and 56*2+13 = 125 dp high.
    return DpSize(
        (cellSize * spanSize.x + (spanSize.x - 1) * 14).dp,
        (cellSize * spanSize.y + ((spanSize.y - 1) * 13)).dp
    )
}

@Composable
fun getLocalSizeWithoutPadding(padding: Padding, size: DpSize = LocalSize.current): DpSize {
    // Padding is subtracted without clamping, so padding larger than the size yields a negative
    // dimension.
    return DpSize(
        width = size.width - padding.start - padding.end,
        height = size.height - padding.top - padding.bottom,
    )
}

/**
 * Width over height of the current size, e.g. 300 by 150 dp gives 2.0.
 */
@Composable
fun getWidgetContainerRatio(): Float =
    LocalSize.current.width.value / LocalSize.current.height.value

/** A float dimension resource (a dp count) of the template. */
fun Context.getFloat(id: Int): Float = resources.getFloat(id)

/**
 * Renamed on the JVM because the extension above also compiles to a static getFloat(Context, int),
 * which would clash with this signature.
 */
@JvmName("getFloatOf")
fun getFloat(context: Context, id: Int): Float = context.getFloat(id)

/** The context of the running composition: Glance's for the widget, Compose's for a preview. */
@Composable
fun getCurrentEnvironmentContext(): Context =
    if (androidx.glance.oneui.template.LocalCompositor.current == androidx.glance.oneui.template.TemplateCompositor.Glance) {
        androidx.glance.LocalContext.current
    } else {
        androidx.compose.ui.platform.LocalContext.current
    }

/** The home screen cells a widget of this size class spans: columns in x, rows in y. */
internal fun AppWidgetSize.toSpan(context: Context): android.graphics.Point = when (this) {
    // Size classes not listed in this mapping fall to the else branch and span 4 by 4 cells.
    AppWidgetSize.Tiny -> android.graphics.Point(1, 1)
    AppWidgetSize.Small -> android.graphics.Point(2, 2)
    AppWidgetSize.WideSmall -> android.graphics.Point(4, 1)
    AppWidgetSize.Medium -> android.graphics.Point(4, 2)
    AppWidgetSize.ExtraLargeLong -> android.graphics.Point(4, 6)
    else -> android.graphics.Point(4, 4)
}
