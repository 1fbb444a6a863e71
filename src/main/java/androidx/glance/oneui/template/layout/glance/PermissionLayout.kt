/*
 * Renders a permission prompt as a Glance widget, choosing one of five layouts from the size in
 * LocalWidgetSize. The three smaller layouts place the icon and text through CombineTemplate.
 * Medium, Large and larger sizes stack a circular icon over centred text in a Column, using
 * weighted spacers. Every text goes through PermissionText, which writes alignment and line limits
 * into the passed TextData and gets its height ratio from TextType.getTextViewHeight, which reads
 * LocalWidgetSize again. The icon in the two largest layouts is drawn by PermissionIcon, which
 * picks a background and adds a click action only for buttons that carry one.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.keepColor
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.appwidget.percent.padding_6PoWaU8
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.CombineData
import androidx.glance.oneui.template.CombineTemplate
import androidx.glance.oneui.template.ImageButtonData
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.ImageWithBackgroundData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.PermissionData
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.component.glance.GlanceText
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.oneui.template.utils.contentDescription
import androidx.glance.oneui.template.utils.maybeAnimation
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold
import androidx.glance.text.TextAlign
import androidx.glance.text.TextPercentData
import androidx.glance.text.TextVerticalAlign

@Composable
internal fun GlancePermissionLayout(data: PermissionData) {
    // The else branch catches every size not named here, so any size past Large falls through to
    // the extra-large layout.
    when (LocalWidgetSize.current) {
        AppWidgetSize.Tiny -> TinyContent(data)
        AppWidgetSize.Small -> SmallContent(data)
        AppWidgetSize.WideSmall -> WideSmallContent(data)
        AppWidgetSize.Medium, AppWidgetSize.Large -> MediumAndLargeContent(data)
        else -> ExtraLargeContent(data)
    }
}

@Composable
private fun TinyContent(data: PermissionData) {
    // The tiny layout shows only the main text as a Label, with no icon and no sub text, and is
    // the only caller that turns on autoResize.
    val bodyData = data.mainText
    Debug.debugBox(
        glanceModifier = GlanceModifier
            .fillMaxSize()
            .padding_6PoWaU8(0.1f, 0f),
        alignment = Alignment.Center,
        tagColorKey = "Permission2",
    ) {
        // Permission Text
        PermissionText(
            data = bodyData,
            textType = TextType.Label,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.SemiBold,
            maxLines = data.mainText.maxLines,
            autoResize = true,
        )
    }
}

@Composable
private fun SmallContent(data: PermissionData) {
    // At Small size the sub text is never shown; the icon goes into the template's icon slot and
    // only the main text is placed beside it as Body.
    CombineTemplate(
        iconContainer = CombineData(
            primaryData = PrimaryContentData(
                primaryContent = data.icon,
            ),
        ),
        textContainer = {
            Column(
                modifier = GlanceModifier.fillMaxWidth()
                    .padding(start = 6.dp, end = 8.dp),
            ) {
                // Permission Text
                PermissionText(
                    data = data.mainText,
                    textType = TextType.Body,
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight.Normal,
                    maxLines = data.mainText.maxLines,
                )
            }
        },
    )
}

@Composable
private fun WideSmallContent(data: PermissionData) {
    CombineTemplate(
        iconContainer = CombineData(
            primaryData = PrimaryContentData(
                primaryContent = data.icon,
            ),
        ),
        textContainer = {
            Column(
                modifier = GlanceModifier.fillMaxWidth()
                    .padding(start = 6.dp, end = 8.dp),
            ) {
                // Permission Text
                PermissionText(
                    data = data.mainText,
                    textType = TextType.Title,
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = data.subText?.let { 1 } ?: data.mainText.maxLines,
                )
                // When sub text exists, the title above is capped at one line so that both fit;
                // otherwise the title keeps its own maxLines. The title's height ratio here stays
                // 0.31 either way, while this one-line Body gets 0.26.
                data.subText?.let {
                    // Permission Text
                    PermissionText(
                        data = it,
                        textType = TextType.Body,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1,
                    )
                }
            }
        },
    )
}

@Composable
private fun MediumAndLargeContent(data: PermissionData) {
    // The icon's side length is the height of the size returned for ratios 0.28 by 0.245. The same
    // value is used for width and height, so the icon stays square.
    val iconHeightRatio = 0.245f
    val iconDpSize =
        PercentSizeUtils.getMinDpSizeFromPercentData(widthRatio = 0.28f, heightRatio = iconHeightRatio).height
    Debug.debugBox(
        glanceModifier = GlanceModifier
            .fillMaxSize()
            .padding_6PoWaU8(0f, 0.1f),
        alignment = Alignment.Center,
        tagColorKey = "Permission3",
    ) {
        Column(
            modifier = GlanceModifier.fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Three spacers share the same weight: above the icon, between icon and title, and
            // below the text. Together they split the leftover height into equal parts.
            Spacer(GlanceModifier.defaultWeight())
            PermissionIcon(size = iconDpSize, data = data.icon)
            Spacer(GlanceModifier.defaultWeight())
            // Permission Text
            PermissionText(
                data = data.mainText,
                textType = TextType.Title,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.SemiBold,
                maxLines = data.mainText.maxLines,
            )
            // A fixed 2dp gap separates the title from the sub text, and it stays even when there
            // is no sub text.
            Spacer(GlanceModifier.height(2.dp))
            data.subText?.let {
                PermissionText(
                    data = it,
                    textType = TextType.Body,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                )
            }
            Spacer(GlanceModifier.defaultWeight())
        }
    }
}

@Composable
private fun ExtraLargeContent(data: PermissionData) {
    // These ratios go in as width 0.28 and height 0.11, and only the height of the result becomes
    // the icon side.
    val iconHeightRatio = 0.28f
    val textHeightRatio = 0.11f
    val iconDpSize =
        PercentSizeUtils.getMinDpSizeFromPercentData(widthRatio = iconHeightRatio, heightRatio = textHeightRatio).height
    Debug.debugBox(
        glanceModifier = GlanceModifier
            .fillMaxSize()
            .padding_6PoWaU8(0f, 0.045f),
        alignment = Alignment.Center,
        tagColorKey = "Permission4",
    ) {
        Column(
            modifier = GlanceModifier.fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only two weighted spacers are used here, top and bottom, so the whole icon-and-text
            // block stays centred vertically. Inside it, the 12dp gap between icon and title is
            // fixed.
            Spacer(GlanceModifier.defaultWeight())
            PermissionIcon(size = iconDpSize, data = data.icon)
            Spacer(GlanceModifier.height(12.dp))
            // Permission Text
            PermissionText(
                data = data.mainText,
                textType = TextType.Title,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.SemiBold,
                maxLines = data.mainText.maxLines,
            )
            // The sub text follows the title with no spacer and is limited to one line.
            data.subText?.let {
                PermissionText(
                    data = it,
                    textType = TextType.Body,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                )
            }
            Spacer(GlanceModifier.defaultWeight())
        }
    }
}

@Composable
private fun PermissionIcon(
    size: Dp,
    data: ImageWithBackgroundData,
) {
    // background
    val backgroundModifier =
        if (data.backgroundResId != 0) {
            // A non-zero background resource is checked first, so it wins over backgroundColor
            // when both are set; zero means no resource.
            GlanceModifier.background(
                imageProvider = ImageProvider(data.backgroundResId),
            )
        } else if (data.backgroundColor != null) {
            GlanceModifier.background(
                colorProvider = data.backgroundColor!!,
            )
        } else {
            // With neither a resource nor a colour, the icon has no background at all.
            GlanceModifier
        }

    // Only an ImageButtonData with a non-null onClick becomes clickable. It then gets a semantics
    // description, which falls back to an empty string when contentDescription is null.
    val iconModifier =
        if (data is ImageButtonData && data.onClick != null) {
            backgroundModifier
                .clickable(onClick = data.onClick)
                .semantics { contentDescription = data.contentDescription ?: "" }
        } else {
            backgroundModifier
        }

    // A corner radius of half the side turns the square into a circle; for example, a 40dp icon
    // gets a 20dp radius.
    Debug.debugBox(
        glanceModifier = iconModifier
            .size(size)
            .cornerRadius(size / 2),
        alignment = Alignment.Center,
        tagColorKey = "Permission1",
    ) {
        // Permission Icon
        Image(
            provider = data.imageProvider,
            contentDescription = data.contentDescription,
            modifier = GlanceModifier
                .size(if (data.imageType == ImageType.Icon) size * 0.6f else size)
                .contentDescription(data.contentDescription)
                .maybeAnimation(data.animation)
                .keepColor(data.keepColor),
        )
    }
}

@Composable
private fun PermissionText(
    data: TextData,
    textType: TextType,
    textAlign: TextAlign,
    fontWeight: FontWeight,
    maxLines: Int,
    autoResize: Boolean = false,
) {
    // These assignments change the caller's TextData object itself, so the values stay on it after
    // this call returns.
    data.textVerticalAlign = TextVerticalAlign.Center
    data.textAlign = textAlign
    data.maxLines = maxLines

    // The height ratio depends on the maxLines argument passed in. For example, a Title at Medium
    // size with maxLines 2 gets 0.245.
    val heightRatio = textType.getTextViewHeight(maxLines)
    GlanceText(
        modifier = GlanceModifier.fillMaxWidth(),
        data = data,
        textPercentData = TextPercentData(
            heightRatio = heightRatio,
            textCategory = textType.covertToCategory(),
            autoResize = autoResize,
        ),
        fontWeight = fontWeight,
        textColor = GlanceTheme.colors.onBackground.override(data.textColor),
    )
}

/**
 * Reads LocalWidgetSize, so it can only be called during composition. It compares sizes with <=
 * and so relies on AppWidgetSize's ordering.
 */
@Composable
private fun TextType.getTextViewHeight(maxLines: Int): Float {
    val widgetSize = LocalWidgetSize.current
    return if (this == TextType.Title) {
        // Tiny, Small and WideSmall all fall into this branch. The title ratio here ignores
        // maxLines.
        if (widgetSize <= AppWidgetSize.WideSmall) {
            0.31f
        } else if (widgetSize <= AppWidgetSize.Large) {
            (if (maxLines == 1) 0.125f else 0.245f)
        } else {
            // Any size past Large gets a much smaller ratio, which matches the taller widget.
            0.055f
        }
    } else if (this == TextType.Body) {
        // At the smaller sizes a Body line gets 0.26, and any maxLines other than 1 doubles it to
        // 0.52. At Medium and Large it is 0.105, and past Large it is 0.04.
        if (widgetSize <= AppWidgetSize.WideSmall) {
            (if (maxLines == 1) 0.26f else 0.52f)
        } else if (widgetSize <= AppWidgetSize.Large) {
            0.105f
        } else {
            0.04f
        }
    } else {
        // Any other type, such as the Label used by the tiny layout, ignores widget size: 0.4 for
        // one line, 0.8 for anything else.
        if (maxLines == 1) 0.4f else 0.8f
    }
}
