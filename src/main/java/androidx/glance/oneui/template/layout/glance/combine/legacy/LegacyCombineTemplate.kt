/*
 * Lays out a combined widget with primary, secondary and tertiary slots and passes them to
 * Legacy70PreviewCombineLayout. Legacy70PreviewCombineTemplate fills each slot from CombineData
 * whenever the caller passes no composable for it. On the WideSmall size it can fold the tertiary
 * texts into the secondary slot. LegacyCombineTemplate passes caller composables straight through
 * with null data.
 */
package androidx.glance.oneui.template.layout.glance.combine.legacy

import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.CombineData
import androidx.glance.oneui.template.ImageButtonData
import androidx.glance.oneui.template.LocalCompositor
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.SecondaryContentData
import androidx.glance.oneui.template.TemplateCompositor
import androidx.glance.oneui.template.TertiaryContentData
import androidx.glance.oneui.template.component.glance.GlanceCircularProgressIndicator

@Composable
public fun Legacy70PreviewCombineTemplate(
    data: CombineData,
    primaryContent: @Composable (() -> Unit)? = null,
    secondaryContent: @Composable (() -> Unit)? = null,
    secondaryContentAlign: Alignment.Vertical = Alignment.Bottom,
    tertiaryContent: @Composable (() -> Unit)? = null,
    tertiaryContentAlign: Alignment.Horizontal = Alignment.End,
) {
    // The compositor is compared here, but the result is not enforced.
    LocalCompositor.current == TemplateCompositor.Glance
    // A caller-supplied composable takes precedence over the data; the fallback lambda renders
    // nothing when primaryContentData is null.
    val primaryContentWithData: @Composable () -> Unit =
        primaryContent ?: {
            data.primaryContentData?.let { primaryContentData ->
                PrimaryContent(data, primaryContentData)
            }
        }
    // Merging happens only when every condition holds: WideSmall size, no caller override for
    // either slot, and text lists on both sides. For example, a Small size or a caller
    // tertiaryContent leaves the two slots separate.
    val mergeSecondaryContentWithTertiaryContent: Boolean =
        LocalWidgetSize.current == AppWidgetSize.WideSmall &&
            secondaryContent == null &&
            tertiaryContent == null &&
            data.secondaryContentData?.textList != null &&
            data.tertiaryContentData?.textList != null
    val secondaryContentWithData: @Composable () -> Unit =
        secondaryContent ?: {
            data.secondaryContentData?.let { secondaryContentData ->
                if (mergeSecondaryContentWithTertiaryContent) {
                    // The non-null assertion depends on the merge flag, which has already checked
                    // that tertiaryContentData's textList is non-null.
                    SecondaryContentWithTertiaryContent(
                        data = secondaryContentData,
                        data.tertiaryContentData!!,
                    )
                } else {
                    SecondaryContent(data = secondaryContentData)
                }
            }
        }
    // When merged, the tertiary slot is null so the tertiary texts appear only once, inside the
    // secondary slot.
    val tertiaryContentWithData: (@Composable () -> Unit)? =
        tertiaryContent ?: if (mergeSecondaryContentWithTertiaryContent) {
            null
        } else {
            data.tertiaryContentData?.let {
                { TertiaryContent(align = tertiaryContentAlign, it) }
            }
        }
    // Each alignment comes from the caller's parameter only when the caller supplied that slot's
    // composable. Otherwise it comes from the data, then falls back to Bottom or End. A caller
    // secondaryContent with the default secondaryContentAlign therefore gets Bottom.
    Legacy70PreviewCombineLayout(
        data = data,
        primaryContent = primaryContentWithData,
        secondaryContent = secondaryContentWithData,
        secondaryContentAlign =
            secondaryContent?.let { secondaryContentAlign }
                ?: data.secondaryContentData?.alignWithPrimaryContent
                ?: Alignment.Bottom,
        tertiaryContent = tertiaryContentWithData,
        tertiaryContentAlign =
            tertiaryContent?.let { tertiaryContentAlign }
                ?: data.tertiaryContentData?.alignWithSecondaryContent
                ?: Alignment.End,
    )
}

@Composable
private fun PrimaryContent(data: CombineData, primaryData: PrimaryContentData) {
    // An ImageButtonData becomes a button. Any other image becomes an icon that also receives the
    // secondary text list.
    primaryData.image?.let { image ->
        when (image) {
            is ImageButtonData -> GlancePrimaryImageButton(data = image)
            else -> {
                val secondaryTextList = data.secondaryContentData?.textList
                GlancePrimaryIcon(data = image, secondaryTextList)
            }
        }
    }
    // The progress indicator is drawn after the image, so both render when both are set.
    primaryData.progressIndicator?.let { GlanceCircularProgressIndicator(it) }
}

@Composable
private fun SecondaryContent(data: SecondaryContentData) {
    // Text takes priority over progress bars. Bars render only when both are present; otherwise
    // the slot stays empty.
    if (data.textList != null) {
        GlanceCombineTexts(
            secondaryText = data.textList,
        )
    } else if (data.firstProgressBar != null && data.secondProgressBar != null) {
        GlanceCombineProgressBars(
            isSecondary = true,
            firstProgressBar = data.firstProgressBar,
            secondProgressBar = data.secondProgressBar,
            contentAlign = data.alignWithPrimaryContent,
        )
    }
}

@Composable
private fun SecondaryContentWithTertiaryContent(
    data: SecondaryContentData,
    data2: TertiaryContentData,
) {
    // Both lists are checked again here so the calls below see non-null values, even though the
    // caller's merge flag already checked them.
    if (data.textList != null && data2.textList != null) {
        GlanceCombineTexts(
            secondaryText = data.textList,
            tertiaryText = data2.textList,
        )
    }
}

@Composable
private fun TertiaryContent(align: Alignment.Horizontal, data: TertiaryContentData) = when {
    data.textList != null -> {
        GlanceCombineTexts(
            tertiaryText = data.textList,
        )
    }
    data.firstProgressBar != null -> {
        GlanceCombineProgressBars(
            isSecondary = false,
            firstProgressBar = data.firstProgressBar,
            secondProgressBar = data.secondProgressBar,
        )
    }
    data.stackedGraph != null -> {
        GlanceCombineStackedGraph(
            stackedGraphData = data.stackedGraph,
            align = align,
        )
    }
    data.list != null -> {
        GlanceCombineList(
            isSecondary = false,
            stretchItems = data.list,
        )
    }
    else -> {}
}

/**
 * No data is given, so there are no data-driven fallbacks or merging. Both alignments come from
 * the parameters, and tertiaryContent may be null.
 */
@Composable
public fun LegacyCombineTemplate(
    primaryContent: @Composable () -> Unit,
    secondaryContent: @Composable () -> Unit,
    secondaryContentAlign: Alignment.Vertical = Alignment.Bottom,
    tertiaryContent: @Composable (() -> Unit)? = null,
    tertiaryContentAlign: Alignment.Horizontal = Alignment.End,
) =
    Legacy70PreviewCombineLayout(
        data = null,
        primaryContent = primaryContent,
        secondaryContent = secondaryContent,
        secondaryContentAlign = secondaryContentAlign,
        tertiaryContent = tertiaryContent,
        tertiaryContentAlign = tertiaryContentAlign,
    )
