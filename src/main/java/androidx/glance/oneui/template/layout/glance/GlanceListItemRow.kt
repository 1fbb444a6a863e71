/*
 * Lays out one list item as a horizontal row. Icon size, spacing and text padding are chosen from
 * the size flag and the visible item count. The caller builds a GlanceListItemRow with the click
 * modifier, the layout flags and the main text it has already chosen, then calls it as a
 * composable; nothing is kept between calls. Control runs left to right: leading content and a
 * spacer when showIcon is set, then either the item's own custom content or a weighted column of
 * main and sub text.
 */
package androidx.glance.oneui.template.layout.glance

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.height
import androidx.glance.layout.wrapContentHeight
import androidx.glance.oneui.template.CheckBoxListItem
import androidx.glance.oneui.template.CustomCheckBoxListItem
import androidx.glance.oneui.template.CustomLeadingContentData
import androidx.glance.oneui.template.CustomListItem
import androidx.glance.oneui.template.ListItem
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.component.glance.GlanceImage
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.oneui.template.utils.getFloat

/**
 * Row content of a default list item: an optional leading icon, followed by either the item's own
 * content or its main text and optional sub text.
 *
 * - If the item is a [CustomCheckBoxListItem] or a [CustomListItem], its
 *   [CustomCheckBoxListItem.CustomContent] or [CustomListItem.CustomContent] is shown instead of
 *   the standard text column.
 */
internal class GlanceListItemRow(
    private val clickableModifier: GlanceModifier,
    private val showIcon: Boolean,
    private val isMediumOrLarger: Boolean,
    private val context: Context,
    private val item: ListItem,
    private val visibleItemCount: Int,
    private val mainText: TypedTextData,
) {
    /**
     * Each call reads the dimension values again through getFloat with context; nothing is cached
     * in the instance.
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = clickableModifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showIcon) {
                // Medium or larger layouts use the regular icon dimension and smaller ones use the
                // small icon dimension; the float from getFloat is used as dp.
                val iconSize =
                    if (isMediumOrLarger) {
                        getFloat(context, R.dimen.sesl_glance_list_item_icon_size).dp
                    } else {
                        getFloat(context, R.dimen.sesl_glance_list_item_small_icon_size)
                            .dp
                    }
                // Custom leading content is drawn inside a box of iconSize. Otherwise the plain
                // icon is used, and when there is no leading data or no icon nothing is drawn,
                // though the spacer below is still added.
                if (item.leadingContentData is CustomLeadingContentData) {
                    Debug.debugBox(GlanceModifier.size(iconSize), tag = "List6") {
                        item.leadingContentData.LeadingContent()
                    }
                } else {
                    (item.leadingContentData?.icon)?.also { icon ->
                        if (item is CheckBoxListItem) {
                            // Check-box items get the icon tinted with the theme's onBackground
                            // color, set on the icon object before it is drawn with no background
                            // or corner radius.
                            icon.setImageTintColor(GlanceTheme.colors.onBackground)
                            GlanceImage(icon, iconSize)
                        } else {
                            // Other items draw the icon at iconSize on a rounded background: the
                            // theme surface color passed through override with the icon's own
                            // backgroundColor, clipped to the default corner radius.
                            GlanceImage(
                                data = icon,
                                modifier =
                                    GlanceModifier.size(iconSize)
                                        .background(
                                            GlanceTheme.colors.surface.override(
                                                icon.backgroundColor
                                            )
                                        )
                                        .cornerRadius(CommonDimensions.defaultCornerRadius),
                            )
                        }
                    }
                }
                // Gap between icon and text is 8dp for medium or larger layouts. Otherwise it is
                // 4dp when fewer than three items are visible (for example 2) and 3dp when three
                // or more are (for example 5).
                val iconPadding =
                    if (isMediumOrLarger) {
                        8.dp
                    } else if (visibleItemCount < 3) {
                        4.dp
                    } else {
                        3.dp
                    }
                Spacer(modifier = GlanceModifier.width(iconPadding))
            }
            // Custom items replace the whole text column with their own content, so mainText, the
            // padding and the weight below are not applied to them; CustomCheckBoxListItem is
            // matched first.
            when (item) {
                is CustomCheckBoxListItem -> item.CustomContent(item)
                is CustomListItem -> item.CustomContent(item)
                else -> {
                    // defaultWeight lets the text column take the row width left after the icon
                    // and spacer. Vertical padding is zero in small layouts; in larger ones the
                    // bottom value depends on whether sub text exists.
                    Column(
                        modifier =
                            GlanceModifier.defaultWeight()
                                .wrapContentHeight()
                                .padding(
                                    top =
                                        if (isMediumOrLarger) {
                                            getFloat(
                                                    context,
                                                    R.dimen
                                                        .sesl_glance_list_item_top_padding,
                                                )
                                                .dp
                                        } else {
                                            0.dp
                                        },
                                    bottom =
                                        if (isMediumOrLarger) {
                                            if (item.subText != null) {
                                                getFloat(
                                                        context,
                                                        R.dimen
                                                            .sesl_glance_list_item_bottom_padding_with_sub_text,
                                                    )
                                                    .dp
                                            } else {
                                                getFloat(
                                                        context,
                                                        R.dimen
                                                            .sesl_glance_list_item_bottom_padding,
                                                    )
                                                    .dp
                                            }
                                        } else {
                                            0.dp
                                        },
                                )
                    ) {
                        // Main text is body style, colored with theme onBackground passed through
                        // override with the text's own color, and is the only text given
                        // visibleItemCount.
                        GlanceListText(
                            text = mainText,
                            textType = TextType.body,
                            color =
                                GlanceTheme.colors.onBackground.override(mainText.textColor),
                            visibleItemCount = visibleItemCount,
                        )
                        item.subText?.let {
                            // Gap before the sub text is 0.8dp when an icon is shown and 0.71dp
                            // without one.
                            Spacer(modifier = GlanceModifier.height(if (showIcon) 0.8f.dp else 0.71f.dp))
                            // Sub text uses description style and theme onSurfaceVariant with no
                            // visibleItemCount, so GlanceListText's default for that parameter
                            // applies.
                            GlanceListText(
                                text = it,
                                textType = TextType.description,
                                color =
                                    GlanceTheme.colors.onSurfaceVariant.override(
                                        it.textColor
                                    ),
                            )
                        }
                    }
                }
            }
        }
    }
}
