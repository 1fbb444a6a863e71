package androidx.glance.oneui.template

import androidx.compose.runtime.Composable
import androidx.glance.GlanceTheme
import androidx.glance.action.Action
import androidx.glance.layout.Alignment
import androidx.glance.unit.ColorProvider

/**
 * Text block item for displaying in [TextBlockData].
 *
 * @param textList Main Content to display in the text block.
 * @param contentAlign Vertical alignment of the content.
 * @param applyInverseColor Applies the inverseOnSurface color to the text when true, otherwise
 *   onBackground.
 * @param contentDescription Content text description for accessibility.
 * @param onClick Action related to click event.
 */
public class TextBlockItem(
    public val textList: TypedTextListData,
    public val contentAlign: Alignment.Vertical = Alignment.CenterVertically,
    public val applyInverseColor: Boolean = false,
    public val contentDescription: String? = null,
    public val onClick: Action? = null,
) {
    /**
     * Stays TEXT_BLOCK_MODE_SINGLE_MAIN until a TextBlockData sets it; fromSingleBlock is true
     * only in that mode.
     */
    internal var mode: Int = TEXT_BLOCK_MODE_SINGLE_MAIN
    internal val fromSingleBlock: Boolean
        get() = mode == TEXT_BLOCK_MODE_SINGLE_MAIN

    public val defaultTextColor: ColorProvider
        /**
         * Composable because it reads GlanceTheme, so it can only be read during composition and
         * follows the current theme.
         */
        @Composable
        get() {
            return if (applyInverseColor) {
                GlanceTheme.colors.inverseOnSurface
            } else {
                GlanceTheme.colors.onBackground
            }
        }

    public companion object {
        public const val TEXT_BLOCK_MODE_SINGLE_MAIN: Int = 0
        public const val TEXT_BLOCK_MODE_DUAL_MAIN: Int = 1
        public const val TEXT_BLOCK_MODE_DUAL_SUB: Int = 2
    }
}
