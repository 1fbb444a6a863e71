/*
 * Renders a single text, nextNextText, through GlanceTextBlockText, adding a margin to the default
 * modifier. The margin depends only on textList, index, the visible count and the single-block
 * flag.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.margin
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.layout.TextBlockLayoutDimensions
import androidx.glance.unit.ColorProvider

/**
 * Draws nextNextText; as in the other groups, visibleTextCountInSmall is visibleTextCount and textPadding
 * receives visibleTextCount - 1, e.g. 4 and 3.
 */
internal class LayoutVerticalTextGroupNextNext(
    private val nextNextText: TypedTextData,
    private val fromSingleBlock: Boolean,
    private val defaultTextColor: ColorProvider,
    private val defaultTextModifier: GlanceModifier,
    private val textList: List<TypedTextData>,
    private val index: Int,
    private val visibleTextCount: Int,
) {
    @Composable
    operator fun invoke() {
        // The text being drawn is not passed to textPadding, so if index does not point at
        // nextNextText in textList, the margin will belong to a different entry.
        GlanceTextBlockText(
            nextNextText, fromSingleBlock, defaultTextColor,
            defaultTextModifier.margin(
                TextBlockLayoutDimensions.textPadding(
                    textList, index, visibleTextCount - 1, fromSingleBlock
                )
            ), visibleTextCountInSmall = visibleTextCount
        )
    }
}
