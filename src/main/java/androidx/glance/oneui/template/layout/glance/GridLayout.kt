/*
 * Renders a list of grid items as a widget grid. GlanceGridLayout pads the container according to
 * the widget size, asks GridMapManager for a (columns, rows) pair, and GridMap and GridRow then
 * lay out weighted rows of weighted cells, filling slots past the list end with skeleton
 * placeholders. Each cell goes to GridItemContainer, which draws either a circular progress
 * indicator or icon content. For icon content, GridItemContent derives the icon size, line count
 * and text height from the widget size and item count, then picks a labeled or an unlabeled
 * layout. Both layouts draw into Debug.debugBox containers, and the text steps write maxLines and
 * alignment into the caller's TextData.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.CornerRadiusModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.keepColor
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.appwidget.percent.padding
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentSize
import androidx.glance.layout.wrapContentWidth
import androidx.glance.oneui.common.AppWidgetHostType
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.BadgeData
import androidx.glance.oneui.template.GridItem
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.ImageWithBackgroundData
import androidx.glance.oneui.template.LocalHostType
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.ProgressGridItem
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.color.ColorProviderUtils
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.component.glance.GlanceCircularProgressIndicator
import androidx.glance.oneui.template.component.glance.GlanceImage
import androidx.glance.oneui.template.component.glance.GlanceText
import androidx.glance.oneui.template.layout.TextSize
import androidx.glance.oneui.template.size.GridTemplateDp
import androidx.glance.oneui.template.size.GridTemplatePercent
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.oneui.template.utils.contentDescription
import androidx.glance.oneui.template.utils.getFloat
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold
import androidx.glance.text.TextAlign
import androidx.glance.text.TextVerticalAlign
import androidx.glance.unit.ColorProvider

/**
 * Placeholder for slots past the end of the list when items carry no text; it shows only the
 * skeleton circle.
 */
val EmptyGridItem = GridItem(
    image = ImageWithBackgroundData(
        ImageProvider(R.drawable.skeleton_circle)
    )
)

/**
 * Placeholder used when the first item has text. Its empty TextData is non-null, so isShowLabel
 * can pass and the placeholder gets the same labeled layout and height as real cells.
 */
val EmptyLabelGridItem = GridItem(
    image = ImageWithBackgroundData(
        ImageProvider(R.drawable.skeleton_circle)
    ),
    text = TextData(
        text = ""
    )
)

@Composable
fun GlanceGridLayout(
    items: List<GridItem>
) {
    // An empty list draws nothing. This also guards the items[0] access below, which would throw
    // on an empty list.
    if (items.isEmpty()) {
        return
    } else {
        val size = LocalWidgetSize.current
        // The paddings are fractions such as 0.04f, passed to the percent padding modifier from
        // the percent package rather than as dp.
        val gridContainerHorizontalPadding = getGridContainerHorizontalPadding(size)
        val gridContainerVerticalPadding = getGridContainerVerticalPadding(size)
        Debug.debugBox(GlanceModifier.padding(
            horizontal = gridContainerHorizontalPadding, vertical = gridContainerVerticalPadding).fillMaxSize(),
            Alignment.Center, "Top") {
            // The first item is passed along with the count, so the grid shape may depend on the
            // kind of item as well as how many there are.
            GridMap(GlanceModifier.fillMaxSize(), items, GridMapManager.getGridMap(size, items.size, items[0]))
        }
    }
}

@Composable
private fun GridMap(
    modifier: GlanceModifier = GlanceModifier,
    items: List<GridItem>,
    grid: Pair<Int, Int>
) {
    // The pair is read as (columns, rows). Each row takes an equal weighted share of the height.
    val (columnCount, rowCount) = grid
    Column(modifier = modifier) {
        for (index in 0..<rowCount) {
            // Row r covers item indices r*columnCount until (r+1)*columnCount. For example, with 3
            // columns, row 1 covers indices 3 to 5, and any index at or past items.size becomes a
            // placeholder.
            GridRow(
                GlanceModifier.fillMaxWidth().defaultWeight(), items,
                index * columnCount until index * columnCount + columnCount)
        }
    }
}

@Composable
private fun GridRow(
    modifier: GlanceModifier = GlanceModifier,
    items: List<GridItem>,
    range: IntRange
) {
    // gridCount passed down is the real item count, not the number of cells, so icon and label
    // sizing follow items.size.
    val size = items.size
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        for (i in range) {
            val item: GridItem = if (i < size) {
                items[i]
            } else if (items[0].text != null) {
                EmptyLabelGridItem
            } else {
                EmptyGridItem
            }
            GridItemContainer(
                modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
                item = item,
                gridCount = size,
                gridPosition = i
            )
        }
    }
}

@Composable
private fun GridItemContainer(
    modifier: GlanceModifier = GlanceModifier,
    item: GridItem,
    gridCount: Int,
    gridPosition: Int
) {
    val size = LocalWidgetSize.current
    val text = item.text
    val image = item.image
    val onClick = item.onClick
    val textOverlapped = item.textOverlapped
    // Progress items skip the icon, label and click handling. gridPosition goes to the indicator
    // instead.
    val isProgressType = item is ProgressGridItem
    Debug.debugBox(modifier, Alignment.Center, "Item") {
        if (isProgressType) {
            val progressItem = item as ProgressGridItem
            GlanceCircularProgressIndicator(
                GlanceModifier.fillMaxSize(), progressItem.progress, gridPosition, progressItem.text)
        } else {
            GridItemContent(
                size, gridCount, image, text, isShowLabel(text, isProgressType, size, gridCount),
                textOverlapped, item.badge, onClick, item.contentDescription)
        }
    }
}

private fun isShowLabel(
    text: TextData?,
    isProgressType: Boolean,
    size: AppWidgetSize,
    gridCount: Int
): Boolean {
    // Text is required in both cases. Progress items show a label only above Large, or at Large
    // with exactly 4 items, so Large with 5 items gets none. Other items show a label from Medium
    // up. This relies on AppWidgetSize being ordered.
    return text != null && if (isProgressType) {
        size > AppWidgetSize.Large || size == AppWidgetSize.Large && gridCount == 4
    } else {
        size >= AppWidgetSize.Medium
    }
}

@Composable
private fun GridItemContent(
    size: AppWidgetSize,
    gridCount: Int,
    image: ImageWithBackgroundData,
    text: TextData?,
    showLabel: Boolean,
    textOverlapped: Boolean,
    badge: BadgeData?,
    onClick: Action?,
    contentDescription: String?
) {
    val context = LocalContext.current
    val localSize = LocalSize.current
    val imageType = image.imageType
    // The maximum dp size is the square container. The percent pair from GridTemplatePercent is
    // applied to it, and the resulting height becomes the icon size.
    val containerSize = GridTemplateDp.getMaxIconSize(context, size, showLabel, gridCount)
    val percentSize = GridTemplatePercent.getIconSizePercent(size, gridCount, showLabel)
    val iconSize = PercentSizeUtils.getMinDpSizeFromPercentData(
        percentSize.first, percentSize.second, containerSize, containerSize, 1.0f).height.value
    // The click area is 1.2 times the icon, so a 40dp icon gets a 48dp ripple circle.
    val containerPadding = iconSize * 1.2f
    val textType = if (showLabel) TextType.Label else TextType.Body
    // Two lines are allowed only at Large or bigger with at most 4 items. The text height
    // dimension is chosen to match the line count.
    val textMaxLine =
        if (size >= AppWidgetSize.Large && gridCount <= 4) 2 else 1
    val textViewHeight = if (textMaxLine == 1) {
        context.getFloat(R.dimen.sesl_glance_grid_item_text_view_height)
    } else {
        context.getFloat(R.dimen.sesl_glance_grid_item_text_view_height_over_2_line)
    }
    // A missing badge becomes a collapsed transparent badge, so GridItemIcon always receives badge
    // data.
    val badgeData = badge ?: BadgeData(
        text = "", collapsed = true, backgroundColor = ColorProviderUtils.getTransparent())

    if (showLabel) {
        GridItemContentWithLabel(
            size, gridCount, containerPadding, iconSize, textViewHeight, onClick, contentDescription,
            imageType, image, badgeData, text, textType, textMaxLine)
    } else {
        // This call resolves by its parameter types to the unlabeled overload below.
        GridItemContent(
            iconSize, imageType, image, badgeData, textOverlapped, size, text, textViewHeight,
            textType, onClick, textMaxLine, containerPadding, contentDescription)
    }
}

/**
 * Unlabeled layout: the icon, optional overlapped text and the ripple are placed in sequence
 * inside the caller's box. Every type except AppIcon is clipped to a circle. The Icon type is
 * inset by a fifth of its size, so a 40dp icon gets 8dp.
 */
@Composable
private fun GridItemContent(
    iconSize: Float,
    imageType: ImageType,
    image: ImageWithBackgroundData,
    badge: BadgeData,
    textOverlapped: Boolean,
    size: AppWidgetSize,
    text: TextData?,
    textViewHeight: Float,
    textType: TextType,
    onClick: Action?,
    textMaxLine: Int,
    containerPadding: Float,
    contentDescription: String?
) {
    // The dim layer under overlapped text is added only below Medium, while the text itself below
    // has no size check.
    GridItemIcon(
        modifier = GlanceModifier
            .size(Dp(iconSize))
            .cornerRadius(if (imageType != ImageType.AppIcon) Dp(iconSize / 2) else Dp(0f))
            .padding(if (imageType == ImageType.Icon) Dp(iconSize / 5) else Dp(0f)),
        image = image,
        badge = badge,
        textOverlapped = textOverlapped && size < AppWidgetSize.Medium
    )
    // Overlapped text is as wide as the icon and is never drawn on an AppIcon.
    if (textOverlapped && text != null && imageType != ImageType.AppIcon) {
        val modifier = GlanceModifier.width(Dp(iconSize)).height(Dp(textViewHeight))
        // This writes maxLines into the item's own TextData.
        text.apply {
            maxLines = textMaxLine
        }
        GridItemText(modifier = modifier, data = text, textType = textType)
    }
    // Without an action, no ripple or content description is drawn.
    if (onClick != null) {
        RippleContent(
            GlanceModifier.size(Dp(containerPadding)).cornerRadius(Dp(containerPadding / 2))
                .contentDescription(contentDescription), onClick)
    }
}

/**
 * Labeled layout: containerSize receives the 1.2-times ripple size, and the icon sits above a
 * label.
 */
@Composable
private fun GridItemContentWithLabel(
    size: AppWidgetSize,
    gridCount: Int,
    containerSize: Float,
    iconSize: Float,
    textViewHeight: Float,
    onClick: Action?,
    contentDescription: String?,
    imageType: ImageType,
    image: ImageWithBackgroundData,
    badge: BadgeData,
    text: TextData?,
    textType: TextType,
    textMaxLine: Int
) {
    // The gap between icon and label depends on the size. Sizes not listed get no gap.
    val iconPadding = when (size) {
        AppWidgetSize.Medium -> Dp(2f)
        AppWidgetSize.Large -> Dp(if (gridCount <= 4) 4f else 2f)
        AppWidgetSize.ExtraLarge, AppWidgetSize.ExtraLargeLong -> Dp(4f)
        else -> Dp(0f)
    }
    // Extra space the ripple needs around the icon
    val rippleOffset = Dp(containerSize - iconSize)
    // The height stacks the ripple offset, icon, gap and text. For example, with a 40dp icon, a
    // 48dp container and a 4dp gap, it is 8+40+4 dp plus the text height. The ripple circle is
    // top-centered in this box.
    Debug.debugBox(
        GlanceModifier.fillMaxWidth()
            .height(rippleOffset + Dp(iconSize) + iconPadding + Dp(textViewHeight)),
        Alignment.TopCenter
    ) {
        onClick?.let {
            RippleContent(
                modifier = GlanceModifier.size(Dp(containerSize))
                    .cornerRadius(Dp(containerSize / 2))
                    .contentDescription(contentDescription), it)
        }
    }
    // This box holds the icon at the top and the label at the bottom. Its height leaves the gap
    // between them.
    Debug.debugBox(GlanceModifier.fillMaxWidth().height(Dp(iconSize) + iconPadding + Dp(textViewHeight))) {
        Debug.debugBox(GlanceModifier.fillMaxSize(), Alignment.TopCenter, "Icon") {
            GridItemIcon(
                modifier = GlanceModifier
                    .size(Dp(iconSize))
                    .cornerRadius(
                        if (imageType != ImageType.AppIcon) Dp(iconSize / 2)
                        else Dp(0f)),
                image = image,
                badge = badge
            )
        }
        // Large is checked first because it would also match the Medium-or-larger branch. The
        // values are percent paddings.
        val paddingHorizontal = when {
            size == AppWidgetSize.Large -> 0.03f
            size >= AppWidgetSize.Medium -> 0.02f
            else -> 0.0f
        }
        Debug.debugBox(GlanceModifier.fillMaxSize()
            .padding(start = paddingHorizontal, end = paddingHorizontal),
            Alignment.BottomCenter
        ) {
            GridItemText(
                modifier = GlanceModifier.height(Dp(textViewHeight)),
                data = text!!.apply { maxLines = textMaxLine },
                textType = textType
            )
        }
    }
}

/**
 * Draws the image, an optional dim layer and the badge, all sized by the same modifier.
 */
@Composable
fun GridItemIcon(
    modifier: GlanceModifier,
    image: ImageWithBackgroundData,
    badge: BadgeData,
    textOverlapped: Boolean = false
) {
    val imageType = image.imageType
    GlanceImage(
        image,
        if (imageType == ImageType.Icon) {
            // Only the Icon type gets a surface background, which image.backgroundColor can
            // override.
            modifier.background(GlanceTheme.colors.surface.override(image.backgroundColor))
        } else {
            modifier
        })
    // The dim color resource is drawn over the icon with the same bounds.
    if (textOverlapped && imageType != ImageType.AppIcon) {
        GlanceImage(
            image = ImageData(
                ImageProvider(R.color.sesl_glance_text_overlapped_icon_dim)), modifier = modifier)
    }
    // The badge box shares the icon bounds but not its corner clip, so the badge sits on the
    // icon's top-end corner.
    Debug.debugBox(
        modifier.foldIn(GlanceModifier as GlanceModifier) { acc, mod ->
            if (mod is CornerRadiusModifier) acc else acc.then(mod)
        },
        Alignment.TopEnd
    ) {
        Badge(data = badge)
    }
}

@Composable
private fun GridItemText(
    modifier: GlanceModifier = GlanceModifier,
    data: TextData,
    textType: TextType
) {
    // Body text uses onSurface and Label text uses onBackground. Either one can be overridden by
    // data.textColor.
    val colors = GlanceTheme.colors
    val weight = getFontStyle(textType)
    val textColor = if (textType == TextType.Body) {
        colors.onSurface.override(data.textColor)
    } else {
        colors.onBackground.override(data.textColor)
    }
    Debug.debugBox(modifier, tag = "Text") {
        // The alignment is written into the shared TextData on every composition.
        data.textAlign = TextAlign.Center
        data.textVerticalAlign = TextVerticalAlign.Top
        // The DeX home host reads its own text size dimension.
        val textSize = TextSize(LocalContext.current, if (LocalHostType.current == AppWidgetHostType.DexHome) {
                    R.dimen.sesl_glance_grid_item_text_size_dex
                } else { R.dimen.sesl_glance_grid_item_text_size },
            ComplexUnit.DP, fontStyle = weight)
        GlanceText(data, textSize, textColor, GlanceModifier.padding(horizontal = Dp(1f)))
    }
}

/**
 * Label text is normal weight. Every other type is semibold.
 */
private fun getFontStyle(textType: TextType) =
    if (textType == TextType.Label) FontWeight.Normal else FontWeight.SemiBold

@Composable
fun getGridContainerHorizontalPadding(size: AppWidgetSize) = when (size) {
    AppWidgetSize.Tiny -> 0f
    AppWidgetSize.Small, AppWidgetSize.Medium -> 0.04f
    else -> 0.03f
}

@Composable
fun getGridContainerVerticalPadding(size: AppWidgetSize) = when (size) {
    AppWidgetSize.Tiny -> 0f
    AppWidgetSize.Small -> 0f
    AppWidgetSize.Medium -> 0.04f
    AppWidgetSize.Large -> 0.04f
    AppWidgetSize.WideSmall -> 0f
    else -> 0.025f
}

@Composable
private fun Badge(
    data: BadgeData
) {
    // The fixed color is the default, and data.backgroundColor overrides it.
    val backgroundColor = ColorProvider(color = Color(0xFFF54D13)).override(data.backgroundColor)
    // A collapsed badge is a 6dp dot with a 3dp radius, which makes a circle. It sits with a
    // zero-size empty text.
    if (data.collapsed) {
        Debug.debugBox(
            GlanceModifier.wrapContentSize()
                .background(ColorProviderUtils.getTransparent())
                .cornerRadius(Dp(0f))) {
            Spacer(GlanceModifier.size(Dp(6f)).background(backgroundColor)
                .cornerRadius(Dp(3f)).keepColor(data.keepColor))
            GlanceText(TextData(text = ""), Dp(0f),  FontWeight.Normal,
                ColorProviderUtils.getTransparent(), GlanceModifier.size(Dp(0f)))
        }
    } else {
        // An expanded badge is a 17dp-high pill with a radius of half its height. The 17dp spacer
        // sets the minimum width, so short text still gives a circle.
        Debug.debugBox(
            GlanceModifier.wrapContentWidth().height(Dp(17f))
                .background(backgroundColor).cornerRadius(Dp(8.5f)).keepColor(data.keepColor),
            Alignment.Center) {
            Spacer(GlanceModifier.width(Dp(17f)))
            GlanceText(TextData(text = data.text), Dp(12f), FontWeight.SemiBold,
                ColorProvider(color = Color(0xFFFCFCFC)).override(data.textColor),
                GlanceModifier.padding(horizontal = Dp(1.5f)).keepColor(data.keepColor))
        }
    }
}

/**
 * An empty clickable box whose click feedback is the dim effect drawable.
 */
@Composable
private fun RippleContent(
    modifier: GlanceModifier,
    action: Action
) {
    Debug.debugBox(modifier.clickable(action, R.drawable.sesl_glance_dim_effect)) {
        // Nothing
    }
}
