/*
 * Draws one text, nextText, with the default colour and modifier plus a margin from
 * TextBlockLayoutDimensions.textPadding. Unlike the current-text group, it sets
 * visibleTextCountInSmall rather than maxLines.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.margin
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.layout.TextBlockLayoutDimensions
import androidx.glance.unit.ColorProvider

/**
 * The margin comes from textList and index, which are passed unchanged to textPadding, so it
 * depends on the position in the list rather than on nextText.
 */
internal class LayoutVerticalTextGroupNext(
    private val nextText: TypedTextData,
    private val fromSingleBlock: Boolean,
    private val defaultTextColor: ColorProvider,
    private val defaultTextModifier: GlanceModifier,
    private val textList: List<TypedTextData>,
    private val index: Int,
    private val visibleTextCount: Int,
) {
    @Composable
    operator fun invoke() {
        // visibleTextCountInSmall takes the full visibleTextCount while textPadding takes visibleTextCount - 1;
        // with three visible texts these are 3 and 2.
        GlanceTextBlockText(
            nextText, fromSingleBlock, defaultTextColor,
            defaultTextModifier.margin(
                TextBlockLayoutDimensions.textPadding(
                    textList, index, visibleTextCount - 1, fromSingleBlock
                )
            ), visibleTextCountInSmall = visibleTextCount
        )
    }
}
