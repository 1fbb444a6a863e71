/*
 * Lays out composables in a vertical column where each slot's height follows its weight.
 * VerticalRatioLayout provides a LocalSize computed from its own padding, then gives every slot a
 * share of that height and provides a second LocalSize from the slot's padding. Each slot's
 * content therefore reads a size meant for that slot rather than for the whole widget.
 */
package androidx.glance.oneui.template.layout.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.glance.Applier
import androidx.glance.LocalSize
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.EmittableColumn
import androidx.glance.layout.WeightValue
import androidx.glance.layout.fillMaxSize
import androidx.glance.oneui.template.component.padding.Padding
import androidx.glance.oneui.template.component.padding.padding
import androidx.glance.oneui.template.utils.getLocalSizeWithoutPadding
import androidx.glance.unit.ColorProvider

@Composable
private fun VerticalLayout(
    modifier: GlanceModifier = GlanceModifier,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable VerticalScopeImplInstance.() -> Unit,
) {
    // The factory creates the EmittableColumn once, and update copies the modifier and both
    // alignments onto it when they change; children run with VerticalScopeImplInstance as
    // receiver.
    ComposeNode<EmittableColumn, Applier>(
        factory = ::EmittableColumn,
        update = {
            this.set(modifier) { this.modifier = it }
            this.set(horizontalAlignment) { this.horizontalAlignment = it }
            this.set(verticalAlignment) { this.verticalAlignment = it }
        },
        content = { VerticalScopeImplInstance.content() },
    )
}


@Composable
public fun VerticalRatioLayout(
    padding: Padding = Padding.None,
    backgroundColor: ColorProvider = ColorProvider(Color.Transparent),
    content: List<Triple<WeightValue, Padding, @Composable () -> Unit>>,
) {
    CompositionLocalProvider(
        LocalSize provides getLocalSizeWithoutPadding(padding)
    ) {
        VerticalLayout(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(backgroundColor)
                .padding(padding),
        ) {
            val localSize = LocalSize.current
            // An empty list sums to 0, but then the loop below emits nothing.
            val totalRelative = content.map { it.first.value }.sum()
            // For weights 1 and 3 with a 200dp height, totalRelative is 4, so the slots get 50dp
            // and 150dp.
            content.forEach { wConf ->
                // Each slot gets a share of the height proportional to its weight.
                val pSize = DpSize(
                    localSize.width,
                    localSize.height * wConf.first.value / totalRelative
                )
                // The weight modifier lets the column split the real space by the same ratio used
                // for pSize.
                FullLayout(
                    modifier = GlanceModifier
                        .weight(wConf.first)
                        .padding(wConf.second),
                ) {
                    // Nested so the slot's content reads its own size, computed from pSize and the
                    // slot's padding.
                    CompositionLocalProvider(
                        LocalSize provides getLocalSizeWithoutPadding(wConf.second, pSize)
                    ) {
                        wConf.third()
                    }
                }
            }
        }
    }
}
