/*
 * Wraps each of three caller-supplied slots in its own padded FullLayout and hands them, in order,
 * to Vertical2to1to1 as its main, upper and lower content, with the caller's outer padding and
 * background passed through unchanged. Only the inner padding per section is chosen here; section
 * sizing is left to Vertical2to1to1.
 */
package androidx.glance.oneui.template.layout.advanced.vertical

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.oneui.template.component.padding.Padding
import androidx.glance.oneui.template.component.padding.PaddingVariable
import androidx.glance.oneui.template.layout.elemental.full.FullLayout
import androidx.glance.oneui.template.layout.elemental.vertical.Vertical2to1to1
import androidx.glance.unit.ColorProvider

/**
 * Layout that displays three sections vertically.
 *
 * @param padding Padding around the whole component.
 * @param backgroundColor [ColorProvider] for the overall background color.
 * @param top Composable slot for the top section.
 * @param middle Composable slot for the middle section.
 * @param bottom Composable slot for the bottom section.
 */
@Composable
fun Vertical3BlockWithMultiGraph(
    padding: Padding = Padding.none,
    backgroundColor: ColorProvider = ColorProvider(Color.Transparent),
    top: @Composable () -> Unit,
    middle: @Composable () -> Unit,
    bottom: @Composable () -> Unit
) {
    // The top section uses standard1 on its outer edges and standard2 on its bottom, facing the
    // middle section.
    @Composable
    fun TopContent(mainContent: @Composable () -> Unit) {
        FullLayout(
            padding =
                Padding(
                    start = PaddingVariable.standard1,
                    top = PaddingVariable.standard1,
                    end = PaddingVariable.standard1,
                    bottom = PaddingVariable.standard2
                ),
            content = { mainContent() }
        )
    }

    // Both the top and bottom of the middle section use standard2, so the gap between sections is
    // built from these inner paddings.
    @Composable
    fun MiddleContent(middleContent: @Composable () -> Unit) {
        FullLayout(
            padding =
                Padding(
                    start = PaddingVariable.standard1,
                    top = PaddingVariable.standard2,
                    end = PaddingVariable.standard1,
                    bottom = PaddingVariable.standard2
                ),
            content = { middleContent() }
        )
    }

    // No top is given here, so the bottom section's top inset is whatever Padding defaults to. Its
    // start, end and bottom outer edges use standard1, matching the top section's outer edges.
    @Composable
    fun BottomContent(remainderContent: @Composable () -> Unit) {
        FullLayout(
            padding =
                Padding(
                    start = PaddingVariable.standard1,
                    end = PaddingVariable.standard1,
                    bottom = PaddingVariable.standard1
                ),
            content = { remainderContent() }
        )
    }

    // The top, middle and bottom slots go to mainContent, upperContent and lowerContent
    // respectively.
    Vertical2to1to1(
        padding = padding,
        backgroundColor = backgroundColor,
        mainContent = { TopContent(top) },
        upperContent = { MiddleContent(middle) },
        lowerContent = { BottomContent(bottom) }
    )
}
