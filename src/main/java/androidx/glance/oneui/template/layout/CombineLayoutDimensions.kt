/*
 * Supplies dimension resource ids and text paddings for the combine layouts, chosen from the
 * widget size and template state read from composition locals. primaryContentResIds picks a circle
 * padding and size pair, and primaryIconSizeResId picks an icon size by how many texts sit beside
 * it. The list-based textPadding finds the text types next to one entry and passes them to the
 * type-based textPadding, which holds all the padding rules. Every member except
 * primaryIconSizeResId reads composition locals, so callers must run inside composition.
 */
package androidx.glance.oneui.template.layout

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LocalTemplateState
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.Orientation
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextData

/** Object that provides UI layout constants for the combine layouts. */
internal object CombineLayoutDimensions {

    /**
     * Any size below medium gets the small circle pair whether or not there is a title bar; from
     * medium up, the title bar flag chooses between the large-with-titlebar pair and the medium
     * pair.
     */
    val primaryContentResIds: ImageButtonResIds
        @Composable get() = if (LocalWidgetSize.current < AppWidgetSize.medium) {
            ImageButtonResIds(
                padding = R.dimen.sesl_glance_combine_primary_small_circle_padding,
                size = R.dimen.sesl_glance_combine_primary_small_circle_size
            )
        } else if (LocalTemplateState.current.hasTitleBar) {
            ImageButtonResIds(
                padding =
                R.dimen.sesl_glance_combine_primary_large_with_titlebar_circle_padding,
                size = R.dimen.sesl_glance_combine_primary_large_with_titlebar_circle_size
            )
        } else {
            ImageButtonResIds(
                padding = R.dimen.sesl_glance_combine_primary_medium_circle_padding,
                size = R.dimen.sesl_glance_combine_primary_medium_circle_size
            )
        }

    /**
     * Returns a resource id rather than a Dp, so the caller resolves the actual size; true selects
     * the two-text variant.
     */
    @Composable
    @DimenRes
    fun primaryIconSizeResId(hasTwoText: Boolean): Int {
        return if (hasTwoText) R.dimen.sesl_glance_combine_primary_with_2texts_tiny_icon_size
        else R.dimen.sesl_glance_combine_primary_with_text_tiny_icon_size
    }

    /**
     * The index must lie inside textList, or textList[index] throws. Neighbours past either end
     * become null: index 0 of a two-item list gives prev null and next the type of the second
     * item.
     */
    @Composable
    fun textPadding(
        textList: List<TypedTextData>,
        index: Int,
        hasPrevIcon: Boolean = true,
        hasButtonWithSmallBG: Boolean = false,
        orientation: Orientation = Orientation.Vertical
    ): DpRect {
        val current = textList[index].textType
        val prev: TextType? = if (index > 0) textList[index - 1].textType else null
        val next: TextType? = if (index + 1 < textList.size) textList[index + 1].textType else null
        return textPadding(current, prev, next, hasPrevIcon, hasButtonWithSmallBG, orientation)
    }

    /**
     * Only left and right padding ever vary, because every branch returns zero top and bottom. In
     * vertical orientation prevType and nextType are ignored, and in horizontal orientation only
     * display and label texts get any padding.
     */
    @Composable
    fun textPadding(
        currentType: TextType,
        prevType: TextType? = null,
        nextType: TextType? = null,
        hasPrevIcon: Boolean = true,
        hasButtonWithSmallBg: Boolean = false,
        orientation: Orientation = Orientation.Vertical,
    ): DpRect {
        val size = LocalWidgetSize.current
        return if (orientation == Orientation.Vertical) {
            when {
                // A small widget ignores the button and icon flags: display text gets 5dp on the
                // left, other text 6dp, and both get 12dp on the right.
                size == AppWidgetSize.small -> {
                    if (currentType == TextType.display)
                        DpRect(5.dp, 0.dp, 12.dp, 0.dp)
                    else DpRect(6.dp, 0.dp, 12.dp, 0.dp)
                }

                size == AppWidgetSize.wideSmall -> {
                    when {
                        // With a small-background button, a preceding icon narrows the right side
                        // to 3dp; with no icon, the left is 3dp and the right is 12dp.
                        hasButtonWithSmallBg -> {
                            if (hasPrevIcon) {
                                when {
                                    currentType == TextType.display -> DpRect(5.dp, 0.dp, 3.dp, 0.dp)
                                    else -> DpRect(6.dp, 0.dp, 3.dp, 0.dp)
                                }
                            } else DpRect(3.dp, 0.dp, 12.dp, 0.dp)
                        }

                        currentType == TextType.display -> DpRect(5.dp, 0.dp, 12.dp, 0.dp)
                        else -> DpRect(6.dp, 0.dp, 12.dp, 0.dp)
                    }
                }

                else -> DpRect(16.dp, 0.dp, 16.dp, 0.dp)
            }
        } else {
            // Horizontal orientation pads display text only on the left and label text mostly on
            // the right.
            when {
                currentType == TextType.display -> {
                    DpRect(
                        left = when {
                            // These checks are ordered, so a preceding text beats the size check.
                            // For example, a display text after a label on a medium widget still
                            // gets 4dp.
                            prevType != null -> 4.dp
                            size >= AppWidgetSize.medium -> 0.dp
                            hasButtonWithSmallBg -> if (hasPrevIcon) 5.dp else 3.dp
                            else -> 5.dp
                        },
                        0.dp,
                        0.dp,
                        0.dp
                    )
                }

                currentType == TextType.label -> {
                    DpRect(
                        left = 2.dp,
                        top = 0.dp,
                        right = when {
                            // A label followed by another text gets no right padding. The last
                            // label on a small widget with no button gets 12dp.
                            nextType != null -> 0.dp
                            size >= AppWidgetSize.medium -> 0.dp
                            hasButtonWithSmallBg -> if (hasPrevIcon) 3.dp else 12.dp
                            else -> 12.dp
                        },
                        bottom = 0.dp
                    )
                }

                else -> DpRect(0.dp, 0.dp, 0.dp, 0.dp)
            }
        }
    }
}
