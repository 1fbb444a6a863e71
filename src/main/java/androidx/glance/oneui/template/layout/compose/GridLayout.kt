/*
 * Renders a grid widget template with Compose. ComposeGridLayout asks GridMapManager for a
 * (columns, rows) pair based on the widget size, the item count and the first item. GridMap then
 * splits the space into equal-weight rows, and GridRow fills each cell with a GridItemContainer.
 * Each cell draws either a circular progress indicator, or an icon with a badge and optional text,
 * choosing between a labelled layout and an overlapped-text layout. LocalWidgetSize, LocalSize and
 * LocalContext must be provided by the caller. The shared TextData objects are mutated during
 * composition to set line limits and alignment.
 */
package androidx.glance.oneui.template.layout.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.glance.GlanceTheme
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.BadgeData
import androidx.glance.oneui.template.GridItem
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.ImageWithBackgroundData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.ProgressGridItem
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.color.ColorProviderUtils
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.component.compose.ComposeCircularProgressIndicator
import androidx.glance.oneui.template.component.compose.ComposeImage
import androidx.glance.oneui.template.component.compose.ComposeText
import androidx.glance.oneui.template.layout.GridLayoutTextSizes
import androidx.glance.oneui.template.layout.TextSize
import androidx.glance.oneui.template.layout.glance.GridMapManager
import androidx.glance.oneui.template.layout.glance.emptyGridItem
import androidx.glance.oneui.template.layout.glance.emptyLabelGridItem
import androidx.glance.oneui.template.layout.glance.getGridContainerHorizontalPadding
import androidx.glance.oneui.template.layout.glance.getGridContainerVerticalPadding
import androidx.glance.oneui.template.size.GridTemplateDp
import androidx.glance.oneui.template.size.GridTemplatePercent
import androidx.glance.oneui.template.utils.convert
import androidx.glance.oneui.template.utils.getFloat
import androidx.glance.oneui.template.utils.padding
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold
import androidx.glance.text.TextAlign
import androidx.glance.text.TextVerticalAlign
import androidx.glance.unit.ColorProvider

/**
 * Draws a collapsed badge as a 6dp dot whose 3dp corner radius makes it a circle. An expanded
 * badge is a 17dp-high pill with an 8.5dp radius, so its ends are half-circles. The 17dp minimum
 * width turns a single short label into a circle.
 */
@Composable
private fun Badge(
    badgeData: BadgeData
) {
    // Starts from a fixed orange, applies the badge's own color through override, then converts
    // the Glance ColorProvider into a Compose Color for Modifier.background.
    val bgColor = override(ColorProvider(Color(0xFFF54D13)), badgeData.backgroundColor)
        .convert()
    if (badgeData.collapsed) {
        Spacer(
            modifier = Modifier
                .size(6.dp)
                .background(bgColor, RoundedCornerShape(CornerSize(3.dp)))
        )
    } else {
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(17.dp)
                .background(bgColor, RoundedCornerShape(CornerSize(8.5.dp)))
                .defaultMinSize(minWidth = 17.dp),
            contentAlignment = Alignment.Center
        ) {
            // Text is 12dp SemiBold on a default near-white color that badgeData.textColor can
            // override. The 1.5dp side padding keeps digits off the rounded ends.
            ComposeText(
                TextData(badgeData.text),
                12.dp,
                FontWeight.SemiBold,
                override(ColorProvider(Color(0xFFFCFCFC)), badgeData.textColor),
                Modifier.padding(horizontal = 1.5.dp)
            )
        }
    }
}

/**
 * Entry point for the grid. An empty list returns before anything is drawn, which also guards the
 * items[0] read below.
 */
@Composable
fun ComposeGridLayout(items: List<GridItem>) {
    if (items.isEmpty()) return

    val widgetSize = LocalWidgetSize.current
    val hPadding = getGridContainerHorizontalPadding(widgetSize)
    val vPadding = getGridContainerVerticalPadding(widgetSize)

    Box(
        Modifier
            .padding(start = hPadding, top = vPadding)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The result is read as (columns, rows) by GridMap, so the grid shape depends on the
        // widget size, the item count and the first item.
        val map = GridMapManager.getGridMap(
            widgetSize,
            items.size,
            items[0]
        )
        GridMap(
            modifier = Modifier
                .fillMaxSize(),
            items = items,
            map = map
        )
    }
}

/**
 * Body text uses the bodyText style and onSurface color; every other type uses labelText and
 * onBackground. In both cases data.textColor goes through override.
 */
@Composable
private fun ComposeGridText(data: TextData, textType: TextType, modifier: Modifier = Modifier) {
    val textStyleBuilder = if (textType == TextType.Body) GridLayoutTextSizes.bodyText
    else GridLayoutTextSizes.labelText
    ComposeText(
        data = data,
        style = textStyleBuilder,
        color = if (textType == TextType.Body) {
            override(GlanceTheme.colors.onSurface, data.textColor)
        } else {
            override(GlanceTheme.colors.onBackground, data.textColor)
        },
        modifier = modifier,
    )
}

/**
 * gridCount is the real item count (GridRow passes items.size, not counting placeholders).
 * gridPosition is the flat index across rows, which is forwarded to the progress indicator as its
 * index.
 */
@Composable
fun GridItemContainer(
    modifier: Modifier = Modifier,
    gridItem: GridItem,
    gridCount: Int,
    gridPosition: Int,
) {
    val widgetSize = LocalWidgetSize.current
    val text = gridItem.text
    val image = gridItem.image
    val onClick = gridItem.onClick
    val textOverlapped = gridItem.textOverlapped
    val isProgressItem = gridItem is ProgressGridItem
    Box(modifier, contentAlignment = Alignment.Center) {
        // Progress items fill the whole cell with the indicator and bypass the icon, label and
        // badge path entirely.
        if (isProgressItem) {
            val progressItem = gridItem as ProgressGridItem
            ComposeCircularProgressIndicator(
                modifier = Modifier
                    .fillMaxSize(),
                progressData = progressItem.progress,
                index = gridPosition,
                textData = progressItem.text
            )
        } else {
            GridItemContent(
                widgetSize, gridCount, image, text,
                isShowLabel(text, isProgressItem, widgetSize, gridCount), textOverlapped, gridItem.badge, onClick
            )
        }
    }
}

/**
 * A label needs non-null text. Progress items additionally need a widget larger than Large, or
 * exactly Large with 4 items. Other items need Medium or larger. Example: Large with 6 items gives
 * false for a progress item and true for an icon item.
 */
private fun isShowLabel(
    text: TextData?,
    isProgressItem: Boolean,
    widgetSize: AppWidgetSize,
    gridCount: Int,
): Boolean {
    var useLabel = text != null
    useLabel = useLabel && if (isProgressItem) {
        (widgetSize > AppWidgetSize.Large)
                || (widgetSize == AppWidgetSize.Large && gridCount == 4)
    } else {
        (widgetSize >= AppWidgetSize.Medium)
    }
    return useLabel
}

/**
 * Derives the shared sizing and then delegates to the labelled or the unlabelled overload.
 */
@Composable
private fun GridItemContent(
    widgetSize: AppWidgetSize,
    gridCount: Int,
    image: ImageWithBackgroundData,
    text: TextData?,
    showLabel: Boolean,
    textOverlapped: Boolean,
    badge: BadgeData?,
    onClick: Action,
) {
    val context = LocalContext.current
    val size = LocalSize.current
    val imageType = image.imageType
    val maxIconSize = GridTemplateDp.getMaxIconSize(context, widgetSize, showLabel, gridCount)
    val iconSizePercent = GridTemplatePercent.getIconSizePercent(widgetSize, gridCount, showLabel)
    // The percent pair is resolved into a dp size against maxIconSize for both dimensions, and
    // only its height is kept. The min with maxIconSize then caps it, so the icon never exceeds
    // the max size.
    val iconSize = min(
        PercentSizeUtils.getMinDpSizeFromPercentData(
            iconSizePercent.first,
            iconSizePercent.second,
            maxIconSize,
            maxIconSize,
            1f
        ).height,
        maxIconSize
    )
    val textType = if (showLabel) TextType.Label else TextType.Body
    // Two lines only on Large or larger with at most 4 items. For example, Large with 4 items
    // gives 2 lines and the taller "over 2 line" height resource, while Large with 6 items gives 1
    // line.
    val maxlines = if (widgetSize >= AppWidgetSize.Large && gridCount <= 4) 2 else 1
    val height = if (maxlines == 1) {
        getFloat(context, R.dimen.sesl_glance_grid_item_text_view_height)
    } else {
        getFloat(context, R.dimen.sesl_glance_grid_item_text_view_height_over_2_line)
    }.dp

    // A missing badge becomes a collapsed, transparent, empty badge, so GridItemIcon can always
    // draw a badge box without null checks.
    val badgeData = badge ?: BadgeData("", true, backgroundColor = ColorProviderUtils.Transparent)
    if (showLabel) {
        GridItemContentWithLabel(
            widgetSize, gridCount, iconSize, height,
            imageType, image, badgeData, text, textType, maxlines,
        )
    } else {
        GridItemContent(
            iconSize, imageType, image, badgeData,
            textOverlapped, widgetSize, text, height, textType, maxlines,
        )
    }
}

/**
 * Emits its children straight into GridItemContainer's centered Box, so the icon and any text
 * stack at the cell center. Overlapped text therefore sits on top of the icon.
 */
@Composable
private fun GridItemContent(
    iconSize: Dp,
    imageType: ImageType,
    image: ImageWithBackgroundData,
    badgeData: BadgeData,
    textOverlapped: Boolean,
    widgetSize: AppWidgetSize,
    text: TextData?,
    height: Dp,
    textType: TextType,
    maxlines: Int,
) {
    val iconModifier = Modifier
        .size(iconSize)
    // The dim overlay is requested only for overlapped text on widgets smaller than Medium. Icon
    // types get padding of one fifth of the icon size, for example 8dp on a 40dp icon.
    GridItemIcon(iconModifier, image, badgeData,
        textOverlapped && (widgetSize < AppWidgetSize.Medium),
        imageType != ImageType.AppIcon,
        if (imageType == ImageType.Icon) iconSize / 5 else 0.dp)

   if (textOverlapped) {
       // App icons never get overlapped text. The text box is given exactly the icon's width and
       // the resolved text height, so it stays inside the icon's bounds.
       if (text != null && (imageType != ImageType.AppIcon)) {
           val tm = Modifier.run {
               width(iconSize).height(height)
           }
           text.maxLines = maxlines
           GridItemText(tm, text, textType)
       }
   }
}

/**
 * Stacks the icon top-centered and the label bottom-centered inside one box whose height is gap +
 * icon + text height. The top gap is what separates them. Example: Large with 4 items gives 4dp +
 * iconSize + the two-line text height.
 */
@Composable
private fun GridItemContentWithLabel(
    widgetSize: AppWidgetSize,
    gridCount: Int,
    iconSize: Dp,
    height: Dp,
    imageType: ImageType,
    image: ImageWithBackgroundData,
    badgeData: BadgeData,
    text: TextData?,
    textType: TextType,
    maxlines: Int,
) {
    val topGap = when {
        widgetSize == AppWidgetSize.Medium -> 2
        widgetSize == AppWidgetSize.Large -> if (gridCount <= 4) 4 else 2
        widgetSize == AppWidgetSize.ExtraLarge || widgetSize == AppWidgetSize.ExtraLargeLong -> 4
        else -> 0
    }.dp

    // The icon and text boxes both fill this height, so if totalHeight were smaller than iconSize
    // + height, the label would overlap the icon.
    val totalHeight = topGap + iconSize + height
    // Horizontal padding of the label as a fraction of the item width
    val horizontalPadding = when {
        // Large is tested before the >= Medium branch because Large also satisfies that
        // comparison; Large widgets get 3% and the other Medium-or-larger sizes get 2%.
        widgetSize == AppWidgetSize.Large -> 0.03f
        widgetSize >= AppWidgetSize.Medium -> 0.02f
        else -> 0f
    }

    Box(Modifier
        .fillMaxWidth()
        .height(totalHeight)) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            val iconModifier = Modifier
                .size(iconSize)
            GridItemIcon(iconModifier, image, badgeData, hasCornerRadius = imageType != ImageType.AppIcon,
                padding = if (imageType == ImageType.Icon) iconSize / 5 else 0.dp
            )
        }
        Box(Modifier
            .fillMaxSize()
            .padding(startPercent = horizontalPadding, endPercent = horizontalPadding),
            contentAlignment = Alignment.BottomCenter) {
            // This branch is reached only when isShowLabel returned true, which requires non-null
            // text, so the !! holds on this path.
            text!!.maxLines = maxlines
            GridItemText(
                Modifier
                    .height(height),
                text,
                textType
            )
        }
    }
}

/**
 * Draws three siblings into the caller's Box: the clipped image, an optional dim layer, and the
 * badge. Later siblings paint over earlier ones.
 */
@Composable
private fun GridItemIcon(
    modifier: Modifier,
    data: ImageWithBackgroundData,
    badgeData: BadgeData,
    textOverlapped: Boolean = false,
    hasCornerRadius: Boolean = false,
    padding: Dp = 0.dp,
) {
    val imageType = data.imageType
    // A 50-percent corner radius makes a square icon a circle. App icons use 0 and keep their own
    // shape.
    val clippedModifier = modifier.clip(RoundedCornerShape(percent = if (imageType == ImageType.AppIcon) 0 else 50))
    // Only the Icon type gets a surface-colored backdrop behind the padded image, which the item's
    // backgroundColor can override.
    Box(
        modifier = if (imageType == ImageType.Icon) clippedModifier
        .background(
            override(GlanceTheme.colors.surface, data.backgroundColor).convert()
        ) else clippedModifier,
    ) {
        ComposeImage(
            data = data,
            modifier = Modifier.fillMaxSize().padding(all = padding),
            hasCornerRadius = hasCornerRadius,
        )
    }
    // The dim layer reuses clippedModifier, so it matches the icon's shape exactly and darkens it
    // for the overlapped text drawn later by the caller.
    if (textOverlapped && imageType != ImageType.AppIcon) {
        ComposeImage(
            data = ImageData(
                ImageProvider(
                    R.color.sesl_glance_text_overlapped_icon_dim
                )
            ),
            modifier = clippedModifier,
            hasCornerRadius = hasCornerRadius,
        )
    }
    // The badge box reuses the icon's size but not its clip, so the badge sits at the icon's top-end
    // corner when these siblings stack in the parent Box.
    Box(modifier = modifier, contentAlignment = Alignment.TopEnd) {
        Badge(badgeData)
    }
}


/**
 * Forces centered, top-aligned text by writing into the TextData itself, so the same object keeps
 * these values afterwards. The size comes from a dimen resource in DP units.
 */
@Composable
private fun GridItemText(modifier: Modifier = Modifier, data: TextData, textType: TextType) {
    val weight = getFontStyle(textType)
    val color = if (textType == TextType.Body) {
        override(GlanceTheme.colors.onSurface, data.textColor)
    } else {
        override(GlanceTheme.colors.onBackground, data.textColor)
    }
    val textModifier = modifier
        .padding(horizontal = 1.dp)
    data.textAlign = TextAlign.Center
    data.textVerticalAlign = TextVerticalAlign.Top
    ComposeText(
        data = data,
        style = TextSize(
            context = LocalContext.current,
            sizeResId = R.dimen.sesl_glance_grid_item_text_size,
            unit = ComplexUnit.DP,
            fontWeight = weight
        ),
        color = color,
        modifier = textModifier,
    )
}

/**
 * Labels under the icon use Normal weight, and overlapped Body text uses SemiBold.
 */
private fun getFontStyle(textType: TextType) =
    if (textType == TextType.Label) {
        FontWeight.Normal
    } else {
        FontWeight.SemiBold
    }

/**
 * Lays out rowCount rows of equal weight, each covering the next colCount flat indices. Example:
 * map (3, 2) with 5 items gives ranges 0..2 and 3..5, and index 5 becomes a placeholder in
 * GridRow.
 */
@Composable
private fun GridMap(modifier: Modifier = Modifier, items: List<GridItem>, map: Pair<Int, Int>) {
    val (colCount, rowCount) = map
    Column(modifier, verticalArrangement = Arrangement.Top) {
        for (row in 0 until rowCount) {
            val startIndex = row * colCount
            val endIndex = startIndex + colCount
            GridRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                items = items,
                range = startIndex until endIndex
            )
        }
    }
}

/**
 * Every cell gets weight 1, so all columns are equal width regardless of content.
 */
@Composable
private fun GridRow(modifier: Modifier = Modifier, items: List<GridItem>, range: IntRange) {
    val size = items.size
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (itemPosition in range) {
            // Positions past the end of the list are filled with empty placeholder items
            val item = if (itemPosition < size) {
                items[itemPosition]
            } else if (items[0].text != null) {
                emptyLabelGridItem
            } else {
                emptyGridItem
            }
            GridItemContainer(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                gridItem = item,
                gridCount = size,
                gridPosition = itemPosition,
            )
        }
    }
}
