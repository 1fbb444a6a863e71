/*
 * Builds the Combine widget template, a layout with primary, secondary and tertiary slots, by
 * choosing a size-specific layout from the current widget size. The public entry point fills the
 * slots only with caller-supplied composables. The internal overload also passes the primary,
 * secondary and tertiary data from a CombineData. The text helpers adjust the given TextData's
 * line count and vertical alignment in place and look up a height percent when none is given.
 * PrimaryButtonContent draws the primary slot as an image button, a plain image or a circular
 * progress indicator.
 */
package androidx.glance.oneui.template.layout.glance.combine

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.action.action
import androidx.glance.action.clickable
import androidx.glance.appwidget.keepColor
import androidx.glance.appwidget.percent.sizeBySmallerPercentWithRatio
import androidx.glance.appwidget.percent.width
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentSize
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.template.CombineData
import androidx.glance.oneui.template.ImageButtonData
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.component.AutoTemplateText
import androidx.glance.oneui.template.component.glance.GlanceCircularProgressIndicator
import androidx.glance.oneui.template.component.glance.GlanceImage
import androidx.glance.oneui.template.component.glance.GlanceText
import androidx.glance.oneui.template.size.CombineTemplateDp
import androidx.glance.oneui.template.size.CombineTemplatePercent
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.oneui.template.utils.contentDescription
import androidx.glance.oneui.template.utils.getFloat
import androidx.glance.oneui.template.utils.maybeAnimation
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold
import androidx.glance.text.TextPercentData
import androidx.glance.text.TextVerticalAlign
import androidx.glance.unit.ColorProvider

/**
 * Public variant with no data model: every layout receives null for its data parameters, so only
 * the composable slots supply content. Tiny widgets accept only primaryContent; small and medium
 * ones drop tertiaryContent.
 */
@Composable
public fun GlanceCombineLayout(
    secondaryContentAlign: Alignment.Vertical = Alignment.Bottom,
    tertiaryContentAlign: Alignment.Horizontal = Alignment.End,
    primaryContent: (@Composable () -> Unit)? = null,
    secondaryContent: (@Composable () -> Unit)? = null,
    tertiaryContent: (@Composable () -> Unit)? = null,
) {
    // The size is read from the composition local, so this must run inside a tree that provides
    // LocalWidgetSize.
    val size = LocalWidgetSize.current
    when (size) {
        AppWidgetSize.tiny ->
            TinyLayout(
                modifier = GlanceModifier.fillMaxSize(),
                primaryData = null,
                secondaryData = null,
                primaryContent = primaryContent,
            )

        // Small and wideSmall add a fixed 8dp of horizontal padding, while tiny and medium fill
        // the whole area without padding.
        AppWidgetSize.small ->
            SmallLayout(
                modifier = GlanceModifier.fillMaxSize().padding(horizontal = 8.dp),
                primaryData = null,
                secondaryData = null,
                primaryContent = primaryContent,
                secondaryContent = secondaryContent,
            )

        AppWidgetSize.wideSmall ->
            WideSmallLayout(
                modifier = GlanceModifier.fillMaxSize().padding(horizontal = 8.dp),
                primaryData = null,
                secondaryData = null,
                tertiaryData = null,
                primaryContent = primaryContent,
                secondaryContent = secondaryContent,
                tertiaryContent = tertiaryContent,
            )

        AppWidgetSize.medium ->
            MediumLayout(
                modifier = GlanceModifier.fillMaxSize(),
                primaryData = null,
                secondaryData = null,
                primaryContent = primaryContent,
                secondaryContent = secondaryContent,
            )

        else ->
            LargeLayout(
                modifier = GlanceModifier.fillMaxWidth(),
                primaryData = null,
                secondaryData = null,
                tertiaryData = null,
                secondaryContentAlign = secondaryContentAlign,
                tertiaryContentAlign = tertiaryContentAlign,
                primaryContent = primaryContent,
                secondaryContent = secondaryContent,
                tertiaryContent = tertiaryContent,
            )
    }
}

/**
 * Same size dispatch as the public overload, but each layout also receives the matching content
 * data from data. For small widgets, the horizontal padding comes from a dimension resource rather
 * than a fixed 8dp.
 */
@Composable
internal fun GlanceCombineLayout(
    data: CombineData,
    secondaryContentAlign: Alignment.Vertical = Alignment.Bottom,
    tertiaryContentAlign: Alignment.Horizontal = Alignment.End,
    primaryContent: (@Composable () -> Unit)? = null,
    secondaryContent: (@Composable () -> Unit)? = null,
    tertiaryContent: (@Composable () -> Unit)? = null,
) {
    val size = LocalWidgetSize.current
    when (size) {
        AppWidgetSize.tiny ->
            TinyLayout(
                modifier = GlanceModifier.fillMaxSize(),
                primaryData = data.primaryContentData,
                secondaryData = data.secondaryContentData,
                primaryContent = primaryContent,
            )

        // The padding value is read as a float from
        // R.dimen.sesl_glance_combine_layout_start_padding and then treated as dp.
        AppWidgetSize.small ->
            SmallLayout(
                modifier =
                GlanceModifier.fillMaxSize().padding(
                    horizontal =
                    LocalContext.current
                        .getFloat(R.dimen.sesl_glance_combine_layout_start_padding)
                        .dp,
                ),
                primaryData = data.primaryContentData,
                secondaryData = data.secondaryContentData,
                primaryContent = primaryContent,
                secondaryContent = secondaryContent,
            )

        AppWidgetSize.wideSmall ->
            WideSmallLayout(
                modifier = GlanceModifier.fillMaxSize().padding(horizontal = 8.dp),
                primaryData = data.primaryContentData,
                secondaryData = data.secondaryContentData,
                tertiaryData = data.tertiaryContentData,
                primaryContent = primaryContent,
                secondaryContent = secondaryContent,
                tertiaryContent = tertiaryContent,
            )

        AppWidgetSize.medium ->
            MediumLayout(
                modifier = GlanceModifier.fillMaxSize(),
                primaryData = data.primaryContentData,
                secondaryData = data.secondaryContentData,
                secondaryContentAlign = secondaryContentAlign,
                primaryContent = primaryContent,
                secondaryContent = secondaryContent,
            )

        else ->
            LargeLayout(
                modifier = GlanceModifier.fillMaxSize(),
                primaryData = data.primaryContentData,
                secondaryData = data.secondaryContentData,
                tertiaryData = data.tertiaryContentData,
                secondaryContentAlign = secondaryContentAlign,
                tertiaryContentAlign = tertiaryContentAlign,
                primaryContent = primaryContent,
                secondaryContent = secondaryContent,
                tertiaryContent = tertiaryContent,
            )
    }
}

/**
 * Puts count weighted spacers in a Column or a Row. Because they all share the same default
 * weight, they split the container's free space equally. With a count of zero, the container is
 * empty.
 */
@Composable
internal fun MultiSpacer(
    modifier: GlanceModifier = GlanceModifier,
    count: Int,
    isVertical: Boolean,
) {
    // isVertical picks the axis: true stacks the spacers in a Column, false lines them up in a
    // Row.
    if (isVertical) {
        Column(modifier = modifier) {
            for (i in 0 until count) {
                Spacer(modifier = GlanceModifier.defaultWeight())
            }
        }
    } else {
        Row(modifier = modifier) {
            for (i in 0 until count) {
                Spacer(modifier = GlanceModifier.defaultWeight())
            }
        }
    }
}

/**
 * Renders auto-sized template text at a height percent derived from widget size, text type and
 * line count. The passed TextData is mutated, so the line and alignment changes stay on the
 * caller's object.
 */
@Composable
internal fun CombineAutoText(
    modifier: GlanceModifier = GlanceModifier,
    widgetSize: AppWidgetSize,
    textData: TextData,
    type: TextType,
    defaultTextColor: ColorProvider = GlanceTheme.colors.onBackground,
    viewWidth: Float = 0.0f,
    viewHeight: Float = 0.0f,
) {
    // Short text is kept on a single line
    if (textData.maxLines >= 2) {
        // For example, maxLines 3 with "Weather" (7 chars) becomes 1, and with "Partly cloudy" (13
        // chars) it becomes 2. A null text counts as length 0, giving 1. A maxLines of 1 or less
        // is left unchanged.
        textData.maxLines = if ((textData.text?.length ?: 0) <= 8) 1 else 2
    }
    textData.textVerticalAlign = TextVerticalAlign.Center

    // Body text uses normal weight; every other text type is semibold.
    val fontweight =
        if (type == TextType.body) {
            FontWeight.Normal
        } else {
            FontWeight.SemiBold
        }

    // A viewHeight of 0 means "not given". The percent is then looked up using the already
    // adjusted maxLines, so shortening the text to one line also changes the height used.
    val viewHeight = if (viewHeight == 0.0f) {
        CombineTemplatePercent.getTextViewHeightPercent(
            widgetSize,
            type,
            textData.maxLines
        )
    } else viewHeight
    Debug.debugBox(
        modifier = GlanceModifier.wrapContentSize(),
        alignment = Alignment.CenterStart,
        tag = "Combine5"
    ) {
        AutoTemplateText(
            textData = textData,
            textPercentSize =
            TextPercentData(
                heightPercent = viewHeight,
                textCategory = type.covertToCategory()
            ),
            fontWeight = fontweight
        )
    }
}

/**
 * Like CombineAutoText, but renders through GlanceText with auto-resizing turned off, an explicit
 * font weight, an optional width, and a fallback text color.
 */
@Composable
internal fun CombineText(
    modifier: GlanceModifier = GlanceModifier,
    widgetSize: AppWidgetSize,
    textData: TextData,
    textType: TextType,
    fontWeight: FontWeight = FontWeight.SemiBold,
    defaultTextColor: ColorProvider = GlanceTheme.colors.onBackground,
    viewWidth: Float = 0.0f,
    viewHeight: Float = 0.0f,
) {
    // Short text is kept on a single line
    if (textData.maxLines >= 2) {
        // Same in-place rule as in CombineAutoText: text of 8 characters or fewer drops to one
        // line, anything longer is capped at two.
        textData.maxLines = if ((textData.text?.length ?: 0) <= 8) 1 else 2
    }
    textData.textVerticalAlign = TextVerticalAlign.Center

    // When viewHeight is 0, the height percent is looked up from the widget size, text type and
    // the adjusted line count.
    val viewHeight = if (viewHeight == 0.0f) {
        CombineTemplatePercent.getTextViewHeightPercent(
            widgetSize,
            textType,
            textData.maxLines
        )
    } else viewHeight

    // On tiny widgets, label text is pinned to its category's maximum size, because minSize and
    // maxSize are both set to it. Every other case passes the text category and leaves sizing to
    // it. Both cases disable auto-resize.
    val textPercent = if (widgetSize == AppWidgetSize.tiny && textType == TextType.label) {
        TextPercentData(
            heightPercent = viewHeight,
            minSize = textType.covertToCategory().maxSize,
            maxSize = textType.covertToCategory().maxSize,
            autoResize = false
        )
    } else {
        TextPercentData(heightPercent = viewHeight, textCategory = textType.covertToCategory(), autoResize = false)
    }

    Debug.debugBox(
        modifier = modifier.wrapContentSize(),
        alignment = Alignment.CenterStart,
        tag = "Combine4"
    ) {
        // A viewWidth of 0 stretches the text to the full available width; any other value is
        // applied as a percent-based width.
        GlanceText(
            modifier = if (viewWidth == 0.0f) GlanceModifier.fillMaxWidth() else GlanceModifier.width(viewWidth),
            textData = textData,
            percentData = textPercent,
            fontWeight = fontWeight,
            textColor = textData.textColor ?: defaultTextColor
        )
    }
}

/**
 * Convenience wrapper that takes the widget size from LocalWidgetSize and the text type from the
 * TypedTextData itself, then delegates everything to CombineText.
 */
@Composable
internal fun GlanceCombineText(
    textData: TypedTextData,
    modifier: GlanceModifier = GlanceModifier,
    fontWeight: FontWeight = FontWeight.SemiBold,
    defaultTextColor: ColorProvider = GlanceTheme.colors.onBackground,
    viewWidth: Float = 0.0f,
    viewHeight: Float = 0.0f,
) {
    val size = LocalWidgetSize.current
    CombineText(
        modifier = modifier,
        widgetSize = size,
        textData = textData,
        textType = textData.textType,
        fontWeight = fontWeight,
        defaultTextColor = defaultTextColor,
        viewWidth = viewWidth,
        viewHeight = viewHeight,

    )
}

/**
 * Draws the primary slot from primaryData. An image wins over a progress indicator; when neither
 * is set, nothing is drawn.
 */
@Composable
internal fun PrimaryButtonContent(modifier: GlanceModifier, primaryData: PrimaryContentData) {
    // Draws a square image button. It has an optional background drawable, a background color
    // chosen by widget style and size, optional click handling, and an inner image scaled down for
    // the Icon type.
    @Composable
    fun SingleButtonIcon(
        modifier: GlanceModifier,
        data: ImageButtonData,
    ) {
        val backgroundResId = data.backgroundResId
        val backgroundColor = data.backgroundColor
        val type = data.imageType
        // In the colorful style the button uses its own background color; in other styles the
        // theme surface or a transparent background is used instead.
        val isColorful = LocalWidgetStyle.current == AppWidgetStyle.colorful
        val size = LocalWidgetSize.current

        val context = LocalContext.current
        val buttonSizePercent = CombineTemplatePercent.getButtonSize(size)
        // The button size is given as a percent pair from the size table, and maxSize caps it for
        // the current context and widget size.
        val maxSize = CombineTemplateDp.getMaxButtonSize(context, size)
        Debug.debugBox(modifier = modifier, tag = "Combine1") {
            // A background resource id of 0 means there is no drawable. When one is set, it is
            // drawn first with the same modifier, so the button drawn on top of it gets a
            // transparent background.
            if (backgroundResId != 0) {
                Image(
                    provider = ImageProvider(resId = backgroundResId),
                    contentDescription = "BackgroundImage",
                    modifier = modifier,
                )
            }

            val background =
                GlanceModifier.background(
                    if (backgroundResId != 0) {
                        ColorProvider(Color.Transparent)
                    } else if (backgroundColor != null && type != ImageType.AppIcon) {
                        if (!isColorful) {
                            // Outside the colorful style, only sizes above tiny get the surface
                            // color; tiny widgets stay transparent.
                            if (LocalWidgetSize.current > AppWidgetSize.tiny) {
                                GlanceTheme.colors.surface
                            } else {
                                ColorProvider(Color.Transparent)
                            }
                        } else {
                            backgroundColor
                        }
                    } else {
                        ColorProvider(Color.Transparent)
                    },
                )
            // A ratio of 1.0 keeps the button square. Its edge comes from the smaller of the two
            // percent sizes, and it never exceeds maxSize on either side.
            var buttonModifier: GlanceModifier =
                background
                    .sizeBySmallerPercentWithRatio(
                        widthPercent = buttonSizePercent.first.toFloat(),
                        heightPercent = buttonSizePercent.second.toFloat(),
                        maxWidth = maxSize,
                        maxHeight = maxSize,
                        ratio = 1.0f,
                    )

            // Without an onClick the button is not clickable at all. A disabled button gets an
            // empty action with enabled set to false, so it still takes the clickable modifier but
            // does nothing when tapped.
            if (data.onClick != null) {
                buttonModifier =
                    if (data.enabled) {
                        buttonModifier.clickable(data.onClick)
                    } else {
                        buttonModifier.clickable(onClick = action {}, enabled = false, removeRipple = false)
                    }
            }

            Debug.debugBox(
                modifier = buttonModifier,
                alignment = Alignment.Center,
                tag = "Combine2",
            ) {
                // Icon images are drawn at 60% of the button's size and cap, so a cap of 50
                // becomes 30; all other image types fill the button.
                val scaleFactor: Float = if (type == ImageType.Icon) 0.6f else 1.0f
                val iconRealModifier = GlanceModifier.sizeBySmallerPercentWithRatio(
                    widthPercent = buttonSizePercent.first * scaleFactor,
                    heightPercent = buttonSizePercent.second * scaleFactor,
                    maxWidth = maxSize * scaleFactor,
                    maxHeight = maxSize * scaleFactor,
                    ratio = 1.0f,
                )

                // The content description is set both on the Image and through the modifier.
                // Animation and keepColor are applied after sizing.
                Image(
                    provider = data.imageProvider,
                    contentDescription = data.contentDescription,
                    modifier =
                    iconRealModifier
                        .contentDescription(data.contentDescription)
                        .maybeAnimation(data.animation)
                        .keepColor(data.keepColor),
                )
            }
        }
    }

    when {
        // Checked in order: a set image is used even when a progress indicator is also present.
        primaryData.image != null -> {
            val imageData = primaryData.image
            if (imageData is ImageButtonData) {
                // A missing background color is filled in with the theme surface on the shared
                // data object itself. The change outlives this call, and afterwards
                // SingleButtonIcon always sees a non-null color through this path.
                if (imageData.backgroundColor == null) {
                    imageData.backgroundColor = GlanceTheme.colors.surface
                }
                SingleButtonIcon(
                    modifier = modifier,
                    data = imageData,
                )
            } else {
                // Image data that is not an ImageButtonData is drawn as a plain image, with no
                // button background or click handling.
                Debug.debugBox(tag = "Combine3") {
                    GlanceImage(
                        data = primaryData.image,
                        modifier = modifier,
                    )
                }
            }
        }

        // Reached only when there is no image; the indicator uses the same modifier that an image
        // would have used.
        primaryData.progressIndicator != null -> {
            GlanceCircularProgressIndicator(
                modifier = modifier,
                data = primaryData.progressIndicator,
            )
        }

        else -> {
        }
    }
}
