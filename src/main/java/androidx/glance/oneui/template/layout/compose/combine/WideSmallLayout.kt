/*
 * Lays out a wide, short combine-template widget as a single row that starts with a primary button
 * or slot and follows it with secondary and, optionally, tertiary content. WideSmallLayout picks a
 * variant from which of the three data or content pairs are present, and each variant builds its
 * row from weighted boxes and fixed dp spacers. In every variant, a caller-supplied composable
 * takes precedence over the matching data object, and data is drawn only through the text, button
 * and progress helpers called here. Text view heights and the button size come from the
 * CombineTemplatePercent and CombineTemplateDp tables, keyed by the current widget size.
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
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.percent.PercentSizePolicy
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.Orientation
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.SecondaryContentData
import androidx.glance.oneui.template.TertiaryContentData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.component.compose.ComposeLinearProgressIndicator
import androidx.glance.oneui.template.size.CombineTemplateDp
import androidx.glance.oneui.template.size.CombineTemplatePercent
import androidx.glance.oneui.template.utils.getFloat
import androidx.glance.oneui.template.utils.height
import androidx.glance.oneui.template.utils.size
import androidx.glance.text.FontWeight
import androidx.glance.text.SemiBold

/**
 * Nothing is drawn unless secondary data or content is present; for example, primary data alone,
 * or primary plus tertiary with no secondary, produces an empty layout.
 */
@Composable
fun WideSmallLayout(
	modifier: Modifier = Modifier,
	primaryData: PrimaryContentData?,
	secondaryData: SecondaryContentData?,
	tertiaryData: TertiaryContentData?,
	primaryContent: (@Composable () -> Unit)? = null,
	secondaryContent: (@Composable () -> Unit)? = null,
	tertiaryContent: (@Composable () -> Unit)? = null
) {
	val widgetSize = LocalWidgetSize.current
	val context = LocalContext.current
	// Both paddings are read as floats from dimension resources and converted to dp, and only the
	// two row variants below receive them.
	val startPadding = getFloat(context,
		R.dimen.sesl_glance_combine_layout_start_padding).dp
	val endPadding = getFloat(context,
		R.dimen.sesl_glance_combine_layout_end_padding).dp
	when {
		// A tertiary slot counts as present when either its data or its composable is non-null,
		// and it sends the layout to the three-part variant only when a secondary slot is also
		// present.
		tertiaryData != null || tertiaryContent != null -> {
			if (secondaryData != null || secondaryContent != null) {
				PrimaryContentWithSecondaryAndTertiary(
					modifier = Modifier.fillMaxSize()
						.padding(start = startPadding, end = endPadding),
					widgetSize = widgetSize,
					primaryContent = primaryContent,
					primaryData = primaryData,
					secondaryContent = secondaryContent,
					secondaryData = secondaryData,
					tertiaryData = tertiaryData,
					tertiaryContent = tertiaryContent
				)
			}
		}

		else -> {
			if (secondaryData != null || secondaryContent != null) {
				PrimaryContentWithSecondary(
					modifier = Modifier.fillMaxSize()
						.padding(start = startPadding, end = endPadding),
					widgetSize = widgetSize,
					primaryContent = primaryContent,
					primaryData = primaryData,
					secondaryContent = secondaryContent,
					secondaryData = secondaryData
				)
			}
		}
	}
}

@Composable
private fun PrimaryContentWithSecondary(
	modifier: Modifier = Modifier,
	widgetSize: AppWidgetSize,
	primaryContent: (@Composable () -> Unit)?,
	primaryData: PrimaryContentData?,
	secondaryContent: (@Composable () -> Unit)? = null,
	secondaryData: SecondaryContentData?
) {
	// The custom secondary composable wins; otherwise the text list is drawn with null primary
	// arguments, because the primary is already placed by the enclosing row and must not be drawn
	// twice.
	val secondaryContentComposable = @Composable {
		if (secondaryContent != null) {
			secondaryContent()
		} else {
			if (secondaryData?.textList != null) {
				SecondaryTextListContent(
					modifier = Modifier,
					widgetSize = widgetSize,
					secondaryTextListData = secondaryData.textList,
					primaryData = null,
					primaryContent = null
				)
			}
		}
	}
	PrimaryContentWithSecondaryRow(
		modifier = modifier,
		primaryData = primaryData,
		primaryContent = primaryContent,
		secondaryContent = secondaryContentComposable
	)
}

/**
 * The primary is sized at 0.75 under PercentSizePolicy.Height, and the secondary follows it with
 * no weight or spacer of its own, so it takes whatever width it measures to.
 */
@Composable
private fun PrimaryContentWithSecondaryRow(
	modifier: Modifier,
	primaryData: PrimaryContentData?,
	primaryContent: (@Composable () -> Unit)?,
	secondaryContent: (@Composable () -> Unit)
) {
	Row(
		modifier = modifier,
		verticalAlignment = Alignment.CenterVertically
	) {
		// When neither a primary composable nor primary data is given, the secondary content
		// starts at the row's start edge.
		if (primaryContent != null) {
			Box(modifier = Modifier.size(0.75f, PercentSizePolicy.Height)) {
				primaryContent()
			}
		} else if (primaryData != null) {
			PrimaryButtonContent(Modifier.size(0.75f, PercentSizePolicy.Height), primaryData)
		}
		secondaryContent()
	}
}

/**
 * Draws at most two texts side by side, each with weight 1, so two texts split the remaining width
 * equally and a single text takes all of it; items after index 1 are ignored.
 */
@Composable
private fun SecondaryTextListContent(
	modifier: Modifier,
	widgetSize: AppWidgetSize,
	secondaryTextListData: TypedTextListData,
	primaryData: PrimaryContentData?,
	primaryContent: (@Composable () -> Unit)?
) {
	// An empty list draws nothing. A non-empty list is read by position at index 0 and, when
	// present, index 1.
	if (secondaryTextListData.items.isEmpty()) {
		return
	}

	val secondaryFirstTextData = secondaryTextListData.items[0]
	val secondarySecondTextData = secondaryTextListData.items.getOrNull(1)

	Row(
		modifier = modifier,
		verticalAlignment = Alignment.CenterVertically
	) {
		if (primaryContent != null) {
			Box(modifier = Modifier.size(0.75f, PercentSizePolicy.Height)) {
				primaryContent()
			}
		} else if (primaryData != null) {
			PrimaryButtonContent(Modifier.size(0.75f, PercentSizePolicy.Height), primaryData)
		}

		// The 5dp spacer is emitted even when no primary was drawn, so the first text is always
		// inset from the row start.
		Spacer(modifier = Modifier.size(5.dp))
		// The first item is always drawn as TextType.display and the second as TextType.label,
		// whatever textType the items themselves carry.
		ComposeCombineText(
			modifier = Modifier.weight(1f),
			widgetSize = widgetSize,
			textData = secondaryFirstTextData,
			textType = TextType.display
		)

		if (secondarySecondTextData != null) {
			Spacer(modifier = Modifier.size(6.dp))
			ComposeCombineText(
				modifier = Modifier.weight(1f),
				widgetSize = widgetSize,
				textData = secondarySecondTextData,
				textType = TextType.label
			)
		}
	}

}

@Composable
private fun PrimaryContentWithSecondaryAndTertiary(
	modifier: Modifier = Modifier,
	widgetSize: AppWidgetSize,
	primaryContent: (@Composable () -> Unit)?,
	primaryData: PrimaryContentData?,
	secondaryContent: (@Composable () -> Unit)? = null,
	secondaryData: SecondaryContentData?,
	tertiaryData: TertiaryContentData?,
	tertiaryContent: (@Composable () -> Unit)? = null
) {

	// Branches are tested in order, so the progress layout wins whenever secondary text exists and
	// both progress bars are set, even if a secondary composable is also given; the tertiary
	// composable and tertiary text are ignored in that case.
	when {
		secondaryData?.textList != null
				&& tertiaryData?.firstProgressBar != null
				&& tertiaryData.secondProgressBar != null -> {
			PrimaryContentWithSecondaryAndTertiaryProgress(
				modifier = modifier,
				primaryData = primaryData,
				primaryContent = primaryContent,
				widgetSize = widgetSize,
				textList = secondaryData.textList,
				firstProgressData = tertiaryData.firstProgressBar,
				secondProgressData = tertiaryData.secondProgressBar,
				secondaryContent = secondaryContent
			)
		}

		// Nothing is drawn for a missing secondary. For example, with no secondary composable, an
		// empty secondary item list and tertiary text present, this branch ends the layout before
		// the tertiary is considered.
		secondaryContent == null && secondaryData?.textList?.items.isNullOrEmpty() -> {}

		// Reaching the else branch guarantees that, whenever a slot's composable is null, its text
		// list has at least one item; the tertiary items?.get(0) below relies on this.
		tertiaryContent == null && tertiaryData?.textList?.items.isNullOrEmpty() -> {}

		else -> {
			val secondaryContentComposable = @Composable {
				if (secondaryContent != null) {
					secondaryContent()
				} else {
					if (secondaryData?.textList != null) {
						if (secondaryData.textList.items != null
							&& secondaryData.textList.items.isNotEmpty()
						) {
							val textList = secondaryData.textList
							// Vertical lists are stacked in a full-size column, and horizontal
							// lists are bottom-aligned in a row using the auto-sizing text
							// component.
							if (textList.orientation == Orientation.Vertical) {
								Column(modifier = Modifier.fillMaxSize()) {
									// Display-type texts are drawn SemiBold and all others Normal.
									// Each view height is looked up from the widget size, the text
									// type and maxLines.
									textList.items.forEachIndexed { index, textData ->
										ComposeCombineText(
											modifier = Modifier.wrapContentSize(),
											widgetSize = widgetSize,
											textData = textData,
											textType = textData.textType,
											fontWeight = if (textData.textType == TextType.display) {
												FontWeight.SemiBold
											} else {
												FontWeight.Normal
											},
											viewHeight = CombineTemplatePercent
												.getTextViewHeightPercent(
													widgetSize,
													textData.textType,
													textData.maxLines
												)
										)
										// Spacers go only between items, so three items produce
										// text, 2dp, text, 2dp, text.
										if (index != textList.items.size - 1) {
											Spacer(modifier = Modifier.size(2.dp))
										}
									}
								}
							} else {
								Row(
									modifier = Modifier
										.fillMaxWidth()
										.wrapContentHeight(),
									verticalAlignment = Alignment.Bottom
								) {
									textList.items.forEachIndexed { index, textData ->
										ComposeCombineAutoText(
											widgetSize = widgetSize,
											textData = textData,
											type = textData.textType
										)
										if (index != textList.items.size - 1) {
											Spacer(modifier = Modifier.size(2.dp))
										}
									}
								}
							}
						}
					}
				}
			}

			val tertiaryContentComposable: @Composable () -> Unit = {
				if (tertiaryContent != null) {
					tertiaryContent()
				} else {
					// Only the first tertiary text item is shown, aligned to the end of its box;
					// any further items are ignored.
					val tertiaryTextData =
						tertiaryData?.textList?.items?.get(0)
					tertiaryTextData?.let {
						Box(
							modifier = Modifier.fillMaxSize(),
							contentAlignment = Alignment.CenterEnd
						) {
							ComposeCombineText(
								modifier = Modifier
									.fillMaxWidth()
									.wrapContentHeight(),
								widgetSize = widgetSize,
								textData = it,
								textType = it.textType,
								viewHeight = CombineTemplatePercent
									.getTextViewHeightPercent(
										widgetSize,
										it.textType,
										it.maxLines
									)
							)
						}
					}
				}
			}

			// Both slots are always passed as composables here, so the row reserves both weighted
			// boxes even if one of them draws nothing.
			PrimaryContentWithSecondaryAndTertiaryRow(
				widgetSize = widgetSize,
				primaryContent = primaryContent,
				primaryData = primaryData,
				modifier = modifier,
				secondaryContent = secondaryContentComposable,
				tertiaryContent = tertiaryContentComposable
			)
		}
	}
}

@Composable
private fun PrimaryContentWithSecondaryAndTertiaryRow(
	widgetSize: AppWidgetSize,
	primaryContent: (@Composable () -> Unit)?,
	primaryData: PrimaryContentData?,
	modifier: Modifier,
	secondaryContent: (@Composable () -> Unit),
	tertiaryContent: (@Composable () -> Unit)
) {
	val localContext = LocalContext.current
	// The button size is derived from the percent pair for this widget size, with the dp maximum
	// supplied for both width and height, and it is used for both a custom primary and a primary
	// button.
	val buttonSize = CombineTemplatePercent.getButtonSize(widgetSize)
	val maxButtonSize = CombineTemplateDp.getMaxButtonSize(localContext, widgetSize)
	val size = PercentSizeUtils.getMinDpSizeFromPercentData(
		buttonSize.first,
		buttonSize.second,
		maxButtonSize,
		maxButtonSize,
		1.0f
	)

	Row(
		modifier = modifier,
		verticalAlignment = Alignment.CenterVertically
	) {
		if (primaryContent != null) {
			Box(modifier = Modifier.size(size = size)) {
				primaryContent()
			}
		} else if (primaryData != null) {
			PrimaryButtonContent(Modifier.size(size = size), primaryData)
		}

		Spacer(modifier = Modifier.size(5.dp))
		// The secondary and tertiary boxes both have weight 1, so they split the width left after
		// the primary and the 5dp and 6dp spacers equally, each centring its content.
		Box(
			modifier = Modifier.weight(1f),
			contentAlignment = Alignment.Center
		) {
			secondaryContent()
		}

		Spacer(modifier = Modifier.size(6.dp))
		Box(
			modifier = Modifier.weight(1f),
			contentAlignment = Alignment.Center
		) {
			tertiaryContent()
		}
	}
}

@Composable
private fun PrimaryContentWithSecondaryAndTertiaryProgress(
	modifier: Modifier,
	primaryData: PrimaryContentData?,
	primaryContent: (@Composable () -> Unit)?,
	secondaryContent: (@Composable () -> Unit)?,
	widgetSize: AppWidgetSize,
	textList: TypedTextListData,
	firstProgressData: LinearProgressData,
	secondProgressData: LinearProgressData
) {
	// An empty text list draws nothing, even when a secondary composable was supplied. Because of
	// this return, the isNotEmpty check below always passes.
	if (textList.items.isEmpty()) {
		return
	}
	Row(
		modifier = modifier,
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.Center
	) {

		// The left half (primary plus secondary) and the right half (the two progress bars) each
		// have weight 1, so each takes half the row width apart from the 6dp gap.
		Row(
			modifier = Modifier
				.weight(1f)
				.fillMaxHeight(),
			verticalAlignment = Alignment.CenterVertically
		) {
			if (primaryContent != null) {
				Box(modifier = Modifier.size(0.75f, PercentSizePolicy.Height)) {
					primaryContent()
				}
			} else if (primaryData != null) {
				PrimaryButtonContent(Modifier.size(0.75f, PercentSizePolicy.Height), primaryData)
			}

			Spacer(modifier = Modifier.size(5.dp))

			Row(
				modifier = Modifier.fillMaxHeight().weight(1f),
				verticalAlignment = Alignment.CenterVertically
			) {
				if (secondaryContent != null) {
					secondaryContent()
				} else {
					if (textList.items.isNotEmpty()) {
						val firstTextData = textList.items.first()
						// The view height is looked up for AppWidgetSize.WideSmall rather than the
						// current widgetSize, while the text itself still receives widgetSize.
						ComposeCombineText(
							widgetSize = widgetSize,
							textData = firstTextData,
							textType = firstTextData.textType,
							viewHeight = CombineTemplatePercent.getTextViewHeightPercent(
								AppWidgetSize.WideSmall,
								firstTextData.textType,
								firstTextData.maxLines
							)
						)
					}
				}
			}
		}

		Spacer(modifier = Modifier.size(6.dp))

		Row(
			modifier = Modifier.weight(1f).fillMaxHeight()
		) {
			// Both bars fill the width and use a height of 0.32, and the column centres them with
			// a 4dp gap between them.
			Column(
				modifier = Modifier.fillMaxSize(),
				verticalArrangement = Arrangement.Center
			) {
				ComposeLinearProgressIndicator(
					Modifier.fillMaxWidth().height(0.32f),
					firstProgressData
				)
				Spacer(modifier = Modifier.size(4.dp))
				ComposeLinearProgressIndicator(
					Modifier.fillMaxWidth().height(0.32f),
					secondProgressData
				)
			}
		}
	}
}
