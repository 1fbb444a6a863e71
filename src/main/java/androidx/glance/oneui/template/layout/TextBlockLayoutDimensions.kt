package androidx.glance.oneui.template.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.Orientation
import androidx.glance.oneui.template.TextBlockItem
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.text.TextAlign

/** Object that provides UI layout constants for the text block layouts. */
internal object TextBlockLayoutDimensions {

    /** Padding of one block of a multi text block widget. */
    @Composable
    fun itemPadding(item: TextBlockItem): DpRect =
        if (LocalWidgetSize.current < AppWidgetSize.Medium) DpRect(12.dp, 0.dp, 12.dp, 0.dp)
        else DpRect(16.dp, 0.dp, 16.dp, 0.dp)

    /** A single block shows every text; a multi block below Medium shows at most 3. */
    @Composable
    fun visibleTextCount(totalTextCount: Int, fromSingleBlock: Boolean): Int =
        if (fromSingleBlock || LocalWidgetSize.current >= AppWidgetSize.Medium) totalTextCount
        else minOf(totalTextCount, 3)

    /**
     * How many texts from [currentIndex] share one fixed-height box: in a Tiny widget, up to 3
     * remaining texts of which one is a display text; 0 when they don't group.
     */
    @Composable
    fun getNumberToGroup(
        list: List<TypedTextData>,
        currentIndex: Int,
        fromSingleBlock: Boolean,
        textCount: Int
    ): Int {
        val count = minOf(textCount - currentIndex, 3)
        if (LocalWidgetSize.current != AppWidgetSize.Tiny || count < 2) return 0
        return if ((currentIndex until currentIndex + count).any { list[it].textType == TextType.Display }) count
        else 0
    }

    @Composable
    fun textPadding(
        textList: List<TypedTextData>,
        index: Int,
        lastIndex: Int,
        fromSingleBlock: Boolean,
        textOrientation: Orientation = Orientation.Vertical
    ): DpRect = textPadding(
        fromSingleBlock,
        textList[index].textType,
        if (index > 0) textList[index - 1].textType else null,
        if (index + 1 <= lastIndex) textList[index + 1].textType else null,
        if (index + 2 <= lastIndex) textList[index + 2].textType else null,
        textOrientation = textOrientation
    )

    /**
     * Vertically, a text is inset from the block's sides and a display text keeps a gap to the text
     * after it; horizontally, texts keep a gap to their neighbours only.
     */
    @Composable
    fun textPadding(
        fromSingleBlock: Boolean,
        textType: TextType,
        prevTextType: TextType? = null,
        nextTextType: TextType? = null,
        nextNextTextType: TextType? = null,
        textAlign: TextAlign? = null,
        textOrientation: Orientation = Orientation.Vertical
    ): DpRect {
        val small = LocalWidgetSize.current < AppWidgetSize.Medium
        if (textOrientation == Orientation.Horizontal) {
            val gap = if (small) 2.dp else 4.dp
            return DpRect(
                if (prevTextType != null && textAlign != TextAlign.End) gap else 0.dp,
                0.dp,
                if (nextTextType != null) gap else 0.dp,
                0.dp
            )
        }
        val side = if (!fromSingleBlock) 0.dp else if (small) 12.dp else 16.dp
        val bottom = when {
            nextTextType == null -> 0.dp
            textType == TextType.Display -> if (small) 2.dp else 4.dp
            else -> if (nextNextTextType == null) 1.dp else 0.dp
        }
        return DpRect(side, 0.dp, side, bottom)
    }
}
