/*
 * Builds the tiny-size widget layout by centering one piece of content in a box. A caller-supplied
 * composable wins; otherwise primary data is turned into content, with optional secondary data
 * adding text lines. When secondary data is present, the number of its text items (zero, one or
 * two) sets the image fraction and how the image and text rows are stacked. Without secondary
 * data, the primary image (as a button or a plain image) or a circular progress indicator is drawn
 * with padding derived from the widget height.
 */
package androidx.glance.oneui.template.layout.compose.combine

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalSize
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.ImageButtonData
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.SecondaryContentData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.component.compose.ComposeCircularProgressIndicator
import androidx.glance.oneui.template.component.compose.ComposeImage
import androidx.glance.oneui.template.component.compose.ComposeImageButton
import androidx.glance.oneui.template.layout.glance.combine.CombineText
import androidx.glance.oneui.template.utils.height
import androidx.glance.oneui.template.utils.padding
import androidx.glance.oneui.template.utils.size

@Composable
internal fun TinyLayout(
    modifier: Modifier,
    primaryData: PrimaryContentData?,
    secondaryData: SecondaryContentData?,
    primaryContent: (@Composable () -> Unit)? = null,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        when {
            // An explicit primaryContent takes precedence, so primaryData and secondaryData are
            // ignored in that case; with neither set, the box stays empty.
            primaryContent != null -> primaryContent()
            primaryData != null -> TinyPrimaryButtonContent(
                data = primaryData,
                secondaryData = secondaryData,
                modifier = Modifier.fillMaxSize(),
            )

            else -> {}
        }
    }
}

/**
 * Picks one branch in order: secondary data, then image, then progress indicator. If none of these
 * is set, nothing is drawn.
 */
@Composable
private fun TinyPrimaryButtonContent(
    modifier: Modifier,
    data: PrimaryContentData,
    secondaryData: SecondaryContentData? = null,
) {
    // Local helper reached only when secondaryData is non-null, so secondary data with no text
    // still comes here rather than to the image branch below.
    @Composable
    fun TinyButtonContent(
        modifier: Modifier,
        data: PrimaryContentData,
        secondaryData: SecondaryContentData
    ) {
        // A null textList is treated as empty, which selects the zero-item layout.
        val items = secondaryData.textList?.items ?: emptyList()
        val itemCount = items.size
        // Image size as a fraction of the widget, smaller when more text lines are shown
        val size = when (itemCount) {
            0 -> 0.75f
            1 -> 0.42f
            else -> 0.25f
        }
        // Counts above two match no branch, so nothing is drawn for them even though size resolves
        // to 0.25f.
        when (itemCount) {
            0 -> {
                // With no text items and no image, this branch renders nothing.
                if (data.image != null) {
                    Box(
                        modifier = modifier,
                        contentAlignment = Alignment.Center,
                    ) {
                        // Padding is a fifth of the size fraction, for example 0.75f / 5 = 0.15f.
                        ComposeImage(
                            data.image,
                            modifier = Modifier.size(size).padding(size / 5),
                            hasCornerRadius = false,
                        )
                    }
                }
            }

            1 -> {
                // Safe index because this branch runs only when exactly one item exists.
                val textData = items[0]
                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    data.image?.let {
                        ComposeImage(
                            data = data.image, modifier = Modifier.size(size), hasCornerRadius = false
                        )
                    }
                    // The extra 0.06f gap under the image is added for every text type except
                    // Display.
                    if (textData.textType != TextType.Display) {
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(0.06f)
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(percentTop = 0.1f),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        ComposeCombineText(
                            modifier = Modifier.wrapContentSize(),
                            widgetSize = AppWidgetSize.tiny,
                            textData = textData,
                            textType = textData.textType,
                        )
                    }
                }
            }

            2 -> {
                val firstItem = items[0]
                val secondItem = items[1]
                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    data.image?.let {
                        ComposeImage(
                            data = data.image, modifier = Modifier.size(size), hasCornerRadius = false
                        )
                    }
                    // Each text line sits in its own full-width row so it stays horizontally
                    // centered under the image.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(percentTop = 0.08f),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        ComposeCombineText(
                            widgetSize = AppWidgetSize.tiny,
                            textData = firstItem,
                            textType = firstItem.textType,
                        )
                    }
                    // A Label second line gets a larger top gap (0.2f) than any other type
                    // (0.08f).
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(percentTop = if (secondItem.textType == TextType.Label) 0.2f else 0.08f),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        ComposeCombineText(
                            widgetSize = AppWidgetSize.tiny,
                            textData = secondItem,
                            textType = secondItem.textType,
                        )
                    }
                }
            }
        }
    }

    when {
        // Secondary data takes priority over the standalone image and progress indicator.
        secondaryData != null -> TinyButtonContent(modifier, data, secondaryData)

        data.image != null -> {
            // Padding is 20% of three quarters of the widget height, so 15% of the height; a
            // 100dp-tall widget gets 15dp on each side.
            val padding = (LocalSize.current.height * 0.75f * 0.20f)
            when (data.image) {
                is ImageButtonData -> {
                    ComposeImageButton(
                        data = (data.image as ImageButtonData).apply {
                            if (backgroundColor == null) {
                                backgroundColor = GlanceTheme.colors.surface
                            }
                        },
                        modifier = modifier.padding(padding),
                    )
                }

                else -> ComposeImage(data.image, modifier = modifier.padding(padding), hasCornerRadius = false)
            }
        }

        // The progress indicator is shown only when there is neither secondary data nor an image,
        // and it uses the incoming modifier without extra padding.
        data.progressIndicator != null -> {
            ComposeCircularProgressIndicator(modifier, data.progressIndicator)
        }
    }
}
