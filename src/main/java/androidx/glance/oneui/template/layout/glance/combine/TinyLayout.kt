/*
 * Renders the smallest widget template, which shows a single image, image button, progress
 * indicator or an image with up to two centred texts. TinyLayout draws a caller-supplied
 * composable when one is given. Otherwise it passes the primary and secondary data to
 * TinyPrimaryButtonContent. That function picks one kind of content and sends image-plus-text
 * cases to TinyButtonContent, which sizes the image by the number of texts. Sizes, heights and
 * paddings are fractions passed to the percent modifiers. Several steps mutate the passed data
 * objects in place, setting textAlign or backgroundColor, and those changes stay on the caller's
 * objects.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.percent.PercentSizePolicy
import androidx.glance.appwidget.percent.height
import androidx.glance.appwidget.percent.padding
import androidx.glance.appwidget.percent.size
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.wrapContentHeight
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.ImageButtonData
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.SecondaryContentData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.oneui.template.component.glance.GlanceCircularProgressIndicator
import androidx.glance.oneui.template.component.glance.GlanceImage
import androidx.glance.oneui.template.component.glance.GlanceImageButton
import androidx.glance.text.TextAlign

/**
 * The tiny layout is used for small View that lays out button, Image or texts.
 *
 * @param modifier GlanceModifier
 * @param primaryData primary content
 * @param secondaryData secondary content
 * @param primaryContent custom primary content
 */
@Composable
fun TinyLayout(
    modifier: GlanceModifier,
    primaryData: PrimaryContentData?,
    secondaryData: SecondaryContentData?,
    primaryContent: (@Composable () -> Unit)? = null,
) {
    // The whole tiny layout sits inside a centred debug box tagged "Tiny1", which receives the
    // caller's modifier.
    Debug.debugBox(modifier, Alignment.Center, "Tiny1") {
        // A custom primaryContent takes precedence over primaryData. If both are null, the box is
        // left empty.
        if (primaryContent != null) primaryContent.invoke() else
            if (primaryData != null) {
                TinyPrimaryButtonContent(
                    modifier = GlanceModifier.fillMaxSize(),
                    primaryData = primaryData,
                    secondaryData = secondaryData
                )
            }
    }
}

@Composable
private fun TinyPrimaryButtonContent(
    modifier: GlanceModifier,
    primaryData: PrimaryContentData,
    secondaryData: SecondaryContentData? = null
) {
    val primaryImage = primaryData.image
    val progressIndicator = primaryData.progressIndicator
    // The order of these checks decides what appears. Secondary data wins even when there is no
    // image. An image comes before a progress indicator, so the indicator shows only when there is
    // neither. If none of the three is present, nothing is drawn.
    if (secondaryData != null) {
        TinyButtonContent(
            modifier = modifier,
            primaryData = primaryData,
            secondaryData = secondaryData
        )
    } else if (primaryImage != null) {
        // An ImageButtonData is drawn as a button and any other image data as a plain image. Both
        // get the same 0.15 padding under PercentSizePolicy.Height.
        if (primaryImage is ImageButtonData) {
            GlanceImageButton(
                data = primaryImage
                    .apply {
                        // The apply changes the ImageButtonData object itself. Only a missing
                        // background is filled with the theme's surface colour, so a colour the
                        // caller already set is kept.
                        if (backgroundColor == null)
                            backgroundColor = GlanceTheme.colors.surface
                    },
                modifier = modifier.padding(0.15f, PercentSizePolicy.Height),
            )
        } else {
            GlanceImage(
                data = primaryImage,
                modifier = modifier.padding(0.15f, PercentSizePolicy.Height),
            )
        }
    } else if (progressIndicator != null) {
        GlanceCircularProgressIndicator(
            modifier = modifier,
            data = progressIndicator,
        )
    }
}

@Composable
private fun TinyButtonContent(
    modifier: GlanceModifier,
    primaryData: PrimaryContentData,
    secondaryData: SecondaryContentData
) {
    // A null textList or null items gives an empty list, which selects the image-only branch
    // below.
    val texts = secondaryData.textList?.items.orEmpty()
    // The image shrinks as texts are added to leave room for them. No texts gives 0.75, one gives
    // 0.42, and two or more give 0.25.
    val imageSize = when (texts.size) {
        0 -> 0.75f
        1 -> 0.42f
        else -> 0.25f
    }
    // Only counts of 0, 1 and 2 have branches. Any other count matches nothing, so no content is
    // drawn.
    when (texts.size) {
        2 -> {
            val text1 = texts[0]
            val text2 = texts[1]
            Column(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                primaryData.image?.let {
                    GlanceImage(
                        modifier = GlanceModifier.size(sizeFloat = imageSize),
                        data = it
                    )
                }
                // The first text row has a horizontal padding fraction of 0.08.
                Row(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(0.08f, 0f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CombineText(
                        textData = text1.apply {
                            // Setting textAlign through apply changes the caller's text data, not
                            // a copy.
                            textAlign = TextAlign.Center
                        },
                        textType = text1.textType,
                        widgetSize = AppWidgetSize.Tiny
                    )
                }
                // A Label as the second text gets wider side padding, 0.2 instead of 0.08, which
                // narrows its row.
                Row(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(if (text2.textType == TextType.Label) 0.2f else 0.08f, 0f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CombineText(
                        textData = text2.apply {
                            textAlign = TextAlign.Center
                        },
                        textType = text2.textType,
                        widgetSize = AppWidgetSize.Tiny
                    )
                }
            }
        }
        1 -> {
            val text1 = texts[0]
            Column(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                primaryData.image?.let {
                    GlanceImage(
                        modifier = GlanceModifier.size(sizeFloat = imageSize),
                        data = it
                    )
                }
                // A 0.06 height spacer separates the image from the text, except when the text is
                // Display type.
                if (text1.textType != TextType.Display) {
                    Spacer(modifier = GlanceModifier.fillMaxWidth().height(0.06f))
                }
                Row(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(0.1f, 0f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CombineText(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        textData = text1.apply {
                            textAlign = TextAlign.Center
                        },
                        textType = text1.textType,
                        widgetSize = AppWidgetSize.Tiny
                    )
                }
            }
        }
        // With no texts, only the image is drawn. Its padding is imageSize / 5, which is 0.75 / 5
        // = 0.15. If the primary data has no image, this branch draws nothing.
        0 -> {
            primaryData.image?.let { pImage ->
                Debug.debugBox(
                    modifier = modifier,
                    alignment = Alignment.Center,
                    tag = "Tiny2"
                ) {
                    GlanceImage(
                        modifier = GlanceModifier
                            .size(sizeFloat = imageSize)
                            .padding(imageSize / 5),
                        data = pImage
                    )
                }
            }
        }
    }
}
