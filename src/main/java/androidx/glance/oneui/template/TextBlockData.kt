package androidx.glance.oneui.template

import androidx.glance.oneui.template.TextBlockItem.Companion.TEXT_BLOCK_MODE_DUAL_MAIN
import androidx.glance.oneui.template.TextBlockItem.Companion.TEXT_BLOCK_MODE_DUAL_SUB
import androidx.glance.oneui.template.TextBlockItem.Companion.TEXT_BLOCK_MODE_SINGLE_MAIN
import androidx.glance.unit.ColorProvider

/**
 * Text Block template data for displaying either a single text block or dual text block.
 *
 * When only [mainTextBlock] is provided, it is displayed as a single text-block. When both
 * [mainTextBlock] and [subTextBlock] are provided, the two text-blocks will be displayed in a
 * dual text-block.
 *
 * Optionally, a [dividerColor] parameter specifies the color of the divider view in between the two
 * text-blocks.
 */
public class TextBlockData(
    public val mainTextBlock: TextBlockItem,
    public val subTextBlock: TextBlockItem? = null,
    public val dividerColor: ColorProvider? = null,
) {
    /**
     * Writes mode onto the passed items themselves, so an item reused in another TextBlockData
     * keeps the mode of the last one built.
     */
    init {
        if (subTextBlock == null) {
            mainTextBlock.mode = TEXT_BLOCK_MODE_SINGLE_MAIN
        } else {
            // Both modes are set together, so fromSingleBlock is false for each item.
            mainTextBlock.mode = TEXT_BLOCK_MODE_DUAL_MAIN
            subTextBlock.mode = TEXT_BLOCK_MODE_DUAL_SUB
        }
    }
}
