/*
 * Renders the welcome page of a Glance widget with Compose, choosing a layout from the
 * AppWidgetSize in LocalWidgetSize. ComposeWelcomePageLayout may paint a full-size illustration
 * first. It then shows one of three layouts: a bare text block, a CombineTemplate that pairs the
 * icon with text, or a column with the icon above the text. Every path ends in WelcomeTextLayout,
 * which sets per-size rules for the title and body. WelcomePageText turns each of those into a
 * ComposeText whose height fraction comes from WelcomePageTemplatePercent.
 */
package androidx.glance.oneui.template.layout.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.glance.GlanceTheme
import androidx.glance.LocalSize
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.CombineData
import androidx.glance.oneui.template.CombineTemplate
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.ImageWithBackgroundData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.WelcomePageData
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.component.compose.ComposeImageButton
import androidx.glance.oneui.template.component.compose.ComposeText
import androidx.glance.oneui.template.size.WelcomePageTemplateDp
import androidx.glance.oneui.template.size.WelcomePageTemplatePercent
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
 * An illustrationBg of 0 means there is no background image; any other value is passed to
 * painterResource as a drawable resource id.
 */
@Composable
internal fun ComposeWelcomePageLayout(data: WelcomePageData) {
    // Optional full-size illustration drawn behind the content
    if (data.illustrationBg != 0) {
        Box(
            modifier = Debug.debugBox(
                Modifier
                    .fillMaxSize()
                    .paint(painterResource(data.illustrationBg)),
                "Welcome1",
            ),
        ) {}
    }
    // Three branches: tiny, small together with wideSmall, and every other widget size.
    when (LocalWidgetSize.current) {
        // Tiny widgets get only the title text; padding(0.1f, 0f) here takes Float arguments, so
        // it is the utils padding extension rather than the dp one.
        AppWidgetSize.tiny -> WelcomeTextLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(0.1f, 0f),
            widgetSize = AppWidgetSize.tiny,
            data = data,
        )
        AppWidgetSize.small, AppWidgetSize.wideSmall -> {
            // With an icon, CombineTemplate puts it in the primary content slot and the text in
            // the secondary slot. The text re-reads LocalWidgetSize, so small and wideSmall each
            // keep their own text rules.
            if (data.icon != null) {
                CombineTemplate(
                    data = CombineData(primaryContentData = PrimaryContentData(image = data.icon)),
                    secondaryContent = {
                        WelcomeTextLayout(
                            modifier = Modifier.fillMaxSize().padding(horizontal = 6.dp),
                            widgetSize = LocalWidgetSize.current,
                            data = data,
                        )
                    },
                )
            } else {
                WelcomeTextLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            horizontal = if (LocalWidgetSize.current == AppWidgetSize.small) {
                                // Without an icon, the side padding is a fraction of the widget
                                // width: a 200dp-wide small widget gets 23dp per side, while a
                                // wideSmall one at the same width gets 11dp.
                                LocalSize.current.width * 0.115f
                            } else {
                                LocalSize.current.width * 0.055f
                            },
                        ),
                    widgetSize = LocalWidgetSize.current,
                    data = data,
                )
            }
        }
        else -> {
            // For larger sizes the side padding is a fixed dp value, while the top and bottom
            // padding scale with the widget; each MEDIUM_*_PADDING fraction is multiplied by the
            // current height.
            val height = LocalSize.current.height
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = WelcomePageTemplateDp.HORIZONTAL_PADDING_OVER_MEDIUM,
                        top = WelcomePageTemplatePercent.MEDIUM_TOP_PADDING * height,
                        end = WelcomePageTemplateDp.HORIZONTAL_PADDING_OVER_MEDIUM,
                        bottom = WelcomePageTemplatePercent.MEDIUM_BOTTOM_PADDING * height,
                    ),
            ) {
                // When there is an icon it comes first in the column, above the text block.
                if (data.icon != null) {
                    ComposeWelcomePageLayoutIcon(data = data.icon)
                }
                WelcomeTextLayout(
                    modifier = Modifier
                        .fillMaxSize(),
                    widgetSize = LocalWidgetSize.current,
                    data = data,
                )
            }
        }
    }
}

/**
 * Builds a TextData copy and a TextPercentData and hands both to ComposeText. maxLines feeds both
 * the copied TextData and the height lookup, so the reserved text height follows the line count.
 */
@Composable
private fun WelcomePageText(
    data: TextData,
    textType: TextType,
    textAlign: TextAlign,
    maxLines: Int,
    fontWeight: FontWeight,
    autoResize: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // The vertical centring, alignment and line limit go on a copy: the TextView reads its TextData
    // only when the AndroidView is applied, after this function returns, so the caller's TextData
    // is left as it is.
    val textData = TextData(
        data.text, data.textResId, data.textColor, textAlign, data.textDecoration,
        data.textDirection, data.fontFamily, maxLines, data.enabled, data.hasShadow,
        data.textShadowStyle, data.contentDescription, data.animation, data.keepColor,
        TextVerticalAlign.Center, data.textAppearanceResource,
    )
    // The text height is a percentage chosen by widget size, text type and line count; the type is
    // mapped to a text category through covertToCategory.
    val textPercentData =
        TextPercentData(
            heightPercent =
            WelcomePageTemplatePercent.getTextViewHeightPercent(
                LocalWidgetSize.current,
                textType,
                maxLines,
            ),
            textCategory = textType.covertToCategory(),
            autoResize = autoResize,
        )
    // The theme's onBackground color, combined with data.textColor through override, becomes the
    // color given to ComposeText.
    val color = GlanceTheme.colors.onBackground.override(data.textColor)
    ComposeText(
        textData = textData,
        modifier = modifier.fillMaxWidth(),
        percentData = textPercentData,
        fontWeight = fontWeight,
        textColor = color,
    )
}

/**
 * Square image button drawn above the text on widgets larger than small and wideSmall.
 */
@Composable
private fun ComposeWelcomePageLayoutIcon(data: ImageWithBackgroundData) {
    // The size comes from the ICON_SIZE_PERCENT width and height pair at a 1:1 ratio; only the
    // height of the resulting DpSize is kept, and it serves as the button's single size.
    val buttonSize =
        PercentSizeUtils.getMinDpSizeFromPercentData(
            width = WelcomePageTemplatePercent.ICON_SIZE_PERCENT.first,
            height = WelcomePageTemplatePercent.ICON_SIZE_PERCENT.second,
            ratio = 1.0f,
        ).height
    // Plain icons are inset by a fifth of the button size, so a 40dp button pads its image by 8dp;
    // other image types get no inset.
    val imagePadding = if (data.imageType == ImageType.Icon) buttonSize * 0.2f else 0.dp
    // App icons get a transparent background; other types use the image's backgroundColor, or the
    // theme's surface color when that is null.
    val backgroundProvider =
        if (data.imageType == ImageType.AppIcon) {
            ColorProvider(Color.Transparent).convert()
        } else {
            (data.backgroundColor ?: GlanceTheme.colors.surface).convert()
        }
    ComposeImageButton(
        data = data,
        size = buttonSize,
        padding = imagePadding,
        backgroundColor = backgroundProvider,
        backgroundResId = data.backgroundResId,
    )
}

/**
 * Lays out the title and the optional body text. The caller passes widgetSize in, so the branch
 * follows the caller's size value.
 */
@Composable
private fun WelcomeTextLayout(
    modifier: Modifier = Modifier,
    widgetSize: AppWidgetSize,
    data: WelcomePageData,
) {
    when (widgetSize) {
        // Tiny shows a single centred title line as a label that auto-resizes; any body text is
        // not shown at this size.
        AppWidgetSize.tiny ->
            Box(
                modifier = Debug.debugBox(modifier, "Welcome2"),
                contentAlignment = Alignment.Center,
            ) {
                WelcomePageText(
                    data = data.titleText,
                    textType = TextType.label,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    fontWeight = FontWeight.SemiBold,
                    autoResize = true,
                )
            }
        // For small and wideSmall, the title keeps the maxLines of its own TextData. The body, if
        // present, is cut to one line with 3dp above it, and the whole column is centred in the
        // box.
        AppWidgetSize.small, AppWidgetSize.wideSmall ->
            Box(
                modifier = Debug.debugBox(modifier, "Welcome2"),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                ) {
                    WelcomePageText(
                        data = data.titleText,
                        textType = TextType.title,
                        textAlign = TextAlign.Start,
                        maxLines = data.titleText.maxLines,
                        fontWeight = FontWeight.SemiBold,
                    )
                    data.bodyText?.let {
                        WelcomePageText(
                            data = it,
                            textType = TextType.body,
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                            fontWeight = FontWeight.Normal,
                            autoResize = false,
                            modifier = Modifier.padding(top = 3.dp),
                        )
                    }
                }
            }
        else ->
            Box(
                modifier = Debug.debugBox(Modifier.fillMaxSize(), "Welcome3"),
                contentAlignment = Alignment.BottomStart,
            ) {
                // Larger sizes anchor the text at the bottom-start of a full-size box. Here the
                // title is held to one line, while the body uses its own maxLines and falls back
                // to 1.
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 2.dp),
                ) {
                    WelcomePageText(
                        data = data.titleText,
                        textType = TextType.title,
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = 2.dp),
                    )
                    // bodyText is nullable; when it is null, only the title is drawn.
                    data.bodyText?.let {
                        WelcomePageText(
                            data = it,
                            textType = TextType.body,
                            textAlign = TextAlign.Start,
                            maxLines = data.bodyText?.maxLines ?: 1,
                            fontWeight = FontWeight.Normal,
                            autoResize = false,
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        )
                    }
                }
            }
    }
}
