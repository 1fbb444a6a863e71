package androidx.glance.oneui.template.layout.elemental.full

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.fillMaxSize
import androidx.glance.oneui.template.component.padding.Padding
import androidx.glance.oneui.template.component.padding.padding
import androidx.glance.oneui.template.layout.internal.FullLayout
import androidx.glance.oneui.template.utils.getLocalSizeWithoutPadding
import androidx.glance.unit.ColorProvider

/**
 * A full layout to serve as base layout for other types of complex layout.
 *
 * @param padding The padding applied inside the layout.
 * @param backgroundColor The background color for the layout. Defaults to a transparent color.
 * @param contentAlignment The alignment of the content within the layout. Defaults to center alignment.
 * @param content The composable content of the layout.
 */
@Composable
internal fun FullLayout(
    padding : Padding = Padding.none,
    backgroundColor: ColorProvider = ColorProvider(Color.Transparent),
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable () -> Unit
) {

    // The layout fills the whole available area; padding and background are chained on this one
    // modifier, so callers pass only plain values.
    FullLayout(
        modifier = GlanceModifier.fillMaxSize()
            .padding(padding)
            .background(backgroundColor),
        contentAlignment = contentAlignment,
    ) {
        // Children that read LocalSize get the size from getLocalSizeWithoutPadding(padding), not
        // the outer size, so sizing logic in content accounts for the padding set here.
        CompositionLocalProvider(
            LocalSize provides getLocalSizeWithoutPadding(padding= padding),
        ) {
            content()
        }
    }
}
