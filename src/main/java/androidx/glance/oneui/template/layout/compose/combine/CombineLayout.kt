/*
 * Renders the combine widget template by choosing a layout for the current widget size and filling
 * its primary, secondary and tertiary slots. Both ComposeCombineLayout overloads read
 * LocalWidgetSize and dispatch to the Tiny, Small, WideSmall, Medium or Large layout; one passes
 * the CombineData parts and the other passes null for every data argument. PrimaryButtonContent
 * fills the primary slot with an image button, an image or a progress indicator. The text helpers
 * change the passed TextData (line count and vertical alignment) before sizing, so the height
 * lookup always sees the adjusted line count.
 */
package androidx.glance.oneui.template.layout.compose.combine

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.CombineData
import androidx.glance.oneui.template.ImageButtonData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.component.AutoTemplateText
import androidx.glance.oneui.template.component.compose.ComposeCircularProgressIndicator
import androidx.glance.oneui.template.component.compose.ComposeImage
import androidx.glance.oneui.template.component.compose.ComposeImageButton
import androidx.glance.oneui.template.component.compose.ComposeText
import androidx.glance.oneui.template.size.CombineTemplateDp
import androidx.glance.oneui.template.size.CombineTemplatePercent
import androidx.glance.oneui.template.utils.Debug
import androidx.glance.oneui.template.utils.getFloat
import androidx.glance.oneui.template.utils.width
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold
import androidx.glance.text.TextPercentData
import androidx.glance.text.TextVerticalAlign
import androidx.glance.unit.ColorProvider

/**
 * Set content of combine layout
 *
 * @param data [CombineData]
 * @param secondaryContentAlign secondary text alignment
 * @param tertiaryContentAlign tertiary text alignment
 * @param primaryContent Set the composable view to primary location.
 * @param secondaryContent Set the composable view to secondary location.
 * @param tertiaryContent Set the composable view to tertiary location.
 */
@Composable
fun ComposeCombineLayout(
    data: CombineData,
    secondaryContentAlign: androidx.glance.layout.Alignment.Vertical,
    tertiaryContentAlign: androidx.glance.layout.Alignment.Horizontal,
    primaryContent: (@Composable () -> Unit)? = null,
    secondaryContent: (@Composable () -> Unit)? = null,
    tertiaryContent: (@Composable () -> Unit)? = null,
) {
    // Tiny gets only the primary slot, Small two slots, WideSmall all three, Medium two slots plus
    // the secondary alignment, and any other size falls to LargeLayout with both alignments.
    when (LocalWidgetSize.current) {
        AppWidgetSize.Tiny -> TinyLayout(
            Modifier.fillMaxSize(),
            data.primaryContentData,
            data.secondaryContentData,
            primaryContent
        )
        // The horizontal padding comes from a dimension resource read as a float and turned into
        // dp, while the overload without data uses a fixed 8dp here.
        AppWidgetSize.Small -> SmallLayout(
            modifier = Modifier.fillMaxSize().padding(
                horizontal = getFloat(LocalContext.current, R.dimen.sesl_glance_combine_layout_start_padding).dp
            ),
            primaryData = data.primaryContentData,
            secondaryData = data.secondaryContentData,
            primaryContent = primaryContent,
            secondaryContent = secondaryContent
        )
        AppWidgetSize.WideSmall -> WideSmallLayout(
            modifier = Modifier.fillMaxSize().padding(
                horizontal = 8.dp
            ),
            primaryData = data.primaryContentData,
            secondaryData = data.secondaryContentData,
            tertiaryData = data.tertiaryContentData,
            primaryContent = primaryContent,
            secondaryContent = secondaryContent,
            tertiaryContent = tertiaryContent
        )
        // Medium takes no tertiary data or content, so tertiaryContentAlign has no effect at this
        // size.
        AppWidgetSize.Medium -> MediumLayout(
            Modifier.fillMaxSize(),
            data.primaryContentData,
            data.secondaryContentData,
            secondaryContentAlign,
            primaryContent,
            secondaryContent
        )
        else -> LargeLayout(
            Modifier.fillMaxSize(),
            data.primaryContentData,
            data.secondaryContentData,
            data.tertiaryContentData,
            secondaryContentAlign,
            tertiaryContentAlign,
            primaryContent,
            secondaryContent,
            tertiaryContent
        )
    }
}

/**
 * Takes only slot composables and runs the same size dispatch as the overload above, passing null
 * wherever that one passes CombineData parts.
 */
@Composable
fun ComposeCombineLayout(
    secondaryContentAlign: androidx.glance.layout.Alignment.Vertical,
    tertiaryContentAlign: androidx.glance.layout.Alignment.Horizontal,
    primaryContent: (@Composable () -> Unit)? = null,
    secondaryContent: (@Composable () -> Unit)? = null,
    tertiaryContent: (@Composable () -> Unit)? = null,
) {
    when (LocalWidgetSize.current) {
        AppWidgetSize.Tiny -> TinyLayout(
            Modifier.fillMaxSize(),
            null, null, primaryContent
        )
        AppWidgetSize.Small -> SmallLayout(
            Modifier.fillMaxSize().padding(
                horizontal = 8.dp
            ), null, null, primaryContent, secondaryContent
        )
        AppWidgetSize.WideSmall -> WideSmallLayout(
            Modifier.fillMaxSize().padding(
                horizontal = 8.dp
            ), null, null, null, primaryContent,
            secondaryContent,
            tertiaryContent
        )
        AppWidgetSize.Medium -> MediumLayout(
            Modifier.fillMaxSize(),
            null, null,
            secondaryContentAlign,
            primaryContent,
            secondaryContent
        )
        else -> LargeLayout(
            Modifier.fillMaxSize(),
            null, null, null,
            secondaryContentAlign,
            tertiaryContentAlign,
            primaryContent,
            secondaryContent,
            tertiaryContent
        )
    }
}

/**
 * An image takes precedence over a progress indicator; when both are null nothing is emitted.
 */
@Composable
fun PrimaryButtonContent(modifier: Modifier, primaryData: PrimaryContentData) {
    if (primaryData.image != null) {
        if (primaryData.image is ImageButtonData) {
            val context = LocalContext.current
            val widgetSize = LocalWidgetSize.current
            // The button edge combines a percent pair for the size with a dp cap from
            // CombineTemplateDp, given for both width and height, and only the resulting height is
            // used afterwards.
            val buttonSize = CombineTemplatePercent.getButtonSize(widgetSize)
            val buttonEvenSize = CombineTemplateDp.getMaxButtonSize(context, widgetSize)
            val finalButtonSize =
                PercentSizeUtils.getMinDpSizeFromPercentData(
                    buttonSize.first,
                    buttonSize.second,
                    buttonEvenSize,
                    buttonEvenSize,
                    1f
                )
            // Padding is tied to the final height, so a 50dp button gets 10dp of padding.
            ComposeImageButton(
                data = (primaryData.image as ImageButtonData).apply {
                    // apply changes the caller's ImageButtonData object itself, so a missing
                    // background stays set to the theme surface color on that object after this
                    // call.
                    if (this.backgroundColor == null) this.backgroundColor =
                        GlanceTheme.colors.surface
                },
                size = finalButtonSize.height,
                // padding is 20% of the button height
                padding = finalButtonSize.height * 0.20f
            )
        } else ComposeImage(primaryData.image, modifier.fillMaxSize(), hasCornerRadius = false)
    }
    else if (primaryData.progressIndicator != null) {
        // Reached only when image is null.
        ComposeCircularProgressIndicator(modifier, primaryData.progressIndicator)
    }
}

/**
 * Lays out text through AutoTemplateText with a height percent; Body text uses Normal weight and
 * every other type uses SemiBold.
 */
@Composable
fun ComposeCombineAutoText(
    modifier: Modifier = Modifier,
    widgetSize: AppWidgetSize,
    textData: TextData,
    type: TextType,
    defaultTextColor: ColorProvider = GlanceTheme.colors.onBackground,
    viewWidth: Float = 0f,
    viewHeight: Float = 0f
) {

    // When two or more lines are allowed, text of up to 8 characters (null counts as 0) is cut to
    // one line and longer text to exactly two; for example maxLines 3 with "Battery" gives 1 and
    // with "Temperature" gives 2, while maxLines 1 is left alone. The change is written into the
    // caller's TextData.
    if (textData.maxLines >= 2) textData.maxLines = if((textData.text?.length?:0)<=8) 1 else 2
    textData.textVerticalAlign = TextVerticalAlign.Center

    val fontWeight = if(type == TextType.Body) FontWeight.Normal else FontWeight.SemiBold
    // A viewHeight of 0 selects a height percent by size, type and the line count set just above,
    // so this must run after that step.
    val textViewHeight = if (viewHeight == 0f)
        CombineTemplatePercent.getTextViewHeightPercent(
            widgetSize,
            type,
            textData.maxLines
        )
    else viewHeight

    // The box wraps its content and keeps the text at the start edge, centered vertically.
    Box(
        modifier = Debug.debugBox(modifier.wrapContentSize(), "Combine2"),
        contentAlignment = Alignment.CenterStart
    ) {
        AutoTemplateText(
            textData = textData,
            textPercentSize = TextPercentData(
                heightPercent = textViewHeight,
                textCategory = type.covertToCategory()
            ), fontWeight = fontWeight
        )
    }
}

// when viewHeight is 0, use default text view height.
// when viewWidth is 0, use default text view width.
@Composable
fun ComposeCombineText(
    data: TypedTextData,
    modifier: Modifier = Modifier,
    defaultTextColor: ColorProvider = GlanceTheme.colors.onBackground,
    viewWidth: Float = 0f,
    viewHeight: Float = 0f
) {
    // Reads the widget size from the composition local and forwards the text's own type, leaving
    // the font weight at the SemiBold default.
    val widgetSize = LocalWidgetSize.current
    ComposeCombineText(
        modifier,
        widgetSize,
        data,
        data.textType,
        defaultTextColor = defaultTextColor,
        viewWidth = viewWidth,
        viewHeight = viewHeight
    )
}

// when viewHeight is 0, use default text view height.
// when viewWidth is 0, use default text view width.
@Composable
fun ComposeCombineText(
    modifier: Modifier = Modifier,
    widgetSize: AppWidgetSize,
    textData: TextData,
    textType: TextType,
    fontWeight: FontWeight = FontWeight.SemiBold,
    defaultTextColor: ColorProvider = GlanceTheme.colors.onBackground,
    viewWidth: Float = 0f,
    viewHeight: Float = 0f
) {
    // Same line rule as in ComposeCombineAutoText: two or more lines become 1 for text of 8
    // characters or fewer and 2 otherwise, written into the caller's TextData.
    if (textData.maxLines >= 2) textData.maxLines = if((textData.text?.length?:0)<=8) 1 else 2
    textData.textVerticalAlign = TextVerticalAlign.Center
    // The default height lookup uses the line count set on the line above, so the two steps must
    // stay in this order.
    val textViewHeight = if (viewHeight == 0f)
        CombineTemplatePercent.getTextViewHeightPercent(
            widgetSize,
            textType,
            textData.maxLines
        )
    else viewHeight

    // The pair gives the minimum and maximum font size allowed for this widget size and text type.
    val fontSizeRange = CombineTemplatePercent.getTextSizeRange(widgetSize, textType)

    // Unlike the auto text helper, this box centers its content on both axes.
    Box(
        modifier = Debug.debugBox(modifier.wrapContentSize(), "Combine1"),
        contentAlignment = Alignment.Center
    ) {
        // A viewWidth of 0 fills the width with a width percent of 1; any other value is used both
        // as the modifier width and as the width percent. The text color falls back to
        // defaultTextColor when textData has none.
        ComposeText(
            modifier = if (viewWidth == 0f) Modifier.fillMaxWidth() else Modifier.width(viewWidth),
            textData = textData,
            percentData = TextPercentData(
                minSize = fontSizeRange.first,
                maxSize = fontSizeRange.second,
                widthPercent = if (viewWidth == 0f) 1f else viewWidth,
                heightPercent = textViewHeight,
                textCategory = textType.covertToCategory()
            ), fontWeight = fontWeight,
            textColor = textData.textColor?: defaultTextColor
        )
    }
}
