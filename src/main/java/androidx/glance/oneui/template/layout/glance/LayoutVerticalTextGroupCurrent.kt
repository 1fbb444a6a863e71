/*
 * Draws the current text and then the next text, both with the same margin from
 * TextBlockLayoutDimensions.textPadding. That margin is derived from the whole textList, the index
 * and visibleTextCount - 1, not from either text itself. The next text is drawn inside the content
 * passed to Debug.debugBox.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.margin
import androidx.glance.layout.Alignment
import androidx.glance.layout.fillMaxSize
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.layout.TextBlockLayoutDimensions
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.unit.ColorProvider

internal class LayoutVerticalTextGroupCurrent(
    private val currText: TypedTextData,
    private val fromSingleBlock: Boolean,
    private val defaultTextColor: ColorProvider,
    private val defaultTextModifier: GlanceModifier,
    private val textList: List<TypedTextData>,
    private val index: Int,
    private val visibleTextCount: Int,
    private val nextText: TypedTextData,
) {
    @Composable
    operator fun invoke() {
        // maxLines equals visibleTextCount while textPadding receives one less; for example, 3
        // visible texts give maxLines 3 and a padding argument of 2.
        GlanceTextBlockText(
            currText, fromSingleBlock, defaultTextColor,
            defaultTextModifier.margin(
                TextBlockLayoutDimensions.textPadding(
                    textList, index, visibleTextCount - 1, fromSingleBlock
                )
            ), maxLines = visibleTextCount
        )
        // Debug.debugBox receives a fillMaxSize modifier, BottomStart alignment and the
        // "TextBlock11" label, and the next text is drawn in its content lambda with the same
        // margin and maxLines as the current text.
        Debug.debugBox(GlanceModifier.fillMaxSize(), Alignment.BottomStart, "TextBlock11") {
            GlanceTextBlockText(
                nextText, fromSingleBlock, defaultTextColor,
                defaultTextModifier.margin(
                    TextBlockLayoutDimensions.textPadding(
                        textList, index, visibleTextCount - 1, fromSingleBlock
                    )
                ), maxLines = visibleTextCount
            )
        }
    }
}
