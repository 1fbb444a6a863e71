/*
 * Turns an arc progress indicator element into RemoteViews. The element's content scale picks one
 * of three layouts, and insertView adds that layout and returns its view ids. The progress value
 * and the foreground and background tints are then set on mainViewId, and the element's modifiers
 * are applied last to the same view. insertView must run first because every later call targets
 * the id it returns.
 */
package androidx.glance.appwidget.translators

import android.content.res.ColorStateList
import android.util.Log
import android.widget.RemoteViews

import androidx.compose.ui.graphics.toArgb
import androidx.core.widget.RemoteViewsCompat
import androidx.glance.appwidget.ContentScale
import androidx.glance.appwidget.EmittableArcProgressIndicator
import androidx.glance.appwidget.LayoutType
import androidx.glance.appwidget.TranslationContext
import androidx.glance.appwidget.applyModifiers
import androidx.glance.appwidget.insertView
import androidx.glance.color.DayNightColorProvider
import androidx.glance.unit.FixedColorProvider
import androidx.glance.unit.ResourceColorProvider

internal fun RemoteViews.translateEmittableArcProgressIndicator(
    translationContext: TranslationContext,
    element: EmittableArcProgressIndicator
) {
    // Any content scale other than Small, Medium or Large falls back to the small arc layout, so
    // there is always a layout to insert.
    val type =
        when (element.contentScale) {
            ContentScale.Small -> LayoutType.ArcProgressIndicatorSmall
            ContentScale.Medium -> LayoutType.ArcProgressIndicatorMedium
            ContentScale.Large -> LayoutType.ArcProgressIndicatorLarge
            else -> LayoutType.ArcProgressIndicatorSmall
        }
    val viewDef =
        insertView(
            remoteContext = this,
            translationContext = translationContext,
            layoutId = type,
            modifiers = element.modifier
        )

    val rv = this

    // Progress is scaled onto a fixed integer range of 0 to 100 and truncated toward zero by
    // toInt, so 0.425 becomes 42; the bar is never indeterminate.
    rv.setProgressBar(
        /* viewId = */ viewDef.mainViewId,
        /* max = */ 100,
        /* progress = */ (100 * element.progress).toInt(),
        /* indeterminate = */ false
    )

    // A fixed color becomes one ColorStateList, a resource color is passed by id, and a day/night
    // color passes one list for each mode; any other provider only logs a warning, and this code
    // sets no tint.
    when (val color = element.color) {
        is FixedColorProvider -> {
            RemoteViewsCompat.setProgressBarProgressTintList(
                rv,
                viewDef.mainViewId,
                ColorStateList.valueOf(color.color.toArgb())
            )
        }
        is ResourceColorProvider -> {
            RemoteViewsCompat.setProgressBarProgressTintList(rv, viewDef.mainViewId, color.resId)
        }
        is DayNightColorProvider -> {
            RemoteViewsCompat.setProgressBarProgressTintList(
                rv,
                viewDef.mainViewId,
                ColorStateList.valueOf(color.day.toArgb()),
                ColorStateList.valueOf(color.night.toArgb())
            )
        }
        else -> Log.w("GlanceAppWidget", "Unexpected progress indicator color: $color")
    }
    // The background track uses the same three-way mapping as the foreground, handled separately,
    // so one can be tinted while the other is not.
    when (val backgroundColor = element.backgroundColor) {
        is FixedColorProvider -> {
            RemoteViewsCompat.setProgressBarProgressBackgroundTintList(
                rv,
                viewDef.mainViewId,
                ColorStateList.valueOf(backgroundColor.color.toArgb())
            )
        }
        is ResourceColorProvider -> {
            RemoteViewsCompat.setProgressBarProgressBackgroundTintList(
                rv,
                viewDef.mainViewId,
                backgroundColor.resId
            )
        }
        is DayNightColorProvider -> {
            RemoteViewsCompat.setProgressBarProgressBackgroundTintList(
                rv,
                viewDef.mainViewId,
                ColorStateList.valueOf(backgroundColor.day.toArgb()),
                ColorStateList.valueOf(backgroundColor.night.toArgb())
            )
        }
        else ->
            Log.w("GlanceAppWidget", "Unexpected progress indicator background color: $backgroundColor")
    }

    // Modifiers are applied last, to the view definition that insertView created.
    applyModifiers(
        translationContext = translationContext,
        rv = this,
        modifiers = element.modifier,
        viewDef = viewDef
    )
}
