/*
 * Turns a stacked progress indicator element into RemoteViews using one fixed layout, where the
 * arc translator chooses a layout from the content scale. insertView adds the layout and returns
 * its view ids. The progress bar and its progress and background tints are then set on mainViewId,
 * and modifiers are applied last to that view.
 */
package androidx.glance.appwidget.translators

import android.content.res.ColorStateList
import android.util.Log
import android.widget.RemoteViews

import androidx.compose.ui.graphics.toArgb
import androidx.core.widget.RemoteViewsCompat
import androidx.glance.appwidget.EmittableStackedProgressIndicator
import androidx.glance.appwidget.LayoutType
import androidx.glance.appwidget.TranslationContext
import androidx.glance.appwidget.applyModifiers
import androidx.glance.appwidget.insertView
import androidx.glance.color.DayNightColorProvider
import androidx.glance.unit.FixedColorProvider
import androidx.glance.unit.ResourceColorProvider

internal fun RemoteViews.translateEmittableStackedProgressIndicator(
    translationContext: TranslationContext,
    element: EmittableStackedProgressIndicator
) {
    // insertView must come first because every later call needs the mainViewId it returns.
    val viewDef =
        insertView(
            remoteContext = this,
            translationContext = translationContext,
            layoutId = LayoutType.StackedProgressIndicator,
            modifiers = element.modifier
        )

    val rv = this
    // Progress becomes an integer out of 100, truncated toward zero, so 0.999 shows as 99;
    // indeterminate mode is never used.
    rv.setProgressBar(
        /* viewId = */ viewDef.mainViewId,
        /* max = */ 100,
        /* progress = */ (100 * element.progress).toInt(),
        /* indeterminate = */ false
    )
    // A fixed color becomes a single ColorStateList, a resource color is passed by id, and a
    // day/night color passes one list for each mode; any other provider type logs a warning and
    // sets no progress tint.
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
    // The background track uses the same mapping as the foreground, handled separately from it.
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

    // Applies the element's modifiers to the inserted view after the progress and tints are set.
    applyModifiers(
        translationContext = translationContext,
        rv = this,
        modifiers = element.modifier,
        viewDef = viewDef
    )
}
