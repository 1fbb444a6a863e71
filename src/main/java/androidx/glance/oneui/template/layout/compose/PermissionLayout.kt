/*
 * Renders a permission prompt widget whose arrangement depends on the current widget size. The
 * public entry point reads LocalWidgetSize and dispatches to one private layout per size band.
 * Tiny shows only the main text, Small and WideSmall put the icon and text into a CombineTemplate,
 * and larger sizes stack the icon over centred texts. Every text goes through PermissionText,
 * which gets its height fraction from getTextViewHeight. The icon goes through PermissionIcon.
 * PermissionText writes alignment into the TextData it is given, so the caller's PermissionData is
 * changed while rendering.
 */
package androidx.glance.oneui.template.layout.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.CombineData
import androidx.glance.oneui.template.CombineTemplate
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.ImageWithBackgroundData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.PermissionData
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.component.compose.ComposeImageButton
import androidx.glance.oneui.template.component.compose.ComposeText
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.oneui.template.utils.convert
import androidx.glance.oneui.template.utils.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold
import androidx.glance.text.TextAlign
import androidx.glance.text.TextPercentData
import androidx.glance.text.TextVerticalAlign
import androidx.glance.unit.ColorProvider

/**
 * You can change the layout according to the widget size using [AppWidgetSize].
 */
@Composable
fun ComposePermissionLayout(data: PermissionData) {
    // Medium and Large share one layout. Any size not listed here, including anything above Large,
    // falls to the extra large layout.
    when (LocalWidgetSize.current) {
        AppWidgetSize.Tiny -> TinyContent(data)
        AppWidgetSize.Small -> SmallContent(data)
        AppWidgetSize.WideSmall -> WideSmallContent(data)
        AppWidgetSize.Medium, AppWidgetSize.Large -> MediumAndLargeContent(data)
        else -> ExtraLargeContent(data)
    }
}

/**
 * Centres the icon, title and optional subtitle vertically with two equal weighted spacers. The
 * icon and title are kept a fixed 12dp apart, so only the outer gaps grow with the widget.
 */
@Composable
private fun ExtraLargeContent(data: PermissionData) {
    // Only the height of the returned size is used, and it is passed on as the icon size.
    val imageSize = PercentSizeUtils.getMinDpSizeFromPercentData(
        0.28f, 0.11f, 0f, 0f, 1f
    )
    Box(
        modifier = Debug.debugBox(
            Modifier.fillMaxSize().padding(0f, 0.045f),
            "Permission3"
        ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the final one share the free height equally, which keeps the block
            // vertically centred.
            Spacer(Modifier.weight(1f))
            PermissionIcon(imageSize.height, data.icon)
            Spacer(
                modifier = Modifier.size(12.dp)
            )
            PermissionText(
                data = data.mainText,
                textType = TextType.Title,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.SemiBold,
                maxLines = data.mainText.maxLines,
            )
            // The subtitle is optional and is always limited to one line.
            data.subText?.let {
                PermissionText(
                    data = it,
                    textType = TextType.Body,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                )
            }
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Differs from the extra large layout because a third weighted spacer sits between the icon and
 * the title. The free height is split into three equal gaps instead of a fixed 12dp.
 */
@Composable
private fun MediumAndLargeContent(data: PermissionData) {
    val imageSize = PercentSizeUtils.getMinDpSizeFromPercentData(
        0.28f, 0.245f, 0f, 0f, 1f
    )
    Box(
        modifier = Debug.debugBox(
            Modifier.fillMaxSize().padding(0f, 0.1f),
            "Permission2"
        ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // These three weight(1f) spacers get equal shares. For example, 90dp of free height
            // gives 30dp above the icon, 30dp between the icon and the title, and 30dp below the
            // texts.
            Spacer(Modifier.weight(1f))
            PermissionIcon(imageSize.height, data.icon)
            Spacer(Modifier.weight(1f))
            PermissionText(
                data = data.mainText,
                textType = TextType.Title,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.SemiBold,
                maxLines = data.mainText.maxLines,
            )
            // Only a fixed 2dp separates the title from the subtitle, so the two read as one
            // group.
            Spacer(
                modifier = Modifier.size(2.dp)
            )
            data.subText?.let {
                PermissionText(
                    data = it,
                    textType = TextType.Body,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                )
            }
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Works out the inner padding and the background for the permission icon, then draws it as an
 * image button of the given size.
 */
@Composable
private fun PermissionIcon(size: Dp, icon: ImageWithBackgroundData) {
    val iconPadding = when (icon.imageType) {
        // Plain icons are inset by 20% of the button size on each padding, so a 50dp button gets
        // 10dp. Other image types fill the button.
        ImageType.Icon -> size * 0.2f
        else -> 0.dp
    }
    // App icons get a transparent background. Any other type uses its own background colour, or
    // the theme surface colour when that is null.
    val iconBackground = if (icon.imageType == ImageType.AppIcon)
        ColorProvider(Color.Transparent).convert()
    else
        (icon.backgroundColor ?: GlanceTheme.colors.surface).convert()

    ComposeImageButton(
        icon,
        size,
        iconPadding,
        iconBackground,
        icon.backgroundResId,
    )
}

/**
 * Draws one line group of permission text, filling the available width and using a height fraction
 * chosen for the text type and widget size.
 */
@Composable
private fun PermissionText(
    data: TextData, textType: TextType, textAlign: TextAlign,
    fontWeight: FontWeight,
    maxLines: Int,
    autoResize: Boolean = false,
) {
    // These assignments write into the passed TextData, so they change the caller's data object
    // and are not a local copy.
    data.textVerticalAlign = TextVerticalAlign.Center
    data.textAlign = textAlign
    // The height fraction depends on maxLines, so callers that cap maxLines also get a shorter
    // text area.
    val textHeight = getTextViewHeight(textType = textType, maxLines = maxLines)
    val textStyle = TextPercentData(
        textHeight = textHeight,
        textType = textType.covertToCategory(),
        autoResize = autoResize
    )
    // The theme onBackground colour is the default, and the text's own textColor overrides it
    // through override.
    ComposeText(
        modifier = Modifier.fillMaxWidth(),
        data = data,
        textStyle = textStyle,
        colorProvider = GlanceTheme.colors.onBackground.override(data.textColor),
        fontWeight = fontWeight
    )
}

/**
 * Returns a text-height fraction by comparing the widget size with the WideSmall and Large
 * thresholds, so this relies on AppWidgetSize being ordered.
 */
@Composable
private fun getTextViewHeight(textType: TextType, maxLines: Int): Float {
    val widgetSize = LocalWidgetSize.current
    return when {
        textType == TextType.Title -> {
            when {
                // Sizes up to WideSmall use 0.31f for a title whatever maxLines is.
                widgetSize <= AppWidgetSize.WideSmall -> 0.31f
                // For Medium and Large, a one-line title gets 0.125f, and any other maxLines value
                // gets 0.245f, roughly twice as much.
                widgetSize <= AppWidgetSize.Large -> if (maxLines == 1) {
                    0.125f
                } else {
                    0.245f
                }

                else -> 0.055f
            }
        }

        // Body text doubles its fraction on small widgets when it may span more than one line:
        // 0.26f for one line and 0.52f otherwise.
        textType == TextType.Body -> {
            when {
                widgetSize <= AppWidgetSize.WideSmall -> if (maxLines == 1) 0.26f else 0.52f
                widgetSize <= AppWidgetSize.Large -> 0.105f
                else -> 0.04f
            }
        }

        else -> {
            // Any other text type, such as the Label used by the tiny layout, gets 0.4f for one
            // line and 0.8f otherwise.
            if (maxLines == 1) 0.4f else 0.8f
        }
    }
}

/**
 * Places the icon as the primary content of a CombineTemplate, with the main text beside it as
 * body text. The subtitle is not shown at this size.
 */
@Composable
private fun SmallContent(data: PermissionData) {
    CombineTemplate(
        CombineData(
            firstContentData = PrimaryContentData(
                imageData = data.icon,
            ),
        ),
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(start = 6.dp, end = 8.dp),
                verticalArrangement = Arrangement.Top
            ) {
                PermissionText(
                    data = data.mainText,
                    textType = TextType.Body,
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight.Normal,
                    maxLines = data.mainText.maxLines,
                )
            }
        }
    )
}

/**
 * The tiny layout drops the icon and subtitle and shows only the centred main text.
 */
@Composable
private fun TinyContent(data: PermissionData) {
    Box(
        modifier = Debug.debugBox(
            Modifier.fillMaxSize().padding(0.1f, 0f),
            "Permission1"
        ),
        contentAlignment = Alignment.Center
    ) {
        // autoResize is turned on only here. It lets the label fit the small area instead of using
        // a fixed size.
        PermissionText(
            data = data.mainText,
            textType = TextType.Label,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.SemiBold,
            maxLines = data.mainText.maxLines,
            autoResize = true,
        )
    }
}

/**
 * Like the small layout, but it shows a semibold title and the optional subtitle next to the icon.
 */
@Composable
private fun WideSmallContent(data: PermissionData) {
    CombineTemplate(
        CombineData(
            firstContentData = PrimaryContentData(
                imageData = data.icon,
            ),
        ),
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(start = 6.dp, end = 8.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // When a subtitle is present, the title is held to one line. That also picks the
                // smaller single-line height fraction, so both texts fit.
                PermissionText(
                    data = data.mainText,
                    textType = TextType.Title,
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = if (data.subText == null) data.mainText.maxLines else 1
                )
                data.subText?.let {
                    PermissionText(
                        data = it,
                        textType = TextType.Body,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1
                    )
                }
            }
        }
    )
}
