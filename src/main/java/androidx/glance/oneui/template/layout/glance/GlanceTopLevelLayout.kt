/*
 * Wraps a widget's content in its outer frame and places an optional title bar over or above it.
 * GlanceTopLevelLayout builds a full-size, rounded, backgrounded and clickable box, then hands the
 * title bar and content to GlanceTopLevelContent. That helper goes through TitleBarLayout only
 * when a title bar is given. GlanceTitleBarLayout marks the shared template state with whether the
 * title bar shows, then orders title bar and content. The widget size class sets the corner radius
 * and whether content shows.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.AppWidgetBackground
import androidx.glance.oneui.template.LocalTemplateState
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.TitleBarData
import androidx.glance.oneui.template.component.glance.GlanceContent
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.layout.TitleBarLayout
import androidx.glance.oneui.template.utils.contentDescription
import androidx.glance.oneui.template.utils.maybeClickable
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

/** Sizes below Medium round by the maximum widget corner radius, larger sizes by 24dp. */
@Composable
internal fun getCornerRadiusSize(): Dp =
    if (LocalWidgetSize.current < AppWidgetSize.Medium) CommonDimensions.maxAppWidgetCornerRadius else 24.dp

/** Common entry of the Glance layout: the widget's background, corners, click and label around its content. */
@Composable
fun GlanceTopLevelLayout(
    appWidgetDescription: String,
    appWidgetBackground: AppWidgetBackground,
    onClick: Action?,
    titleBar: TitleBarData?,
    appWidgetLabel: String?,
    content: @Composable () -> Unit,
) {
    // Every background choice below builds on this full-size, rounded modifier.
    val modifier = GlanceModifier.fillMaxSize().cornerRadius(getCornerRadiusSize())
    // Color takes the theme's background colour, not a colour from the value; Gradient loads its
    // resource id as an image.
    val background = when (appWidgetBackground) {
        is AppWidgetBackground.Transparent -> modifier
        is AppWidgetBackground.Color -> modifier.background(GlanceTheme.colors.background)
        is AppWidgetBackground.Gradient -> modifier.background(ImageProvider(appWidgetBackground.resId))
        is AppWidgetBackground.Image ->
            modifier.background(appWidgetBackground.imageProvider, appWidgetBackground.contentScale)
        is AppWidgetBackground.Bitmap -> modifier.background(ImageProvider(appWidgetBackground.bitmap))
    }
    // The description and click handler sit on the outermost box, so the whole widget area, label
    // included, carries them.
    Box(
        modifier = background.contentDescription(appWidgetDescription).maybeClickable(onClick),
        contentAlignment = Alignment.Center
    ) {
        if (appWidgetLabel == null) {
            GlanceTopLevelContent(titleBar, content)
        } else {
            Column(GlanceModifier.fillMaxSize()) {
                // With a label, defaultWeight gives the content the height left over after the
                // one-line label below it.
                Box(GlanceModifier.defaultWeight().fillMaxWidth()) { GlanceTopLevelContent(titleBar, content) }
                Text(appWidgetLabel, style = TextStyle(color = GlanceTheme.colors.onBackground), maxLines = 1)
            }
        }
    }
}

@Composable
private fun GlanceTopLevelContent(titleBar: TitleBarData?, content: @Composable () -> Unit) {
    // Without a title bar the content is drawn directly with nothing around it.
    if (titleBar != null) TitleBarLayout(titleBar = titleBar, content = content) else content()
}

/** The title bar above the content, or over it when it overlays; WideSmall shows the title bar only. */
@Composable
fun GlanceTitleBarLayout(
    titleBar: TitleBarData,
    subtitleContent: (@Composable () -> Unit)?,
    actionContent: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
) {
    // apply sets hasTitleBar on the current state object in place, so any other holder of that
    // object sees the change too.
    val templateState = LocalTemplateState.current.apply { hasTitleBar = titleBar.showTitleBar }
    CompositionLocalProvider(LocalTemplateState provides templateState) {
        // In a WideSmall widget only the title bar is drawn.
        val showContent = LocalWidgetSize.current != AppWidgetSize.WideSmall
        // An overlay draws the title bar after the content in a Box, so it lies on top; otherwise
        // the Column stacks the title bar above the content.
        if (titleBar.isOverlayWithContent) {
            Box(GlanceModifier.fillMaxSize()) {
                if (showContent) content()
                titleBar.GlanceContent(subtitleContent, actionContent)
            }
        } else {
            Column(GlanceModifier.fillMaxSize()) {
                titleBar.GlanceContent(subtitleContent, actionContent)
                if (showContent) content()
            }
        }
    }
}
