/*
 * Lays out the large combine-template widget from optional data objects or caller-supplied
 * composables. LargeLayout picks one branch: tertiary content aligned End splits a row into two
 * equal halves, with MediumLayout on the left and the tertiary area on the right; otherwise
 * secondary content is drawn with a primary button at its bottom end. SingleButtonContent and
 * TertiaryContent each prefer a supplied composable over the matching data object. The button size
 * is worked out once in LargeLayout and passed down to SingleButtonContent.
 */
package androidx.glance.oneui.template.layout.compose.combine

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.layout.Alignment as GlanceAlignment
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.ListData
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.SecondaryContentData
import androidx.glance.oneui.template.TertiaryContentData
import androidx.glance.oneui.template.component.compose.ComposeLinearProgressIndicator
import androidx.glance.oneui.template.layout.glance.GlanceListLayout
import androidx.glance.oneui.template.size.CombineTemplateDp
import androidx.glance.oneui.template.size.CombineTemplatePercent
import androidx.glance.oneui.template.utils.height
import androidx.glance.oneui.template.utils.padding as paddingCompose
import androidx.glance.oneui.template.utils.size as sizeCompose

@Composable
fun LargeLayout(
  modifier: Modifier = Modifier,
  primaryData: PrimaryContentData?,
  secondaryData: SecondaryContentData?,
  tertiaryData: TertiaryContentData?,
  secondaryContentAlign: GlanceAlignment.Vertical,
  tertiaryContentAlign: GlanceAlignment.Horizontal,
  primaryContent: (@Composable () -> Unit)? = null,
  secondaryContent: (@Composable () -> Unit)? = null,
  tertiaryContent: (@Composable () -> Unit)? = null,
) {
  val context = LocalContext.current

  val buttonSize = CombineTemplatePercent.getButtonSize(AppWidgetSize.Large)
  val buttonMaxPx = CombineTemplateDp.getMaxButtonSize(context, AppWidgetSize.Large)
  // Turns the percent pair for the Large size into a DpSize, with the same maximum for width and
  // height. It is computed on every call but only used by the secondary branch.
  val minButtonSize =
    PercentSizeUtils.getMinDpSizeFromPercentData(
      buttonSize.first.toFloat(),
      buttonSize.second.toFloat(),
      buttonMaxPx,
      buttonMaxPx,
      1f,
    )
  // Tertiary content takes priority, so secondary content then only appears through MediumLayout.
  // With neither tertiary nor secondary content, nothing is drawn, even if primary data exists.
  when {
    tertiaryData != null || tertiaryContent != null -> {
      if (tertiaryContentAlign == GlanceAlignment.End) {
        Row(modifier = modifier) {
          MediumLayout(
            Modifier.fillMaxHeight().weight(1f),
            primaryData,
            secondaryData,
            secondaryContentAlign,
            primaryContent,
            secondaryContent,
          )
          // Both children have weight 1f, so the tertiary half gets the same width as the
          // MediumLayout half.
          Box(modifier = Modifier.fillMaxHeight().weight(1f)) {
            // TertiaryContent still receives the composable, so when both are given the composable
            // is drawn, not the list.
            if (tertiaryData != null) {
              TertiaryContent(tertiaryContent, Modifier.fillMaxSize(), tertiaryData)
            } else {
              tertiaryContent?.invoke()
            }
          }
        }
      } else {
        Row(modifier = modifier) {}
      }
    }

    secondaryData != null || secondaryContent != null -> {
      SecondaryContent(
        primaryContent,
        minButtonSize,
        primaryData,
        Modifier.fillMaxSize(),
        secondaryData,
        secondaryContent,
      )
    }
  }
}

@Composable
private fun SecondaryContent(
  primaryContent: (@Composable () -> Unit)?,
  buttonSize: DpSize,
  data: PrimaryContentData?,
  modifier: Modifier,
  secondaryData: SecondaryContentData?,
  secondaryContent: (@Composable () -> Unit)?,
) {
  // Both bars must be present. With one bar and a secondaryContent composable, the second branch
  // is used. With one bar and no composable, nothing is drawn.
  if (
    secondaryData?.firstProgressBar != null && secondaryData.secondProgressBar != null
  ) { //DualProgressBars
    // These are fractions for the percent-based height and size helpers from the utils package,
    // not dp values.
    val barHeight = 0.1675f
    val spaceBetweenProgressBars = 0.05f

    Column(
      modifier = modifier.padding(horizontal = 14.dp),
      verticalArrangement = Arrangement.Bottom,
    ) {
      // Bottom alignment keeps the button's lower edge level with the lower progress bar. The 0.09
      // bottom padding matches the other branch.
      Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().paddingCompose(percentBottom = 0.09f),
        verticalAlignment = Alignment.Bottom,
      ) {
        // Weight 1f gives the bars whatever width is left after the wrap-sized button is measured.
        Column(modifier = Modifier.weight(1f).wrapContentHeight()) {
          ComposeLinearProgressIndicator(
            modifier = Modifier.height(barHeight),
            data = secondaryData.firstProgressBar!!,
          )

          Spacer(modifier = Modifier.sizeCompose(spaceBetweenProgressBars))
          ComposeLinearProgressIndicator(
            modifier = Modifier.height(barHeight),
            data = secondaryData.secondProgressBar!!,
          )
        }
        // There is no end padding here because the column's 14dp horizontal padding already
        // supplies the right margin.
        Box(modifier = Modifier.wrapContentSize().padding(8.dp, 8.dp, 0.dp, 0.dp)) {
          SingleButtonContent(primaryContent, buttonSize, data)
        }
      }
    }
  } else if (secondaryContent != null) {
    Row(
      modifier = modifier.paddingCompose(percentBottom = 0.09f),
      verticalAlignment = Alignment.Bottom,
    ) {
      Box(modifier = Modifier.weight(1f)) { secondaryContent() }
      // The 14dp end padding matches the right margin that the column padding gives in the
      // dual-bar branch.
      Box(modifier = Modifier.wrapContentSize().padding(10.dp, 10.dp, 14.dp, 0.dp)) {
        SingleButtonContent(primaryContent, buttonSize, data)
      }
    }
  }
}

@Composable
private fun SingleButtonContent(
  primaryContent: (@Composable () -> Unit)?,
  buttonSize: DpSize,
  data: PrimaryContentData?,
) {
  // If both the composable and the data are null, no Box is emitted and the slot takes no space.
  if (primaryContent != null) {
    Box(modifier = Modifier.size(buttonSize)) { primaryContent() }
  } else if (data != null) {
    PrimaryButtonContent(Modifier.size(buttonSize), data)
  }
}

@Composable
private fun TertiaryContent(
  tertiaryContent: (@Composable () -> Unit)?,
  modifier: Modifier = Modifier,
  tertiaryData: TertiaryContentData,
) {
  // A data object whose list is null draws nothing, even though the parent Box was already sized.
  if (tertiaryContent != null) {
    tertiaryContent()
  } else if (tertiaryData.list != null) {
    TertiaryListContent(modifier, tertiaryData.list)
  }
}

@Composable
private fun TertiaryListContent(modifier: Modifier, listData: ListData) {
  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center,
  ) {
    // The list is centred in a box filled to the size the caller supplied.
    GlanceListLayout(listData)
  }
}
