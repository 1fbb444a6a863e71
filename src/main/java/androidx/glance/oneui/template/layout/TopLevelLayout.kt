/*
 * Sets up the root of a template widget and picks between a Compose path and a Glance path using
 * LocalCompositor. The preview overload of TopLevelLayout reads the widget's options, bound size
 * and size table from the platform and Glance managers. It publishes them as composition locals,
 * applies a theme, and then hands off to ComposeTopLevelLayout or to glancePreview. The second
 * overload draws only under the Glance compositor and chooses colorful or monotone colors from
 * LocalWidgetStyle. TitleBarLayout switches on the compositor in the same way, and the
 * toDebugString helpers turn theme colors into log text.
 */
package androidx.glance.oneui.template.layout

import android.appwidget.AppWidgetManager
import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext as glanceLocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.LocalAppWidgetOptions
import androidx.glance.appwidget.getAppWidgetSizeInfo
import androidx.glance.color.ColorProviders
import androidx.glance.color.DayNightColorProvider
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.common.DeviceTypeUtil
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.common.extractWidgetHost
import androidx.glance.oneui.common.getBindAppWidgetSize
import androidx.glance.oneui.template.AppWidgetBackground
import androidx.glance.oneui.template.LocalCompositionDelegator
import androidx.glance.oneui.template.LocalCompositor
import androidx.glance.oneui.template.LocalContainerScale
import androidx.glance.oneui.template.LocalCornerRadius
import androidx.glance.oneui.template.LocalDeviceType
import androidx.glance.oneui.template.LocalHostType
import androidx.glance.oneui.template.LocalTemplateState
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetSizeInfos
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.Shape
import androidx.glance.oneui.template.TemplateCompositor
import androidx.glance.oneui.template.TemplateState
import androidx.glance.oneui.template.TitleBarData
import androidx.glance.oneui.template.color.defaultColorProviders
import androidx.glance.oneui.template.color.monotoneColorProviders
import androidx.glance.oneui.template.estimatePreviewSize
import androidx.glance.oneui.template.is2x2
import androidx.glance.oneui.template.layout.compose.ComposeTitleBarLayout
import androidx.glance.oneui.template.layout.compose.ComposeTopLevelLayout
import androidx.glance.oneui.template.layout.compose.getContentScale
import androidx.glance.oneui.template.layout.glance.GlanceTitleBarLayout
import androidx.glance.oneui.template.layout.glance.GlanceTopLevelLayout
import androidx.glance.oneui.template.layout.glance.getCornerRadiusSize
import androidx.glance.unit.ColorProvider
import androidx.glance.unit.FixedColorProvider
import androidx.glance.unit.ResourceColorProvider

/**
 * Preview entry point, which gathers widget data for appWidgetId and provides it to the chosen
 * layout path.
 */
@Composable
fun TopLevelLayout(
    appWidgetId: Int,
    defaultPreviewSize: AppWidgetSize,
    previewDescription: String? = null,
    previewBackground: AppWidgetBackground = AppWidgetBackground.Color(),
    themeColors: ColorProviders? = null,
    titleBar: TitleBarData? = null,
    content: @Composable () -> Unit,
) {
    // The Compose compositor reads the Compose LocalContext and every other compositor reads
    // Glance's, so the system service lookup always uses the context of the active runtime.
    val context = when (LocalCompositor.current) {
        TemplateCompositor.compose -> LocalContext.current
        else -> glanceLocalContext.current
    }
    val appWidgetManager = getAppWidgetManager(context)
    val manager = GlanceAppWidgetManager(context)
    val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
    val size = appWidgetManager.getBindAppWidgetSize(appWidgetId, defaultPreviewSize)
    // Only positive IDs query the size table, so an ID of zero or below yields an empty map
    // instead of a manager lookup.
    val sizeInfos = when (appWidgetId > 0) {
        true -> manager.getAppWidgetSizeInfo(appWidgetId).sizeTable
        else -> emptyMap()
    }

    // These values must be provided here, outside the theme block, because the code inside reads
    // LocalTemplateState.current and glancePreview reads LocalAppWidgetOptions.current.
    CompositionLocalProvider(
        LocalGlanceId provides AppWidgetId(appWidgetId),
        LocalAppWidgetOptions provides options!!,
        // Sizes outside the supported range fall back to medium
        LocalWidgetSize provides when (size in AppWidgetSize.tiny..AppWidgetSize.extraLargeLong) {
            true -> size
            else -> AppWidgetSize.medium
        },
        LocalWidgetStyle provides AppWidgetStyle.colorful,
        LocalTemplateState provides TemplateState.get(options),
        LocalDeviceType provides DeviceTypeUtil.get(context),
        LocalHostType provides extractWidgetHost(options),
        LocalWidgetSizeInfos provides sizeInfos,
    ) {
        // A null themeColors falls back to defaultColorProviders.
        GlanceTheme(colors = themeColors ?: defaultColorProviders) {
            val state = LocalTemplateState.current
            // The log records only whether a description exists, not its text.
            GlanceLog.d(
                TAG,
                "appWidgetId=$appWidgetId" +
                    ", previewDescription=${previewDescription != null}" +
                    ", previewBackground=$previewBackground" +
                    ", previewSize=$size" +
                    ", colors=${GlanceTheme.colors.toDebugString()}" +
                    ", iconLabelOn=${state.iconLabelOn}" +
                    ", widgetLabelOn=${state.widgetLabelOn}",
            )

            // LocalSize is replaced by an estimate built from the options and the bound size, and
            // both layout branches below see it.
            CompositionLocalProvider(
                LocalSize provides options.estimatePreviewSize(size),
            ) {
                when (LocalCompositor.current) {
                    TemplateCompositor.compose ->
                        ComposeTopLevelLayout(previewDescription, previewBackground, titleBar, content)
                    else -> glancePreview(previewDescription, previewBackground, titleBar, content)
                }
            }
        }
    }
}

/**
 * Runtime entry point that draws only under the Glance compositor and returns without emitting
 * anything for any other compositor.
 */
@Composable
fun TopLevelLayout(
    appWidgetDescription: String,
    appWidgetBackground: AppWidgetBackground = AppWidgetBackground.Color(),
    themeColors: ColorProviders? = null,
    titleBar: TitleBarData? = null,
    onClick: Action? = null,
    appWidgetLabel: String? = null,
    content: @Composable () -> Unit,
) {
    if (LocalCompositor.current != TemplateCompositor.glance) return

    // A colorful style uses themeColors, or defaultColorProviders when themeColors is null. Any
    // other style uses monotoneColorProviders and ignores themeColors.
    GlanceTheme(
        colors = when (LocalWidgetStyle.current) {
            AppWidgetStyle.colorful -> themeColors ?: defaultColorProviders
            else -> monotoneColorProviders
        },
    ) {
        GlanceLog.i(
            "GlanceTemplate",
            "appWidgetDescription=$appWidgetDescription" +
                ", appWidgetBackground=$appWidgetBackground" +
                ", appWidgetLabel=${appWidgetLabel != null}" +
                ", colors=${GlanceTheme.colors.toDebugString()}",
        )
        // Unlike glancePreview, this call passes onClick and the label through and does not
        // provide LocalCornerRadius or LocalContainerScale itself.
        GlanceTopLevelLayout(appWidgetDescription, appWidgetBackground, onClick, titleBar, appWidgetLabel, content)
    }
}

/**
 * Only the glance compositor goes to the Glance layout and every other value goes to Compose,
 * which is the reverse of TopLevelLayout, where only compose selects Compose.
 */
@Composable
fun TitleBarLayout(
    titleBar: TitleBarData,
    subtitleContent: (@Composable () -> Unit)? = null,
    actionContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    when (LocalCompositor.current) {
        TemplateCompositor.glance -> GlanceTitleBarLayout(titleBar, subtitleContent, actionContent, content)
        else -> ComposeTitleBarLayout(titleBar, subtitleContent, actionContent, content)
    }
}

private fun getAppWidgetManager(context: Context): AppWidgetManager {
    // The cast throws if the service is not an AppWidgetManager.
    return context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
}

/**
 * getDimension returns pixels, so the value is divided by densityDpi/160 to get dp. For example,
 * 36 px at 480 dpi is 36 / 3 = 12 dp.
 */
@Composable
private fun dimensionResource(id: Int): Dp {
    val context = glanceLocalContext.current
    val density = context.resources.configuration.densityDpi / 160f
    return Dp(context.resources.getDimension(id) / density)
}

/**
 * Returns four radii in the order top-left, top-right, bottom-left, bottom-right.
 */
@Composable
private fun getCornerRadius(background: AppWidgetBackground): List<Dp> {
    // Shaped backgrounds use their own radii only on 2x2 widgets
    return if (background.shape != Shape.None && LocalAppWidgetOptions.current.is2x2()) {
        listOf(
            dimensionResource(background.shape.topLeftRadius),
            dimensionResource(background.shape.topRightRadius),
            dimensionResource(background.shape.bottomLeftRadius),
            dimensionResource(background.shape.bottomRightRadius),
        )
    } else {
        // Otherwise all four corners share the single radius from getCornerRadiusSize.
        val cornerRadius = getCornerRadiusSize()
        listOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
    }
}

@Composable
private fun glancePreview(
    previewDescription: String?,
    previewBackground: AppWidgetBackground,
    titleBar: TitleBarData?,
    content: @Composable () -> Unit,
) {
    // Nothing is drawn unless a delegator lambda is provided. The lambda runs inside the provider,
    // before the layout, so it sees the corner radius and scale locals.
    LocalCompositionDelegator.current?.let {
        CompositionLocalProvider(
            LocalCornerRadius provides getCornerRadius(previewBackground),
            LocalContainerScale provides getContentScale(LocalAppWidgetOptions.current),
        ) {
            it()
            // A null description becomes an empty string, and the preview gets no click action and
            // no label.
            GlanceTopLevelLayout(previewDescription ?: "", previewBackground, null, titleBar, null, content)
        }
    }
}

/**
 * Covers twelve color roles. It is composable because resource-backed colors need the current
 * context to resolve.
 */
@Composable
fun ColorProviders.toDebugString(): String {
    return "ColorProviders(" +
        "primary=${primary.toDebugString()}, " +
        "onPrimary=${onPrimary.toDebugString()}, " +
        "primaryContainer=${primaryContainer.toDebugString()}, " +
        "onPrimaryContainer=${onPrimaryContainer.toDebugString()}, " +
        "background=${background.toDebugString()}, " +
        "onBackground=${onBackground.toDebugString()}, " +
        "surface=${surface.toDebugString()}, " +
        "onSurface=${onSurface.toDebugString()}, " +
        "surfaceVariant=${surfaceVariant.toDebugString()}, " +
        "onSurfaceVariant=${onSurfaceVariant.toDebugString()}, " +
        "inverseOnSurface=${inverseOnSurface.toDebugString()}, " +
        "inverseSurface=${inverseSurface.toDebugString()}"
}

@Composable
private fun ColorProvider.toDebugString(): String {
    // Fixed colors print one ARGB hex value and day/night colors print both. Resource colors are
    // resolved against the context and print one hex value, while any other provider prints "[]".
    // For example, opaque red prints as ffff0000.
    return when (this) {
        is FixedColorProvider -> "[fixedColor=${Integer.toHexString(color.toArgb())}]"
        is DayNightColorProvider ->
            "[day=${Integer.toHexString(day.toArgb())} night=${Integer.toHexString(night.toArgb())}]"
        is ResourceColorProvider -> {
            val context = when (LocalCompositor.current) {
                TemplateCompositor.compose -> LocalContext.current
                else -> glanceLocalContext.current
            }
            "[resColor=${Integer.toHexString(getColor(context).toArgb())}]"
        }
        else -> "[]"
    }
}

/**
 * Log tag for the preview overload, while the runtime overload logs with the literal
 * "GlanceTemplate".
 */
private const val TAG = "GWT:TopLevelLayout"
