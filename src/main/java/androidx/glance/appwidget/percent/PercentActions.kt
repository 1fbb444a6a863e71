/*
 * Turns percent padding and sizing modifiers into RemoteViews updates on a view's mainViewId.
 * Padding goes through setViewPaddingPercent, and sizing goes through setViewLayoutPercent. When a
 * ratio modifier is present, it takes precedence over separate width and height modifiers. Each
 * RemoteViews extension here searches the class's declared methods for one fixed name and invokes
 * the match with its arguments. If no method matches or the call throws, the exception is caught,
 * a warning is logged and the update is skipped.
 */
package androidx.glance.appwidget.percent

import android.widget.RemoteViews
import androidx.glance.appwidget.InsertedViewInfo
import androidx.glance.appwidget.TranslationContext
import androidx.glance.appwidget.util.setViewLayoutPercent
import androidx.glance.oneui.common.GlanceLog
import java.lang.reflect.Method
import kotlin.math.min

private const val TAG = "GWT:PercentSizeAction"

/**
 * The modifier's start and end values are passed on as left and right. Its percentPolicy travels
 * along with them.
 */
internal fun applyPercentPaddingModifiers(
    translationContext: TranslationContext,
    rv: RemoteViews,
    percentPaddingModifier: PercentPaddingModifier,
    viewDef: InsertedViewInfo,
) {
    rv.setViewPaddingPercent(
        viewId = viewDef.mainViewId,
        percentPaddingModifier.start,
        percentPaddingModifier.top,
        percentPaddingModifier.end,
        percentPaddingModifier.bottom,
        percentPaddingModifier.percentPolicy
    )
}

internal fun applyPercentSizeModifiers(
    translationContext: TranslationContext,
    rv: RemoteViews,
    percentRatioSizeModifier: PercentRatioSizeModifier?,
    percentWidthModifier: PercentWidthModifier?,
    percentHeightModifier: PercentHeightModifier?,
    viewDef: InsertedViewInfo,
) {
    val viewId = viewDef.mainViewId
    // A ratio modifier wins. When it is present, any width or height modifier is ignored entirely.
    if (percentRatioSizeModifier != null) {
        rv.setViewLayoutPercent(
            viewId = viewId,
            width = percentRatioSizeModifier.width,
            height = percentRatioSizeModifier.height,
            maxWidth = percentRatioSizeModifier.maxWidth,
            maxHeight = percentRatioSizeModifier.maxHeight,
            ratio = percentRatioSizeModifier.ratio
        )
    } else {
        // Width and height are applied independently, so either, both or neither may be set. Each
        // one sends its own call, tagged with its PercentParamType.
        percentWidthModifier?.let {
            rv.setViewLayoutPercent(
                viewId = viewId,
                width = it.width,
                percentPolicy = it.percentPolicy,
                paramType = PercentParamType.LAYOUT_WIDTH,
                min = it.maxWidth,
                max = it.maxWidth
            )
        }
        percentHeightModifier?.let {
            rv.setViewLayoutPercent(
                viewId = viewId,
                width = it.height,
                percentPolicy = it.percentPolicy,
                paramType = PercentParamType.LAYOUT_HEIGHT,
                min = it.maxHeight,
                max = it.maxHeight
            )
        }
    }
}

/**
 * The arguments go to the reflected method in the declared order, unchanged and with no range
 * checks.
 */
fun RemoteViews.setAutoSizeTextTypeUniformWithConfiguration(
    viewId: Int,
    autoSizeMinTextSize: Int,
    autoSizeMaxTextSize: Int,
    autoSizeStepGranularity: Int,
    unit: Int,
) {
    try {
        // first throws NoSuchElementException when no declared method has this name, and the catch
        // below handles that like any invoke failure. Arguments are passed positionally, so their
        // count and order must fit the target method.
        javaClass.declaredMethods.first { it: Method -> it.let {
            it.isAccessible = true
            it.name == "hidden_semSetAutoSizeTextTypeUniformWithConfiguration"
        }}.invoke(this, viewId, autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit)
    } catch (exception: Exception) {
        GlanceLog.w(TAG, "hidden_semSetAutoSizeTextTypeUniformWithConfiguration isn't supported. / $exception")
    }
}

internal fun RemoteViews.setViewPaddingPercent(
    viewId: Int,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    policy: PercentSizePolicy
) {
    try {
        // This uses the same reflective lookup. The policy is unwrapped to its raw Int with toInt
        // before it is passed.
        javaClass.declaredMethods.first { it: Method ->
            it.let {
                it.isAccessible = true
                it.name == "hidden_semSetPercentViewPadding"
            }
        }.invoke(this, viewId, left, top, right, bottom, policy.toInt())
    } catch (exception: Exception) {
        GlanceLog.w(TAG, "hidden_semSetPercentViewPadding isn't supported. / $exception")
    }
}

internal fun RemoteViews.setViewTextPercent(
    viewId: Int,
    heightPercent: Float,
    widthPercent: Float,
    text: String,
    minSize: Float = 0f,
    maxSize: Float = 0f
) {
    try {
        // maxSize is capped at 50 before the call: 80 passes 50, 30 passes 30, and the default 0
        // passes 0. text goes last, after the sizes, unlike its place in this function's
        // parameters.
        javaClass.declaredMethods.first { it: Method ->
            it.let {
                it.isAccessible = true
                it.name == "hidden_semSetTextPercentSize"
            }
        }.invoke(this, viewId, heightPercent, widthPercent, minSize, min(50f, maxSize), text)
    } catch (exception: Exception) {
        GlanceLog.w(TAG, "hidden_semSetTextPercentSize isn't supported. / $exception")
    }
}
