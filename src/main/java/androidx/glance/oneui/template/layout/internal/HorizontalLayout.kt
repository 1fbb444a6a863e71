/*
 * Lays out slots side by side in a Glance row, giving each slot a width share proportional to its
 * integer weight. HorizontalRatioLayout first narrows LocalSize by its outer padding and then
 * emits a full-size row through the private HorizontalLayout. For each slot, it computes a size
 * from that reduced size and provides it, minus the slot's own padding, to the slot's content.
 */
package androidx.glance.oneui.template.layout.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNode
import androidx.glance.LocalSize
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.EmittableRow
import androidx.glance.layout.WeightValue
import androidx.glance.layout.fillMaxSize
import androidx.glance.oneui.template.component.padding.Padding
import androidx.glance.oneui.template.component.padding.padding
import androidx.glance.oneui.template.utils.getLocalSizeWithoutPadding
import androidx.glance.unit.ColorProvider

/**
 * Emits an EmittableRow node whose update block copies the modifier and both alignments onto the
 * node; children run with HorizontalScopeImplInstance as receiver.
 */
@Composable
private fun HorizontalLayout(
    modifier: GlanceModifier = GlanceModifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable HorizontalScopeImplInstance.() -> Unit
) {
    GlanceNode(
        factory = ::EmittableRow,
        update = {
            this.set(modifier) { this.modifier = it }
            this.set(verticalAlignment) { this.verticalAlignment = it }
            this.set(horizontalAlignment) { this.horizontalAlignment = it }
        },
        content = { HorizontalScopeImplInstance.content() }
    )
}

@Composable
fun HorizontalRatioLayout(
    padding: Padding = Padding.None,
    backgroundColor: ColorProvider = ColorProvider(Color.Transparent),
    content: List<Triple<WeightValue, Padding, @Composable () -> Unit>>
) {
    // LocalSize is replaced before the row is built, so every slot calculation below sees the area
    // left after the outer padding.
    CompositionLocalProvider(LocalSize provides getLocalSizeWithoutPadding(padding)) {
        HorizontalLayout(
            modifier =
                GlanceModifier
                    .fillMaxSize()
                    .background(backgroundColor)
                    .padding(padding)
        ) {
            val localSize = LocalSize.current
            val weights = content.map {
                it.first.value
            }

            // Sums all slot weights; with an empty list the sum stays 0, but the loop below then
            // never runs, so no division happens.
            var totalWeight = 0
            weights.forEach { totalWeight += it }

            content.forEach { slot: Triple<WeightValue, Padding, @Composable () -> Unit> ->
                val weights = slot.first
                val slotPadding = slot.second
                val content = slot.third

                // Each slot gets a share of the width proportional to its weight
                val slotSize = DpSize(
                    width = (localSize.width * weights.value) / totalWeight,
                    height = localSize.height
                )

                // The same weight is given to the row child, so the rendered share matches the
                // size reported to the content.
                FullLayout(
                    modifier = GlanceModifier.weight(weight = weights).padding(slotPadding),
                ) {
                    // Content sees its slot size minus the slot padding, so it sizes itself
                    // against its own area rather than the whole row.
                    CompositionLocalProvider(
                        LocalSize provides getLocalSizeWithoutPadding(slotPadding, slotSize)
                    ) {
                        content()
                    }
                }
            }
        }
    }
}
