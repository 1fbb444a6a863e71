/*
 * Adds RemoteViews helpers that reach view methods by name. The fading-edge helper queues
 * setBoolean, setInt and setFloat actions. The text appearance and percent-size helpers go through
 * invokeMethod, which looks up a declared method on the RemoteViews class itself and calls it at
 * once, logging instead of throwing when the lookup or the call fails.
 */
package androidx.glance.appwidget.util

import android.widget.RemoteViews
import androidx.compose.ui.unit.Dp
import androidx.glance.appwidget.percent.PercentParamType
import androidx.glance.appwidget.percent.PercentSizePolicy
import androidx.glance.oneui.common.GlanceLog

/**
 * RemoteViews Extension Functions.
 */

private const val TAG = "GWT:RemoteViewsExtension"

// Calls a hidden RemoteViews method through reflection; unsupported methods are only logged.
private fun RemoteViews.invokeMethod(
    method: String,
    paramTypes: List<Any> = emptyList(),
    vararg params: Any
) {
    try {
        // With no paramTypes, the first declared method with the name wins, so overloads are not
        // told apart; when nothing matches, first throws NoSuchElementException, which is caught
        // below.
        javaClass.declaredMethods
            .first {
                it.isAccessible = true
                (it.name == method) &&
                    (paramTypes.isEmpty() || (it.parameterTypes.toList() == paramTypes))
            }
            .invoke(this, *params)
    } catch (e: Exception) {
        GlanceLog.w(TAG, "$method ${params.size} isn't supported. $e")
    }
}

fun RemoteViews.setFadingEdgeOnListView(viewId: Int, edgeLength: Dp) {
    setBoolean(viewId, "hidden_semSetVerticalFadingEdgeEnabled", true)
    // The dp value is passed as a plain truncated number, not converted to pixels, so 12.5.dp
    // sends 12.
    setInt(viewId, "hidden_setFadingEdgeLength", edgeLength.value.toInt())
    setFloat(viewId, "hidden_semSetBottomFadingEdgeStrength", 1.0f)
    setFloat(viewId, "hidden_semSetTopFadingEdgeStrength", 0.0f)
}

fun RemoteViews.setTextAppearanceStyle(viewId: Int, resId: Int) {
    invokeMethod(
        "hidden_semSetTextAppearance",
        params = *arrayOf(viewId, resId)
    )
}

fun RemoteViews.setViewLayoutPercent(
    viewId: Int,
    width: Float,
    height: Float,
    maxWidthSize: Float = Float.MAX_VALUE,
    maxHeightSize: Float = Float.MAX_VALUE,
    ratio: Float = 0f
) {
    // These six primitive types (an int, then five floats) tell this overload apart from the one
    // below, which has ints in the third and fourth places.
    val paramTypes = arrayOf(
        Int::class.java,
        Float::class.java,
        Float::class.java,
        Float::class.java,
        Float::class.java,
        Float::class.java
    ).asList()
    invokeMethod(
        "hidden_semSetLayoutPercentSize",
        paramTypes,
        viewId,
        width,
        height,
        maxWidthSize,
        maxHeightSize,
        ratio
    )
}

internal fun RemoteViews.setViewLayoutPercent(
    viewId: Int,
    percent: Float,
    percentPolicy: PercentSizePolicy,
    percentType: PercentParamType,
    maxWidthSize: Float = 0f,
    maxHeightSize: Float = 0f
) {
    val paramTypes = arrayOf(
        Int::class.java,
        Float::class.java,
        Int::class.java,
        Int::class.java,
        Float::class.java,
        Float::class.java
    ).asList()

    // Any policy other than Width is sent as Height's int value.
    invokeMethod(
        "hidden_semSetLayoutPercentSize",
        paramTypes,
        viewId,
        percent,
        if (percentPolicy == PercentSizePolicy.Width) {
            PercentSizePolicy.Width.toInt()
        } else {
            PercentSizePolicy.Height.toInt()
        },
        percentType.toInt(),
        maxWidthSize,
        maxHeightSize
    )
}
