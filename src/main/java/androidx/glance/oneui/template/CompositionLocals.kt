/*
 * Declares the static composition locals that carry device, host, compositor, widget size, style,
 * template state, corner radii, scale, preview mode, area size, size infos and preview preferences
 * down the template tree, each with a fallback used when no provider sets it. Since they use
 * staticCompositionLocalOf, providing a new value recomposes the whole subtree under the provider,
 * not only the readers. previewState reads per-size preference values only while a
 * PreviewGlanceState is provided. The getters at the end return the same local objects under other
 * names.
 */
package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.oneui.common.AppWidgetHostType
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.common.DeviceType
import androidx.glance.oneui.common.PreviewMode
import androidx.glance.oneui.common.appwidgetsize.AppWidgetSizeInfo
import androidx.glance.oneui.template.preview.PreviewGlanceState

internal val LocalDeviceType = staticCompositionLocalOf { DeviceType.Phone }

internal val LocalHostType = staticCompositionLocalOf { AppWidgetHostType.Unknown }

internal val LocalCompositor = staticCompositionLocalOf { TemplateCompositor.Compose }

internal val LocalWidgetSize = staticCompositionLocalOf { AppWidgetSize.unknown }

internal val LocalWidgetStyle = staticCompositionLocalOf { AppWidgetStyle.Colorful }

internal val LocalTemplateState = staticCompositionLocalOf { TemplateState(false) }

// composition local for corner radius
val LocalCornerRadius = staticCompositionLocalOf<List<Dp>> { listOf(0.dp, 0.dp, 0.dp, 0.dp) }

private var content: (@Composable () -> Unit)? = null
/**
 * The default of 1F leaves content at its own size when no scale is provided.
 */
val LocalContainerScale = staticCompositionLocalOf { 1F }
/**
 * The default factory reads content when no provider is present, so it yields whatever content
 * holds at that read.
 */
val LocalCompositionDelegator = staticCompositionLocalOf<(@Composable () -> Unit)?> { content }

internal val LocalPreviewMode = staticCompositionLocalOf { PreviewMode.Default }

/**
 * A zero size is the fallback when no area has been provided.
 */
internal val LocalAreaSize = staticCompositionLocalOf { DpSize(0.dp, 0.dp) }

/**
 * With the empty default map, a lookup for any size returns null.
 */
internal val LocalWidgetSizeInfos = staticCompositionLocalOf { mapOf<AppWidgetSize, AppWidgetSizeInfo>() }

/**
 * Providing Preference State for preview. This state is only for special preview mode.
 */
internal val LocalPreviewState = staticCompositionLocalOf<PreviewGlanceState?> { null }

/**
 * previewState only examines the PreferenceState if a preview state is provided. If not, it will
 * always return null.
 */
@Composable
internal fun <T> previewState(size: AppWidgetSize = LocalWidgetSize.current, key: Preferences.Key<T>): T? {
    // Any null along the chain gives null. For example, if the preview state has values only for
    // another size, this returns null even when that size holds the key.
    return LocalPreviewState.current?.state?.get(size)?.get(key)
}

// The names the templates and layouts read the locals by.
@get:JvmName("localCompositorAlias")
internal val localCompositor get() = LocalCompositor
/**
 * Without distinct JvmNames, this getter and the one for LocalWidgetSize would both compile to
 * getLocalWidgetSize in the same file class and clash.
 */
@get:JvmName("localWidgetSizeAlias")
internal val localWidgetSize get() = LocalWidgetSize
@get:JvmName("localTemplateStateAlias")
internal val localTemplateState get() = LocalTemplateState
@get:JvmName("localPreviewModeAlias")
internal val localPreviewMode get() = LocalPreviewMode
@get:JvmName("localHostTypeAlias")
internal val localHostType get() = LocalHostType
@get:JvmName("localDeviceTypeAlias")
internal val localDeviceType get() = LocalDeviceType
