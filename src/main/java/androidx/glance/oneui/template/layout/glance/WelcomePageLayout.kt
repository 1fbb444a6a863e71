/*
 * Builds a welcome-page widget whose arrangement depends on the size class in LocalWidgetSize.
 * GlanceWelcomePageLayout can first paint an illustration background. It then picks one of three
 * arrangements: Tiny shows a centred title only; Small and WideSmall show text, with the icon
 * handed to CombineTemplate when present; larger sizes stack a round icon above text pinned to the
 * bottom start. WelcomeTextLayout chooses which text lines appear and how many lines each may use.
 * WelcomePageText draws each line through GlanceText, temporarily overwriting alignment and line
 * limits on the caller's TextData.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.keepColor
import androidx.glance.appwidget.margin
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.appwidget.percent.padding
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentHeight
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.CombineData
import androidx.glance.oneui.template.CombineTemplate
import androidx.glance.oneui.template.ImageButtonData
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.ImageWithBackgroundData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.WelcomePageData
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.component.glance.GlanceText
import androidx.glance.oneui.template.size.WelcomePageTemplateDp
import androidx.glance.oneui.template.size.WelcomePageTemplatePercent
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
fun GlanceWelcomePageLayout(data: WelcomePageData) {
    // buttonSize is computed for every size class, but only the larger-size branch reads it, to
    // size the icon.
    val widgetSize = LocalWidgetSize.current
    val buttonSize = WelcomePageTemplatePercent.getButtonSize(widgetSize)

    // A zero resource id means no illustration, so nothing is emitted. Otherwise a full-size box
    // with empty content carries the image as its background and is emitted ahead of the
    // size-specific content.
    if (data.illustrationBg != 0) {
        Debug.debugBox(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(ImageProvider(data.illustrationBg)),
            tag = "Welcome2"
        ) {

        }
    }
    // This reads the same composition local as widgetSize, so both hold the same value within one
    // composition.
    when (LocalWidgetSize.current) {
        // Tiny ignores data.icon and bodyText entirely; only the title is shown. The padding call
        // is the percent-based overload from the percent package, not a dp padding.
        AppWidgetSize.Tiny -> {
            WelcomeTextLayout(
                widgetSize = AppWidgetSize.Tiny,
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(0.1f, 0f),
                data = data
            )
        }

        AppWidgetSize.Small,
        AppWidgetSize.WideSmall -> {
            when (data.icon) {
                null -> {
                    // The horizontal margin scales with widget width. A Small widget 200.dp wide
                    // gets 23.dp, and a WideSmall widget 400.dp wide gets 22.dp.
                    val horizontalPadding = when (widgetSize) {
                        AppWidgetSize.Small -> LocalSize.current.width.times(0.115f)

                        else -> LocalSize.current.width.times(0.055f)
                    }
                    WelcomeTextLayout(
                        widgetSize = widgetSize,
                        modifier = GlanceModifier
                            .fillMaxSize()
                            .margin(horizontal = horizontalPadding),
                        data = data
                    )
                }

                else -> {
                    // With an icon, CombineTemplate receives it as primary content and draws the
                    // text as secondary content. The text margin here is a fixed 6.dp rather than
                    // the width-proportional value of the icon-less case.
                    CombineTemplate(
                        data = CombineData(
                            primaryContentData = PrimaryContentData(
                                image = data.icon
                            )
                        ),
                        secondaryContent = {
                            WelcomeTextLayout(
                                widgetSize = widgetSize,
                                modifier = GlanceModifier
                                    .fillMaxSize()
                                    .margin(horizontal = 6.dp),
                                data = data
                            )
                        }
                    )
                }
            }
        }

        else -> {
            // Top and bottom padding are fractions of the current height, so a fraction f yields f
            // × height. For example, 0.1 of a 200.dp height is 20.dp. Horizontal padding stays a
            // fixed dp value.
            val height = LocalSize.current.height
            Debug.debugBox(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(
                        start = WelcomePageTemplateDp.HORIZONTAL_PADDING_OVER_MEDIUM,
                        top = WelcomePageTemplatePercent.MEDIUM_TOP_PADDING
                            .times(height),
                        end = WelcomePageTemplateDp.HORIZONTAL_PADDING_OVER_MEDIUM,
                        bottom = WelcomePageTemplatePercent.MEDIUM_BOTTOM_PADDING
                            .times(height)
                    ),
                tag = "Welcome3"
            ) {
                Column(
                    modifier = GlanceModifier
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    if (data.icon != null) {
                        // Passing ratio 1f asks for a square fitted inside the percent width and
                        // height. Its height becomes the icon's diameter.
                        val iconSize = (PercentSizeUtils.getMinDpSizeFromPercentData(
                            width = buttonSize.first,
                            height = buttonSize.second,
                            ratio = 1f
                        ).height)
                        WelcomeIcon(size = iconSize, data = data.icon)
                    }
                    // The modifier passed here has no effect for these sizes. WelcomeTextLayout's
                    // larger-size branch builds its own full-size box aligned to bottom start, so
                    // the text sits at the bottom of the space below the icon.
                    WelcomeTextLayout(
                        widgetSize = widgetSize,
                        modifier = GlanceModifier.fillMaxSize(),
                        data = data
                    )
                }
            }
        }
    }
}

@Composable
private fun WelcomeIcon(size: Dp, data: ImageWithBackgroundData) {
    // A non-zero background resource id takes precedence over backgroundColor. With neither set,
    // the badge has no background.
    val background = when {
        data.backgroundResId != 0 -> GlanceModifier.background(
            imageProvider = ImageProvider(data.backgroundResId)
        )

        data.backgroundColor != null -> GlanceModifier.background(
            colorProvider = data.backgroundColor!!
        )

        else -> GlanceModifier
    }

    // Click handling and semantics are added only for an ImageButtonData with a non-null onClick.
    // A null contentDescription becomes an empty string in that case.
    val imageMod = if (data is ImageButtonData) {
        if (data.onClick != null) {
            background
                .clickable(data.onClick)
                .semantics {
                    contentDescription = data.contentDescription ?: ""
                }
        } else {
            background
        }
    } else background

    // A corner radius of half the side turns the square into a circle; a 48.dp badge gets a 24.dp
    // radius.
    Debug.debugBox(
        modifier = imageMod.size(size)
            .cornerRadius(size / 2),
        alignment = Alignment.Center,
        tag = "Welcome1"
    ) {
        val modifier = GlanceModifier
            .size(
                when (data.imageType) {
                    // ImageType.Icon is shrunk to 60% and centred, so a 48.dp badge holds a
                    // 28.8.dp glyph ringed by background. Other image types fill the whole circle.
                    ImageType.Icon -> size * 0.6f
                    else -> size
                }
            )
            .contentDescription(data.contentDescription)
            .maybeAnimation(data.animation)
            .keepColor(data.keepColor)

        Image(
            provider = data.imageProvider,
            contentDescription = data.contentDescription,
            modifier = modifier,
        )
    }
}

@Composable
private fun WelcomePageText(
    data: TextData,
    textType: TextType,
    textAlign: TextAlign,
    maxLines: Int,
    fontWeight: FontWeight,
    autoResize: Boolean = false,
    modifier: GlanceModifier = GlanceModifier,
) {
    // These writes apply the forced vertical centring, alignment and line limit to the caller's
    // TextData while it is drawn, and the earlier values are put back after this call.
    val previousVerticalAlign = data.textVerticalAlign
    val previousTextAlign = data.textAlign
    val previousMaxLines = data.maxLines
    data.textVerticalAlign = TextVerticalAlign.Center
    data.textAlign = textAlign
    data.maxLines = maxLines
    // The height percent depends on the size class, the text type and the forced maxLines, not on
    // the value stored in data. A caller asking for more lines therefore reserves a taller text
    // view.
    val height = WelcomePageTemplatePercent.getTextViewHeightPercent(
        widgetSize = LocalWidgetSize.current,
        type = textType,
        maxLines = maxLines
    )
    // The theme's onBackground is passed as the parent colour and data.textColor as the child, so
    // a per-text colour can override the theme default. The caller's modifier always gets
    // fillMaxWidth appended.
    GlanceText(
        textData = data,
        percentData = TextPercentData(
            heightPercent = height,
            textCategory = textType.covertToCategory(),
            autoResize = autoResize
        ),
        fontWeight = fontWeight,
        textColor = override(
            colorProviderParent = GlanceTheme.colors.onBackground,
            colorProviderChild = data.textColor
        ),
        modifier = modifier.fillMaxWidth()
    )
    // The restores must run after GlanceText has consumed data. Each caller therefore sees its
    // TextData unchanged once this returns, even though the same object is reused across calls.
    data.textVerticalAlign = previousVerticalAlign
    data.textAlign = previousTextAlign
    data.maxLines = previousMaxLines
}

@Composable
private fun WelcomeTextLayout(
    modifier: GlanceModifier = GlanceModifier,
    widgetSize: AppWidgetSize,
    data: WelcomePageData,
) {
    when (widgetSize) {
        // Tiny draws only the title, on one centred line with autoResize enabled so it can shrink
        // to fit. The outer modifier goes on the box, not on the text.
        AppWidgetSize.Tiny -> {
            Debug.debugBox(
                modifier = modifier,
                alignment = Alignment.Center,
                tag = "Welcome2"
            ) {
                WelcomePageText(
                    data = data.titleText,
                    textType = TextType.Label,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    fontWeight = FontWeight.SemiBold,
                    autoResize = true
                )
            }
        }
        // In Small and WideSmall the title keeps its own maxLines, while the body, if present, is
        // limited to one line, 3.dp below the title.
        AppWidgetSize.Small,
        AppWidgetSize.WideSmall -> {
            Debug.debugBox(
                modifier = modifier,
                alignment = Alignment.Center,
                tag = "Welcome5"
            ) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.Top
                ) {

                    WelcomePageText(
                        data = data.titleText,
                        textType = TextType.Title,
                        textAlign = TextAlign.Start,
                        maxLines = data.titleText.maxLines,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // A null bodyText leaves just the title in the column, which the box then
                    // centres.
                    data.bodyText?.let {
                        WelcomePageText(
                            data = it,
                            textType = TextType.Body,
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                            fontWeight = FontWeight.Normal,
                            modifier = GlanceModifier.padding(top = 3.dp)
                        )
                    }
                }
            }
        }
        else -> {
            // This branch ignores the modifier parameter and fills the parent instead. The Column
            // is aligned to the bottom start of that area.
            Debug.debugBox(
                modifier = GlanceModifier.fillMaxSize(),
                alignment = Alignment.BottomStart,
                tag = "Welcome6"
            ) {
                Column(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 2.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Unlike the Small branch, the title here is forced to one line, and the body
                    // keeps its own maxLines.
                    WelcomePageText(
                        data = data.titleText,
                        textType = TextType.Title,
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                        fontWeight = FontWeight.SemiBold,
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .margin(vertical = 2.dp)
                    )
                    data.bodyText?.let {
                        WelcomePageText(
                            data = it,
                            textType = TextType.Body,
                            textAlign = TextAlign.Start,
                            maxLines = data.bodyText?.maxLines ?: 1,
                            fontWeight = FontWeight.Normal,
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                        )
                    }
                }
            }
        }
    }
}
